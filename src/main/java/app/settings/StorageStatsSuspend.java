package app.settings;

import android.os.Environment;
import android.os.StatFs;

/**
 * Reads external storage sizes into the fragment's text fields and fraction. It touches no views.
 */
public final class StorageStatsSuspend extends A2.g_2 implements F2.p_2 {
    public final StorageStatsFragment fragment;

    public StorageStatsSuspend(StorageStatsFragment fragment, y2.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final y2.d_2 a(Object value, y2.d_2 completion) {
        return new StorageStatsSuspend(this.fragment, completion);
    }

    @Override
    public final Object e(Object scope, Object completion) {
        StorageStatsSuspend task = (StorageStatsSuspend)this.a(((N2.t_2)scope), ((y2.d_2)completion));
        v2.e unit = v2.e.c;
        task.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object result) {
        com.bumptech.glide.c_2.e0(result);
        StorageStatsFragment fragment = this.fragment;
        fragment.getClass();
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long free = statFs.getAvailableBytes();
        statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = statFs.getTotalBytes();
        // For example 64 GB total and 20 GB free gives 44 GB used and a fraction of 0.6875.
        long used = total - free;
        fragment.totalText = StorageStatsFragment.formatBytes(used);
        fragment.availableText = StorageStatsFragment.formatBytes(total);
        fragment.usedText = StorageStatsFragment.formatBytes(free);
        // An empty volume (total 0, used 0) gives 0/0 = NaN, which StorageChartUpdater rejects
        // with an exception.
        fragment.usedFraction = ((float)used) / ((float)total);
        return v2.e.c;
    }
}
