// Stand-in for AppCompat's alert controller: what the AlertDialog shows.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields only; unlike AppCompat's controller, nothing here applies them to views.
 */
public final class AlertController
{
    public Drawable mIcon;
    public int mIconId;
    public ImageView mIconView;
    public CharSequence mButtonPositiveText;
    public Message mButtonPositiveMessage;
    public CharSequence mMessage;
    public TextView mMessageView;
}
