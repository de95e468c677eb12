// Stand-in for AppCompat's AlertDialog and its Builder: an android.app.AlertDialog that shows the
// icon, message and OK button that its controller holds; OK closes it. (A field named mAlert, as in
// AppCompat, would hide the framework dialog's own from Robolectric.)
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public final class AlertDialog extends android.app.AlertDialog
{
    public final AlertController controller = new AlertController();

    AlertDialog(final Context context) {
        super(context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (controller.mIcon != null) {
            setIcon(controller.mIcon);
        } else {
            setIcon(controller.mIconId);
        }
        setMessage(controller.mMessage);
        setButton(BUTTON_POSITIVE, controller.mButtonPositiveText, (DialogInterface.OnClickListener) null);
        super.onCreate(savedInstanceState);
    }

    public static final class Builder
    {
        private final Context context;

        public Builder(final Context context) {
            this.context = context;
        }

        /**
         * Unlike AppCompat, whose create() applies the title, message and buttons given to the
         * builder, this builder holds nothing. The dialog shows only what is put into controller
         * before it is shown.
         */
        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
