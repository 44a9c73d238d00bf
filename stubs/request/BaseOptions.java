package request;

import common.DiskCacheMode;

import transform.DownsampleMode;
import transform.Transformation;

/** Stand-in for the image loader's request options: cache mode, flags and transform. */
public class BaseOptions implements Cloneable {
    /** Set once a transform is chosen. */
    public static final int TRANSFORM = 2048;

    public DiskCacheMode diskCacheMode;
    public int flags;
    public DownsampleMode downsample;
    public Transformation transform;
    public boolean scaleOnly;

    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Sets no flag and allows null, unlike Glide's diskCacheStrategy.
     */
    public BaseOptions diskCache(DiskCacheMode mode) {
        this.diskCacheMode = mode;
        return this;
    }

    public BaseOptions withTransform(DownsampleMode downsample, Transformation transform) {
        this.downsample = downsample;
        this.transform = transform;
        this.flags |= TRANSFORM;
        return this;
    }

    @Override
    public BaseOptions clone() {
        try {
            // Shallow copy; Glide's also copies its maps.
            return (BaseOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
