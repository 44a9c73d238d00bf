package transform;

/** Stand-in for the image loader's downsampling choices. */
public enum DownsampleMode {
    /**
     * Glide has further strategies.
     */
    CENTER_CROP, CENTER_INSIDE, FIT_CENTER
}
