package N1;

import android.os.Parcel;
import android.os.Parcelable;

import app.behavior.SavedState;

/** Stand-in for the library's shared state creator; kind 11 makes the CoordinatorLayout's SavedState. */
public final class d_2 implements Parcelable.ClassLoaderCreator<SavedState> {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        if (kind != 11) {
            throw new IllegalStateException("No state of kind " + kind);
        }
        return new SavedState(parcel, loader);
    }

    @Override
    public SavedState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
