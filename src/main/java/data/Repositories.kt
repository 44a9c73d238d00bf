/*
 * Reads and writes the app's settings and cached figures through private SharedPreferences files,
 * one per nested object: preferences holds the two texts and end-of-run flags, whitelist the
 * excluded packages, usage the usage-access check and largest item, apps the total size and last
 * run's packages. Every write uses apply, so it is queued to disk asynchronously rather than
 * written before returning.
 */
package data

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Process
import com.agbtechnologies.clearcache.cachecleaner.R

/** The app's stored data, one SharedPreferences file each. */
object Repositories {
    /**
     * Repeated calls with one name return the same SharedPreferences instance, so a read sees
     * earlier applied writes even before they reach disk.
     */
    private fun Context.store(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The texts the accessibility service presses (an empty one leaves the default), and the end-of-run settings. */
    object preferences {
        @JvmStatic
        fun readPrimaryOption(context: Context): String = read(context, "primary_option", R.string.storage_entry)

        @JvmStatic
        fun readSecondaryOption(context: Context): String = read(context, "secondary_option", R.string.clear_cache)

        @JvmStatic
        fun savePrimaryOption(context: Context, text: String) = context.store("preferences").edit().putString("primary_option", text).apply()

        @JvmStatic
        fun saveSecondaryOption(context: Context, text: String) = context.store("preferences").edit().putString("secondary_option", text).apply()

        // A stored null or empty text falls back to the string resource, so saving "" restores the
        // default; with nothing saved, readPrimaryOption gives the storage_entry string.
        private fun read(context: Context, key: String, default: Int): String =
            context.store("preferences").getString(key, null).takeUnless { it.isNullOrEmpty() } ?: context.getString(default)

        fun shouldStopService(context: Context) = context.store("preferences").getBoolean("stop_service", false)

        fun shouldFinish(context: Context) = context.store("preferences").getBoolean("finish", false)
    }

    /** Package names kept out of cleaning. */
    object whitelist {
        fun getPackages(context: Context): Set<String> = context.store("whitelist").getStringSet("packages", null).orEmpty()

        /**
         * The + builds a new set, so the instance getStringSet returned is left unmodified; adding
         * a package already present leaves the set the same.
         */
        fun addPackage(context: Context, packageName: String) =
            context.store("whitelist").edit().putStringSet("packages", getPackages(context) + packageName).apply()
    }

    /** Usage access, and the largest item of the last list load. */
    object usage {
        /**
         * Checks the usage-stats op for this uid and package without throwing; only MODE_ALLOWED
         * counts, so a default or ignored mode reads as no access.
         */
        fun hasAccess(context: Context): Boolean =
            context.getSystemService(AppOpsManager::class.java)!!.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName,
            ) == AppOpsManager.MODE_ALLOWED

        fun readName(context: Context): String? = context.store("usage").getString("name", null)

        /**
         * Reads 0 when no load has saved a value.
         */
        fun readValue(context: Context): Long = context.store("usage").getLong("value", 0L)

        fun saveLargest(context: Context, name: String, value: Long) =
            context.store("usage").edit().putString("name", name).putLong("value", value).apply()
    }

    /** The total cache size of the last list load (-1 before one), and the packages of the last clean run. */
    object apps {
        /**
         * -1 marks that no list load has saved a size yet, which differs from a real total of 0.
         */
        fun readTotalSize(context: Context): Long = context.store("apps").getLong("total_size", -1L)

        fun saveTotalSize(context: Context, bytes: Long) = context.store("apps").edit().putLong("total_size", bytes).apply()

        fun loadPackageSet(context: Context): Set<String> = context.store("apps").getStringSet("packages", null).orEmpty()

        fun savePackageSet(context: Context, packages: Set<String>) =
            context.store("apps").edit().putStringSet("packages", packages).apply()
    }
}
