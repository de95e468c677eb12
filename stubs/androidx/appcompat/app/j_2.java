// Stand-in for AppCompat's AlertDialog: an android.app.AlertDialog that shows the icon, message and
// OK button that its controller u holds; OK closes it.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public final class j_2 extends AlertDialog
{
    public final h u = new h();

    j_2(final Context context) {
        super(context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (u.n != null) {
            setIcon(u.n);
        } else {
            setIcon(u.m);
        }
        setMessage(u.e);
        setButton(BUTTON_POSITIVE, u.h, (DialogInterface.OnClickListener) null);
        super.onCreate(savedInstanceState);
    }
}
