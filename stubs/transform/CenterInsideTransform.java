package transform;

import android.widget.ImageView;

/** Stand-in for the image loader's CENTER_INSIDE transform. */
public final class CenterInsideTransform extends Transformation {
    public CenterInsideTransform() {
        // Resizes nothing, unlike Glide's.
        super(ImageView.ScaleType.CENTER_INSIDE);
    }
}
