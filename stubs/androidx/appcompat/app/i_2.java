// Stand-in for AppCompat's AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;

public final class i_2
{
    private final Context context;

    public i_2(final Context context) {
        this.context = context;
    }

    public j_2 h() {
        return new j_2(context);
    }
}
