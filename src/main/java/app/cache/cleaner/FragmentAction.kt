/*
 * Acts as a one-argument callback whose effect is chosen by caseIndex, and it always returns
 * Unit.INSTANCE.
 */
package app.cache.cleaner

import androidx.recyclerview.widget.RecyclerView
import app.settings.StorageChartUpdater
import app.settings.StorageStatsFragment
import core.Unit
import coroutines.Coroutines
import coroutines.Dispatchers
import functions.Function1

/**
 * Case 1: once the storage stats job has finished, fills the panel on the main thread. Case 2:
 * the app list binds its rows again.
 */
class FragmentAction(
    private val caseIndex: Int,
    private val target: Any,
) : Function1 {
    override fun apply(value: Any?): Any {
        // Case 1 acts only when the value is null, and it launches StorageChartUpdater in a new
        // main-dispatcher scope. Any other index casts target to RecyclerView, so for those
        // indexes target must be one.
        if (caseIndex == 1) {
            if (value == null) {
                Coroutines.launch(Coroutines.createScope(Dispatchers.main), null, StorageChartUpdater(target as StorageStatsFragment, null), 3)
            }
        } else {
            (target as RecyclerView).processDataSetCompletelyChanged(true)
        }
        return Unit.INSTANCE
    }
}
