package transform;

import android.widget.ImageView;

/** Stand-in for the image loader's CENTER_CROP transform. */
public final class CenterCropTransform extends Transformation {
    public CenterCropTransform() {
        // Crops nothing, unlike Glide's.
        super(ImageView.ScaleType.CENTER_CROP);
    }
}
