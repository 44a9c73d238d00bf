/*
 * Keeps the size as clean_size in the apps file, which Repositories.apps also uses; 0 before
 * saving.
 */
package settings

import android.content.Context

/** The bytes of cache that the last clean run took on. */
class SizeSetting(private val context: Context) {
    private val preferences get() = context.getSharedPreferences("apps", Context.MODE_PRIVATE)

    fun readSize(): Long = preferences.getLong("clean_size", 0L)

    fun saveSize(bytes: Long) = preferences.edit().putLong("clean_size", bytes).apply()
}
