/*
 * Lists every installed package, and the flags value of 0 asks for no extra package details.
 */
package apps

import android.content.Context
import android.content.pm.PackageInfo

object AppRepository {
    /** The apps installed on the device. */
    fun loadApps(context: Context): List<PackageInfo> = context.packageManager.getInstalledPackages(0)
}
