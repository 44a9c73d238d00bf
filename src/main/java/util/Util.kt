/*
 * Formats ByteSize values with the platform's file-size formatter and checks whether this app's
 * accessibility service is among the enabled ones.
 */
package util

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.format.Formatter
import com.agbtechnologies.clearcache.cachecleaner.service.AppCacheCleanerService
import units.ByteSize

fun formatSize(size: ByteSize, context: Context): String = Formatter.formatFileSize(context, size.bytes)

/** Whether the system's enabled accessibility services name this app's service. */
fun isAccessibilityServiceEnabled(context: Context): Boolean {
    // An unset setting yields null and so false.
    val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        ?: return false
    val service = ComponentName(context, AppCacheCleanerService::class.java)
    // Entries are colon-separated flattened component names; comparing parsed ComponentNames
    // matches short and full forms, and an unparsable entry gives null, which never matches.
    return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
}
