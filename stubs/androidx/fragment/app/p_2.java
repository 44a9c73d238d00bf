package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's fragment, on the framework's Fragment: g holds the arguments, g() gives
 * the activity, and x makes the view.
 */
public abstract class p_2 extends Fragment {
    public Bundle g;

    public abstract View x(LayoutInflater inflater, ViewGroup container);

    public final Activity g() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g = getArguments();
        return x(inflater, container);
    }
}
