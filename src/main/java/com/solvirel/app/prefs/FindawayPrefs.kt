/*
 * Keeps the pending listen events as one JSON array in the FINDAWAY_PREFS preferences file, and
 * acts as the event store for ListenEventsManager. The list is read from preferences once and then
 * held in memory. Every read and change goes through the same ReentrantLock, and each change
 * writes the whole array back.
 */
package com.solvirel.app.prefs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvirel.api.models.daily_planet.ListenEvent
import com.solvirel.app.SolvirelApp
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import listenevents.ListenEventsManager

class FindawayPrefs : PreferencesBase(SolvirelApp.instance, FINDAWAY_PREFS), ListenEventsManager.ListenEventsStore {
    private companion object {
        const val FINDAWAY_PREFS = "FINDAWAY_PREFS"
        const val LISTEN_EVENTS_PREF_KEY = "LISTEN_EVENTS"
        const val LISTEN_EVENTS_PREF_DEFAULT = ""
    }

    // Loaded from preferences on first access; read and changed only while holding the lock
    private val listenEventsLazy by lazy {
        loadListenEvents().toMutableList()
    }

    private val lock = ReentrantLock()

    override val listenEvents: List<ListenEvent>
        get() = lock.withLock {
            // Returns a copy, so callers can iterate over it after the lock is released while
            // other calls change the cache.
            cachedListenEvents.toList()
        }

    override fun removeListenEvents(listenEvents: List<ListenEvent>) = lock.withLock {
        // removeAll drops every element equal to one passed in, and the list is saved even when
        // nothing matched.
        cachedListenEvents.removeAll(listenEvents)
        saveListenEvents()
    }

    override fun addListenEvent(listenEvent: ListenEvent) = lock.withLock {
        // Events that are equal to one already stored are ignored, so adding the same event twice
        // stores it once and skips the write.
        if (!cachedListenEvents.contains(listenEvent)) {
            cachedListenEvents.add(listenEvent)
            saveListenEvents()
        }
    }

    private val cachedListenEvents: MutableList<ListenEvent>
        get() = listenEventsLazy

    private fun loadListenEvents(): List<ListenEvent> {
        val listenEventsString = preferences
            .getString(LISTEN_EVENTS_PREF_KEY, LISTEN_EVENTS_PREF_DEFAULT)
        return if (listenEventsString.isNullOrEmpty()) {
            emptyList()
        } else {
            val listenEvents: List<ListenEvent> = Gson().fromJson(
                listenEventsString,
                object : TypeToken<List<ListenEvent>>() {}.type
            )
            listenEvents
        }
    }

    /**
     * Reads the cache without taking the lock, so every caller must already hold it; apply queues
     * the write without waiting for it to finish.
     */
    private fun saveListenEvents() {
        val editor = preferences.edit()
        val listenEvents = cachedListenEvents
        val listenEventsString = Gson().toJson(listenEvents).toString()
        editor.putString(LISTEN_EVENTS_PREF_KEY, listenEventsString).apply()
    }
}
