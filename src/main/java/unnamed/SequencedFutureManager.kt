/*
 * Hands out futures keyed by sequence numbers and completes each one when a value with its number
 * arrives, with every step holding the lock on primary. createFuture takes the next number and
 * either files the future in the map held in secondary or cancels it at once if released is set.
 * completeFuture removes the entry and completes it only when the value's class equals the
 * placeholder's class. It calls release2 once a release callback is present in auxiliary and no
 * futures remain.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Intent
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.LocaleList
import android.os.Trace
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.DelivererWorkerImpl
import com.solvirel.app.scranalytics.SessionCheckWorker
import component.drawer.Drawer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.joda.time.DateTimeUtils

/**
 * Library twin, kept out of the build: Media3 session's SequencedFutureManager (kind 5), moved word for word out of the
 * union class unnamed/ScranalyticsEngine.kt, whose fields (kind, primary, secondary, counter,
 * released, auxiliary, auxiliaryB) these members read. No app code calls them.
 */
class SequencedFutureManager {
    /**
     * Throws if primary is null. The number is drawn under the same reentrant lock as the put, so
     * two callers can never file futures under one number.
     */
    fun createFuture(initValue: Any?): SequencedResultFuture =
        synchronized(primary!!) {
            val sequenceNumber = nextSequenceNumber()
            SequencedResultFuture(sequenceNumber, initValue).also {
                // After release, a new future is cancelled at once instead of waiting in the map.
                if (released) {
                    it.cancelFuture()
                } else {
                    (secondary as FutureMap).put(sequenceNumber, it)
                }
            }
        }

    /**
     * Post-increment returns the current value: if counter is 0, this returns 0 and leaves 1.
     */
    fun nextSequenceNumber(): Int = synchronized(primary!!) { counter++ }

    fun completeFuture(sequenceNumber: Int, value: Any?) {
        with(primary!!) {
            synchronized(this) {
                // Removing first means a second completion for the same number finds nothing and
                // does nothing.
                val oldType = (secondary as FutureMap).remove(sequenceNumber) as SequencedResultFuture?

                oldType?.let {
                    // Classes must be equal exactly, so a value of a subclass only logs a warning;
                    // the future is already removed and stays incomplete. value!! throws only when
                    // a future was found.
                    if (it.placeholder.javaClass == value!!.javaClass) {
                        it.complete(value)
                    } else {
                        Logger.warn(
                            "SequencedFutureManager",
                            "Type mismatch, expected " +
                                    oldType.placeholder.javaClass.toString() +
                                    ", but was " +
                                    value.javaClass.toString()
                        )
                    }
                }

                // Release waits until a callback is set and the last pending future has left the
                // map.
                if ((auxiliary as ReleaseCallback?) != null && (secondary as FutureMap).isEmpty()) {
                    this@ScranalyticsEngine.release2()
                }
            }
        }
    }
}
