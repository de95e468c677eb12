// Stand-in for the media browser client: its current service messenger and its subscriptions by media id.
package android.support.v4.media;

import android.os.Messenger;

import java.util.HashMap;
import java.util.Map;

public final class a_2
{
    public Messenger g;
    public final Map<String, Object> e = new HashMap<>();
}
