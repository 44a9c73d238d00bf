package common;

/** Stand-in for the image loader's disk cache choice; this loader caches nothing. */
public enum DiskCacheMode {
    /**
     * Glide has more than NONE.
     */
    NONE
}
