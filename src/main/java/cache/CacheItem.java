/*
 * Pairs an installed app's name, package and info with its storage stats and its flags in the
 * list. checked marks an item for a clean run.
 */
package cache;

import android.app.usage.StorageStats;
import android.content.pm.PackageInfo;

/**
 * An installed app as the list shows it. hidden: its package is on the whitelist, kept out of
 * cleaning; selected: shown in the list.
 */
public final class CacheItem {
    public final String name;
    public final String packageName;
    public final PackageInfo packageInfo;
    public final StorageStats sizeInfo;
    public boolean checked;
    public boolean hidden;
    /**
     * A new item starts out shown in the list.
     */
    public boolean selected = true;

    public CacheItem(String name, String packageName, PackageInfo packageInfo, StorageStats sizeInfo) {
        this.name = name;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.sizeInfo = sizeInfo;
    }

    /** The cache bytes, 0 when the size is unknown. */
    public long getSize() {
        // A null sizeInfo counts as 0, so the total, the largest-app choice and the clean size all
        // treat it as empty.
        return sizeInfo == null ? 0 : sizeInfo.getCacheBytes();
    }
}
