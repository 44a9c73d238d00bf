package androidx.recyclerview.widget;

/** Stand-in for androidx's LinearLayoutManager: the list's orientation, 1 for vertical. */
public class LinearLayoutManager {
    public final int orientation;

    /**
     * Takes no Context, unlike androidx's constructors.
     */
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
