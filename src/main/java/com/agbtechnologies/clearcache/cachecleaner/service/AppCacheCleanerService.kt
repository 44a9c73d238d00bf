/*
 * Reacts only to window changes. In each new window it looks for the two stored texts and clicks
 * the first and then the second. After a successful second click it goes back once at once and
 * once more on the next window change, since cleared is then set. Stopping comes through the
 * in-app broadcaster, whose listener is registered on connect and removed on destroy.
 */
package com.agbtechnologies.clearcache.cachecleaner.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.LocalBroadcastManager
import data.Repositories

/**
 * In an app's details screen, presses the storage entry and then the clear-cache button, and goes
 * back. It stops itself on the local broadcast "StopAccessibilityService".
 */
class AppCacheCleanerService : AccessibilityService() {
    /**
     * The lambda is kept in a field so that unregister, which matches by identity, removes the
     * same one that was registered.
     */
    private val stop: (Intent) -> Unit = { disableSelf() }

    /** Set once the cache is cleared: the window after it is the details screen, left with back. */
    private var cleared = false

    override fun onServiceConnected() {
        LocalBroadcastManager.broadcaster.register("StopAccessibilityService", stop)
    }

    override fun onDestroy() {
        LocalBroadcastManager.broadcaster.unregister(stop)
        super.onDestroy()
    }

    override fun onInterrupt() {
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        // cleared is reset before going back, so only one extra window is skipped.
        if (cleared) {
            cleared = false
            performGlobalAction(GLOBAL_ACTION_BACK)
            return
        }
        // With no active window root, the event is ignored.
        val root = rootInActiveWindow ?: return
        press(root, Repositories.preferences.readPrimaryOption(this))
        // Both texts are tried in every window, and only a successful click on the second one sets
        // cleared.
        if (press(root, Repositories.preferences.readSecondaryOption(this))) {
            cleared = true
            performGlobalAction(GLOBAL_ACTION_BACK)
        }
    }

    /** Clicks the node showing the text, or its nearest clickable parent. */
    private fun press(root: AccessibilityNodeInfo, text: String): Boolean {
        val node = find(root, text) ?: return false
        // Walks from the matched node up through its parents and clicks the first clickable one.
        // If none is clickable, the result is false.
        return generateSequence(node) { it.parent }.firstOrNull { it.isClickable }
            ?.performAction(AccessibilityNodeInfo.ACTION_CLICK) ?: false
    }

    private fun find(node: AccessibilityNodeInfo, text: String): AccessibilityNodeInfo? {
        // Matches the whole text, ignoring case, and searches depth-first with each node before
        // its children. A node without text never matches, and missing children are skipped.
        if (node.text?.toString().equals(text, ignoreCase = true)) return node
        for (index in 0 until node.childCount) {
            find(node.getChild(index) ?: continue, text)?.let { return it }
        }
        return null
    }
}
