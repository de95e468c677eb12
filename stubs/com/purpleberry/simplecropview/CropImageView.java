// Stand-in for the crop view library's CropImageView: it shows its image and, with middleCrop, marks
// the centred region that has the screen's shape; it gives that region, or the whole image, cropped.
package com.purpleberry.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class CropImageView extends ImageView
{
    public boolean middleCrop;
    private final Paint frame = new Paint();

    public CropImageView(final Context context) {
        super(context);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        frame.setColor(Color.WHITE);
    }

    private Rect middle(final int width, final int height) {
        final DisplayMetrics screen = getResources().getDisplayMetrics();
        int w = width, h = height;
        if ((long) width * screen.heightPixels > (long) height * screen.widthPixels) {
            w = height * screen.widthPixels / screen.heightPixels;
        } else {
            h = width * screen.heightPixels / screen.widthPixels;
        }
        return new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    public Bitmap getCroppedBitmap() {
        final Bitmap image = ((BitmapDrawable) getDrawable()).getBitmap();
        if (!middleCrop) {
            return image;
        }
        final Rect r = middle(image.getWidth(), image.getHeight());
        return Bitmap.createBitmap(image, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (middleCrop && getDrawable() != null) {
            final RectF region = new RectF(middle(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()));
            getImageMatrix().mapRect(region);
            canvas.drawRect(region, frame);
        }
    }
}
