/*
 * Fragment that shows device storage totals. onCreateView binds the storage_panel views, then
 * launches a background StorageStatsSuspend job that fills the text and fraction fields, and
 * attaches a FragmentAction to that job's completion. formatBytes turns byte counts into short
 * strings with decimal units for those texts.
 */
package app.settings;

import coroutines.Job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.cache.cleaner.FragmentAction;

import app.databinding.StorageBinding;

import app.futured.donut.DonutProgressView;

import java.text.DecimalFormat;

import com.agbtechnologies.clearcache.cachecleaner.R;

public final class StorageStatsFragment extends android.app.Fragment {
    /**
     * Set only in onCreateView(). Stays null until the layout has been inflated.
     */
    public StorageBinding binding;
    public Job job;
    /**
     * The three texts start empty and usedFraction starts at 0 until StorageStatsSuspend fills
     * them.
     */
    public String totalText = "";
    public String availableText = "";
    public String usedText = "";
    public float usedFraction;

    /**
     * Works in powers of 1000, with group the floor of the base-1000 log. For example, 1,500,000
     * gives 6.18 / 3 = 2.06, so group 2, value 1.5 and "1.5 MB"; 1000 gives group 1 and "1 KB".
     * Zero and negative amounts give "0" with no unit.
     */
    public static String formatBytes(long amount) {
        if (amount <= 0) { return "0"; }
        // Indexes 0 to 4 cover amounts below 1000^5.
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int group = (int)(Math.log10((double)amount) / Math.log10(1000.0));
        // The pattern groups thousands and keeps up to two decimals, so 1,234,567 bytes gives
        // "1.23 MB". The separators follow the default locale.
        String format = new DecimalFormat("#,##0.##").format(((double)amount) / Math.pow(1000.0, group));
        return format + " " + units[group];
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checks.NullChecks.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.storage_panel, container, false);
        // id always holds the view being looked up, so the exception below names the first one
        // that is missing.
        int id = R.id.donut;
        DonutProgressView donutProgressView = (DonutProgressView)ViewBindings.findChildViewById(view, R.id.donut);
        if(donutProgressView != null) {
            id = R.id.used_label;
            if(ViewBindings.findChildViewById(view, R.id.used_label) != null) {
                id = R.id.available_label;
                if(ViewBindings.findChildViewById(view, R.id.available_label) != null) {
                    id = R.id.total_label;
                    if(ViewBindings.findChildViewById(view, R.id.total_label) != null) {
                        id = R.id.used_text;
                        TextView usedText = (TextView)ViewBindings.findChildViewById(view, R.id.used_text);
                        if(usedText != null) {
                            id = R.id.percent_label;
                            if(ViewBindings.findChildViewById(view, R.id.percent_label) != null) {
                                id = R.id.percent_text;
                                TextView percentText = (TextView)ViewBindings.findChildViewById(view, R.id.percent_text);
                                if(percentText != null) {
                                    id = R.id.available_text;
                                    TextView availableText = (TextView)ViewBindings.findChildViewById(view, R.id.available_text);
                                    if(availableText != null) {
                                        id = R.id.total_text;
                                        TextView totalText = (TextView)ViewBindings.findChildViewById(view, R.id.total_text);
                                        if(totalText != null) {
                                            // The root is cast to NestedScrollView, so the
                                            // layout's root view must be one.
                                            NestedScrollView root = (NestedScrollView)view;
                                            this.binding = new StorageBinding(root, donutProgressView, usedText, percentText, availableText, totalText);
                                            checks.NullChecks.checkNotNullExpression(root, "getRoot(...)");
                                            // Any job from an earlier call is cancelled
                                            // before it is replaced.
                                            Job previousJob = this.job;
                                            if(previousJob != null) {
                                                previousJob.cancel(null);
                                            }

                                            (this.job = coroutines.Coroutines.launch(coroutines.Coroutines.createScope(coroutines.Dispatchers.background), null, new StorageStatsSuspend(this, null), 3))
                                                    .invokeOnCompletion(new FragmentAction(1, this));
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the message holds the full resource name
        // of that id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
