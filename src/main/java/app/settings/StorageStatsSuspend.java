/*
 * Background step that measures the external storage volume with StatFs. It stores the total,
 * available and used sizes, formatted by formatBytes, and the used fraction on the fragment. apply
 * creates a fresh instance, runs it at once and returns Unit.
 */
package app.settings;

import android.os.Environment;
import android.os.StatFs;

public final class StorageStatsSuspend extends suspending.SuspendLambda implements functions.Function2 {
    public final StorageStatsFragment fragment;

    public StorageStatsSuspend(StorageStatsFragment fragment, coroutine.context.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final coroutine.context.Continuation create(Object value, coroutine.context.Continuation completion) {
        return new StorageStatsSuspend(this.fragment, completion);
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        StorageStatsSuspend task = (StorageStatsSuspend)this.create(scope, (coroutine.context.Continuation)completion);
        core.Unit unit = core.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        StorageStatsFragment fragment = this.fragment;
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long free = statFs.getAvailableBytes();
        long total = statFs.getTotalBytes();
        // used counts everything not available to the app. For example, 64,000,000,000 total and
        // 16,000,000,000 free give 48,000,000,000 used, "48 GB" and a fraction of 0.75.
        long used = total - free;
        fragment.totalText = StorageStatsFragment.formatBytes(total);
        fragment.availableText = StorageStatsFragment.formatBytes(free);
        fragment.usedText = StorageStatsFragment.formatBytes(used);
        // This is float division, so a total of 0 yields NaN and no exception.
        fragment.usedFraction = ((float)used) / ((float)total);
        return core.Unit.INSTANCE;
    }
}
