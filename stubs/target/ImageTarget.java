package target;

import android.widget.ImageView;

/** Stand-in for the image loader's view target; mode 0 takes bitmaps, 1 drawables. */
public final class ImageTarget {
    public final ImageView view;
    public final int mode;

    public ImageTarget(ImageView view, int mode) {
        this.view = view;
        this.mode = mode;
    }
}
