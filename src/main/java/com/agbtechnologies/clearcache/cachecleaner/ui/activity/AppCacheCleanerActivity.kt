/*
 * Runs the main screen and the clean run. onCreate builds the views, adds the storage and list
 * fragments and wires the buttons. Background work goes through runTask, which runs on
 * Dispatchers.background and then returns to the main thread for the callback and refreshSizes.
 * startClean fills cleanQueue and opens the first details screen, and each onResume opens the next
 * one until the queue runs out, after which the data are reloaded. Every task is driven through
 * runSuspend, so none may suspend.
 */
package com.agbtechnologies.clearcache.cachecleaner.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.cache.cleaner.ActivityActionsCoroutine
import app.cache.cleaner.CheckPermissionCoroutine
import app.cache.cleaner.StartCleanCoroutine
import app.cache.cleaner.ToggleCheckCoroutine
import app.cache.cleaner.UiAction
import app.settings.CacheListFragment
import app.settings.PrefsHost
import app.settings.StorageStatsFragment
import app.ui.PageIndicatorUpdater
import cache.CacheItemStore
import com.agbtechnologies.clearcache.cachecleaner.R
import coroutines.Dispatchers
import data.Repositories
import functions.Function1
import recycler.CounterState
import settings.SizeSetting
import util.isAccessibilityServiceEnabled
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/** Runs a suspending block that finishes without suspending, and gives its result. */
fun <T> runSuspend(block: suspend () -> T): T {
    var outcome: Result<T>? = null
    // The continuation records the result if the block completes inside startCoroutine.
    block.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
    // If the block suspended, outcome is still null here and the !! throws NullPointerException. A
    // failed result is rethrown by getOrThrow.
    return outcome!!.getOrThrow()
}

/**
 * The main screen: the storage panel, the installed apps with their cache sizes, the check-all
 * toggle, the clean button and the way to the settings.
 */
class AppCacheCleanerActivity : Activity() {
    class Binding(activity: Activity) {
        /**
         * Each lookup throws if the layout lacks the id, so Binding must be built after
         * setContentView.
         */
        val toggle: Button = activity.findViewById(R.id.toggle)!!
        val clean: Button = activity.findViewById(R.id.clean)!!
        val totalSize: TextView = activity.findViewById(R.id.total_size)!!
        val progress: TextView = activity.findViewById(R.id.progress)!!
    }

    lateinit var binding: Binding
    val localBroadcastManager get() = LocalBroadcastManager
    private lateinit var listFragment: CacheListFragment
    private lateinit var counter: CounterState

    /** The packages of the clean run going on, and how many of them have been opened. */
    @Volatile
    private var cleanQueue = emptyList<String>()
    private var opened = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set first because CacheItemStore.loadItems reads this lateinit context.
        CacheItemStore.context = applicationContext
        setContentView(R.layout.activity_main)
        binding = Binding(this)
        counter = CounterState(binding.progress, 1)
        // The fragments are added only on a fresh start, because on recreation the fragment
        // manager restores them and adding them again would duplicate them. commitNow adds them at
        // once, so the lookup below finds the list fragment.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                .add(R.id.storage_container, StorageStatsFragment())
                .add(R.id.list_container, CacheListFragment())
                .commitNow()
        }
        listFragment = fragmentManager.findFragmentById(R.id.list_container) as CacheListFragment
        // The toggle runs case 0 of ToggleCheckCoroutine, and a non-null result goes to the list's
        // refreshListener.
        binding.toggle.setOnClickListener { runTask(ToggleCheckCoroutine(0, this), listFragment.refreshListener) }
        // StartCleanCoroutine gets the service state at the moment of the click and runs
        // synchronously on the main thread.
        binding.clean.setOnClickListener { runSuspend { StartCleanCoroutine(this, isAccessibilityServiceEnabled(this))() } }
        findViewById<View>(R.id.settings)!!.setOnClickListener {
            // Settings are laid over the whole content and put on the back stack, so Back removes
            // them.
            fragmentManager.beginTransaction().add(android.R.id.content, PrefsHost()).addToBackStack(null).commit()
        }
        // The permission check runs at once on the main thread, so it too must finish without
        // suspending.
        runSuspend { CheckPermissionCoroutine(this)() }
    }

    /** Coming back from an app's details screen during a clean run opens the next one. */
    override fun onResume() {
        super.onResume()
        // cleanQueue stays non-empty for a whole run, so every return to this screen moves the run
        // on by one app until openNext empties the queue.
        if (cleanQueue.isNotEmpty()) openNext()
    }

    fun runTask(task: ActivityActionsCoroutine, callback: Function1?) = runTask(callback) { task() }

    fun runTask(task: ToggleCheckCoroutine, callback: Function1?) = runTask(callback) { task() }

    /** Runs the task off the main thread; on the main thread, a non-null result goes to the callback and the sizes shown are read again. */
    private fun runTask(callback: Function1?, task: suspend () -> Any?) = Dispatchers.background.execute {
        val result = runSuspend(task)
        runOnUiThread {
            if (result != null) callback?.apply(result)
            refreshSizes()
        }
    }

    /** Shows the total cache size and, on the clean button, the checked apps' size. */
    fun refreshSizes() = Dispatchers.background.execute {
        // Cases 3 and 4 return formatted texts or null.
        val total = runSuspend { ActivityActionsCoroutine(3, this)() } as String?
        val checked = runSuspend { ActivityActionsCoroutine(4, this)() } as String?
        runOnUiThread {
            binding.totalSize.text = total?.let { getString(R.string.total_cache, it) }
            // A null total clears the label, and a null checked size leaves the plain clean text
            // on the button.
            binding.clean.text = checked?.let { getString(R.string.clean_size, it) } ?: getString(R.string.clean)
        }
    }

    private fun openNext() {
        val queue = cleanQueue
        // With three packages, calls open indexes 0, 1 and 2, leaving opened at 1, 2 and 3, so the
        // indicator shows 1/3, 2/3 and 3/3. The fourth call finds opened equal to the size and
        // ends the run.
        if (opened < queue.size) {
            val packageName = queue[opened++]
            PageIndicatorUpdater(counter, opened, queue.size).run()
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
        } else {
            // The queue is emptied before the reload, so canLoadCacheItems and canLoadAppList
            // report true again.
            cleanQueue = emptyList()
            // Case 1 runs only after case 0 gives a non-null result, and case 1's own non-null
            // result goes to the list callback.
            runTask(ActivityActionsCoroutine(0, this)) {
                runTask(ActivityActionsCoroutine(1, this), listFragment.listCallback)
            }
        }
    }

    companion object {
        /**
         * This is true only while no clean run is going on.
         */
        @JvmStatic
        fun canLoadCacheItems(activity: AppCacheCleanerActivity) = activity.cleanQueue.isEmpty()

        /** The app list too waits for a clean run to end. */
        @JvmStatic
        fun canLoadAppList(activity: AppCacheCleanerActivity) = canLoadCacheItems(activity)

        /**
         * Opens the details screen of each checked app that is not hidden, one at a time, for the
         * accessibility service; without the service it asks for it instead.
         */
        @JvmStatic
        fun startClean(activity: AppCacheCleanerActivity, enabled: Boolean) {
            // Without the service, the accessibility permission dialog is shown and nothing else
            // happens.
            if (!enabled) return UiAction(activity, 6).run()
            // Say three apps are checked with caches of 10, 20 and 30 bytes, and the 30 one is on
            // the whitelist. Then two packages are queued and 30 is saved as the size.
            val items = CacheItemStore.items.filter { it.checked && !it.hidden }
            if (items.isEmpty()) return
            val packages = items.map { it.packageName }
            // The package set and the total are saved before the first screen opens.
            Repositories.apps.savePackageSet(activity, packages.toSet())
            SizeSetting(activity).saveSize(items.sumOf { it.size })
            activity.cleanQueue = packages
            // opened is reset so that a new run starts at index 0.
            activity.opened = 0
            activity.openNext()
        }
    }
}
