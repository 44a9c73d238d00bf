/*
 * Casts the value it gets to a package name and adds that package to the whitelist, so a
 * non-String value fails the cast.
 */
package app.cache.cleaner

import android.content.Context
import core.Unit
import data.Repositories
import functions.Function1

/** Adds the package name it is handed to the whitelist. */
class TextCallback(private val context: Context) : Function1 {
    override fun apply(value: Any?): Any {
        Repositories.whitelist.addPackage(context, value as String)
        return Unit.INSTANCE
    }
}
