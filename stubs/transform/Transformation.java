package transform;

import android.widget.ImageView;

/** Stand-in for the image loader's transforms: each names the scale its image is shown with. */
public abstract class Transformation {
    public final ImageView.ScaleType scaleType;

    protected Transformation(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
