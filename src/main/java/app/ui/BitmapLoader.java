/*
 * Decodes images at reduced resolution to limit memory use. Both methods read only the image
 * bounds first, derive a power-of-two inSampleSize from them, then decode again with that sample
 * size. Any exception or OutOfMemoryError is caught and the method returns null instead of
 * throwing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.purpleberry.staticwall.purple.g01.ActionActivity;

import java.io.InputStream;

public abstract class BitmapLoader
{
    /**
     * Opens the asset twice, once for bounds and once for pixels, because the first stream has
     * been consumed by the bounds pass.
     */
    public static Bitmap loadAssetBitmap(final ActionActivity activity, final String assetPath, final int reqWidth, final int reqHeight) {
        Bitmap bitmap;
        try {
            final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            try (InputStream boundsStream = activity.getAssets().open(assetPath)) {
                BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
            }
            // The sample doubles while the longer side, halved once more, still reaches the
            // requested size; e.g. width 4000 with reqWidth 1080 gives 4000/1/2 = 2000 ≥ 1080 so i
            // becomes 2, then 4000/2/2 = 1000 < 1080 stops, decoding at 2000 wide.
            int i = 1;
            // Only the longer side is tested; a square image uses the height branch and reqHeight.
            if (boundsOptions.outWidth > boundsOptions.outHeight) {
                while (boundsOptions.outWidth / i / 2 >= reqWidth) {
                    i *= 2;
                }
            }
            else {
                while (boundsOptions.outHeight / i / 2 >= reqHeight) {
                    i *= 2;
                }
            }
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = i;
            decodeOptions.inJustDecodeBounds = false;
            try (InputStream decodeStream = activity.getAssets().open(assetPath)) {
                bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            bitmap = null;
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * One stream serves both passes, so it is reset between them; the caller must pass a stream
     * that supports reset back to the image start, or reset throws and null is returned.
     */
    public static Bitmap decodeSampledStream(InputStream is) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bm = new BitmapFactory.Options();
            bm.inJustDecodeBounds = true;
            int bmIndex = 1;
            BitmapFactory.decodeStream(is, null, bm);
            // this estimate is computed but not used for the sample size
            if (bm.outWidth > bm.outHeight) {
                int scale = 1;
                while (bm.outWidth / scale / 2 >= 150) {
                    scale = scale * 2;
                }
            } else {
                int scale = 1;
                while (bm.outHeight / scale / 2 >= 150) {
                    scale = scale * 2;
                }
            }
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            int height = bm.outHeight;
            int width = bm.outWidth;
            // Images no larger than 150 px on either side decode at full size. Otherwise, e.g.
            // 1200×800 halves to 600 and 400, bmIndex goes 1→2→4, and it stops when 600/4 is 150,
            // giving a 300×200 bitmap.
            if (height > 150 || width > 150) {
                int heightRatio = height / 2;
                int widthRatio = width / 2;
                while ((heightRatio / bmIndex) > 150
                        && (widthRatio / bmIndex) > 150) {
                    bmIndex = bmIndex * 2;
                }
            }
            newOpts.inSampleSize = bmIndex;
            newOpts.inJustDecodeBounds = false;
            is.reset();
            bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        } catch (Exception ignored) {
        } catch (OutOfMemoryError ignored) {
        }
        return bitmap;
    }
}
