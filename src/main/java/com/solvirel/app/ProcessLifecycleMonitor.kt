/*
 * Forwards process lifecycle events as an observer: each event name is logged, then ON_START is
 * reported to Analytics as the app coming to the foreground and ON_STOP as going to the
 * background, with every other event ignored.
 */
package com.solvirel.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.solvirel.app.scranalytics.Analytics

import unnamed.Logger

class ProcessLifecycleMonitor : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.log("ProcessLifecycleMonitor", event.name)
        when (event) {
            Lifecycle.Event.ON_START -> Analytics.onAppForeground()
            Lifecycle.Event.ON_STOP -> Analytics.onAppBackground()
            else -> {}
        }
    }

    companion object {
    }
}
