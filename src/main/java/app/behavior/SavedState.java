/*
 * Saved view state that carries, on top of the superclass state, a sparse map from int keys to
 * Parcelable values. writeToParcel writes the count, then all keys as an int array, then all
 * values as a Parcelable array.
 */
package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SavedState extends android.view.AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new SavedState(parcel, loader);
        }

        @Override
        public SavedState createFromParcel(Parcel parcel) {
            return new SavedState(parcel, null);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
    public SparseArray sparseStates;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Fields are read back in the same order: count, ids, values. count sizes both the id
        // array and the map.
        int count = parcel.readInt();
        int[] ids = new int[count];
        parcel.readIntArray(ids);
        Parcelable[] parcelables = parcel.readParcelableArray(loader);
        this.sparseStates = new SparseArray(count);
        for(int i = 0; i < count; ++i) {
            this.sparseStates.append(ids[i], parcelables[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int count = 0;
        SparseArray states = this.sparseStates;
        if(states != null) {
            count = states.size();
        }
        parcel.writeInt(count);
        int[] ids = new int[count];
        Parcelable[] parcelables = new Parcelable[count];
        int i;
        for(i = 0; i < count; ++i) {
            ids[i] = this.sparseStates.keyAt(i);
            parcelables[i] = (Parcelable)this.sparseStates.valueAt(i);
        }

        parcel.writeIntArray(ids);
        parcel.writeParcelableArray(parcelables, flags);
    }

    /**
     * sparseStates stays null here, and writeToParcel then writes a count of 0 with empty arrays.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }
}
