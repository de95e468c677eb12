// Stand-in for the ad SDK's banner view. No ad network exists here: its placeholder, the word "Ad" on
// a solid colour, is the ad, and a load reports onAdLoaded() to its listener on the main thread.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView
{
    private AdCallbackBase listener;

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3949AB);
    }

    public void setAdListener(final AdCallbackBase listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(listener::onAdLoaded);
    }
}
