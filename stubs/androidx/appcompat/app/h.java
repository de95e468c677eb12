// Stand-in for AppCompat's alert controller: what the dialog j_2 shows.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

public final class h
{
    public Drawable n;
    public int m;
    public ImageView o;
    public CharSequence h;
    public Message i;
    public CharSequence e;
    public TextView q;
}
