/*
 * Keeps (action, listener) pairs in a copy-on-write list, so send can iterate over it while other
 * threads register or unregister.
 */
package com.agbtechnologies.clearcache.cachecleaner.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/** Hands intents to the listeners registered inside this app only, on the main thread. */
object LocalBroadcastManager {
    val broadcaster = Broadcaster()

    class Broadcaster {
        private val listeners = CopyOnWriteArrayList<Pair<String, (Intent) -> Unit>>()

        fun register(action: String, listener: (Intent) -> Unit) = listeners.add(action to listener)

        // Removes every pair that holds this exact listener instance.
        fun unregister(listener: (Intent) -> Unit) = listeners.removeAll { it.second === listener }

        // Each matching listener is posted to the main looper, so it runs later even when send is
        // called on the main thread. A listener registered twice runs twice.
        fun send(intent: Intent) = listeners.filter { it.first == intent.action }.forEach { (_, listener) ->
            Handler(Looper.getMainLooper()).post { listener(intent) }
        }
    }
}
