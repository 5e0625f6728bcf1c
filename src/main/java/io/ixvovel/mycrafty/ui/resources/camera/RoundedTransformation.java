/*
 * A Picasso transformation that clips a bitmap to a rounded rectangle inset by a margin and leaves
 * the border transparent. transform paints the source through a clamped shader into a bitmap of
 * the same size, using drawRoundRect when both rounding flags are set and otherwise the outline
 * from buildRoundedPath.
 */
package io.ixvovel.mycrafty.ui.resources.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {

    private final int radius;
    private final int margin; // margin for the resulting image in pixels
    private final String cacheKey;
    /**
     * Both start true and nothing here changes them; in the path branch roundX governs the top
     * corners and roundY the bottom ones.
     */
    private boolean roundX = true;
    private boolean roundY = true;

    public RoundedTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
        // Picasso caches results under this key. For example, radius 16 and margin 12 give
        // "rounded_16_12".
        this.cacheKey = "rounded_" + radius + "_" + margin;
    }

    /**
     * Traces a closed counter-clockwise outline that starts on the right edge ry below the top.
     * Each corner is a quadratic curve when its flag is set, or two straight segments meeting at
     * the square corner otherwise.
     */
    public static Path buildRoundedPath(float l, float t, float r, float b,
                                        float rx, float ry, boolean tl, boolean tr, boolean br, boolean bl) {

        Path path = new Path();

        // Negative radii become 0 and radii over half a side are cut to half, so the straight runs
        // never go negative; for example width 76 and rx 50 give rx 38 and a top side of 0.
        if (rx < 0) {
            rx = 0;
        }
        if (ry < 0) {
            ry = 0;
        }

        float w = r - l;
        float h = b - t;

        if (rx > w / 2) {
            rx = w / 2;
        }
        if (ry > h / 2) {
            ry = h / 2;
        }

        // For l 12, r 88 and rx 16 the width is 76, leaving straight top and bottom runs of 44.
        float widthMinusCorners = (w - (2 * rx));
        float heightMinusCorners = (h - (2 * ry));

        path.moveTo(r, t + ry);

        if (tr) {
            path.rQuadTo(0, -ry, -rx, -ry); // top-right corner
        } else {
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0f);
        }
        path.rLineTo(-widthMinusCorners, 0); // top-side

        if (tl) {
            path.rQuadTo(-rx, 0, -rx, ry); // top-left corner
        } else {
            path.rLineTo(-rx, 0f);
            path.rLineTo(0, ry);
        }
        path.rLineTo(0, heightMinusCorners); // left-side

        if (bl) {
            path.rQuadTo(0, ry, rx, ry);// bottom-left corner
        } else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0f);
        }
        path.rLineTo(widthMinusCorners, 0); // bottom-side

        if (br) {
            path.rQuadTo(rx, 0, rx, -ry); // bottom-right corner
        } else {
            path.rLineTo(rx, 0f);
            path.rLineTo(0, -ry);
        }
        path.rLineTo(0, -heightMinusCorners); // right-side

        path.close();//Given close, last lineto can be removed.

        return path;
    }

    @Override
    public String key() {
        return cacheKey;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps source pixels at the same coordinates, so the shape reveals the image
        // unscaled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // A newly created bitmap starts fully transparent, so the margin and the cut corners stay
        // see-through.
        Bitmap output = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        if (roundX && roundY) {
            // With margin 12 on a 100 px square the image is drawn between 12 and 88 on each axis.
            canvas.drawRoundRect(
                    new RectF(margin, margin, (float) source.getWidth() - margin, (float) source.getHeight() - margin),
                    radius,
                    radius,
                    paint
            );
        } else {
            canvas.drawPath(buildRoundedPath(
                    margin,
                    margin,
                    (float) source.getWidth() - margin, (float) source.getHeight() - margin,
                    radius, radius,
                    roundX, roundX,
                    roundY, roundY
            ), paint);

        }

        // Picasso expects a transformation that returns a new bitmap to recycle its input.
        if (source != output) {
            source.recycle();
        }


        return output;
    }
}
