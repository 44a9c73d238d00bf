package transform;

import android.widget.ImageView;

/** Stand-in for the image loader's FIT_CENTER transform. */
public final class FitCenterTransform extends Transformation {
    public FitCenterTransform() {
        // Resizes nothing, unlike Glide's.
        super(ImageView.ScaleType.FIT_CENTER);
    }
}
