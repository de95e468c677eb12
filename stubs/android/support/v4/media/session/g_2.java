// Stand-in for the media session helper that readies a bundle for unparcelling.
package android.support.v4.media.session;

import android.os.Bundle;

public final class g_2
{
    public static void s(final Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(g_2.class.getClassLoader());
        }
    }
}
