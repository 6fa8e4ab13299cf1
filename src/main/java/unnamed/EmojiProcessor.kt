/*
 * Deletes text around a collapsed cursor in an Editable, counting the lengths either in UTF-16
 * chars or in code points. It then widens the range so that every DeletableSpan found in it is
 * removed whole. Text is deleted only when at least one such span is found. In that case the
 * deletion runs between beginBatchEdit and endBatchEdit on the given editor, and the function
 * returns true. In every other case it returns false and leaves the text unchanged, including a
 * refused surrogate pair in code-point mode.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.Selection
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEvent
import com.facebook.internal.FeatureManager
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Library twin, left out of the build: androidx.emoji2
 * (androidx.emoji2.text.EmojiProcessor.handleDeleteSurroundingText).
 * Moved word for word out of the union class AppEventsHelper; no app code calls this member.
 */
class EmojiProcessor {
    companion object {
        /**
         * Makes the function callable as a static method of EmojiProcessor from Java.
         */
        @JvmStatic
        fun deleteSurroundingText(
            editor: BatchEditor,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // A null editable or a negative length ends at the final return false.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Only a caret counts: a missing selection (-1) or a selection with different
                // start and end returns false.
                if (start != -1 && selectionEnd != -1 && start == selectionEnd) {
                    var end: Int
                    if (inCodePoints) {
                        // Walks back by code points; -1 marks a broken surrogate pair.
                        var remaining = maxOf(beforeLength, 0)
                        val startLength = editable.length
                        // The backward walk runs only when the cursor lies within 0..length.
                        if (start >= 0 && startLength >= start && remaining >= 0) {
                            var waitingForHigh = false
                            // Each step moves start back one char. For example, with "a" at 0, a
                            // high surrogate at 1, a low surrogate at 2, the cursor at 3 and
                            // beforeLength 1: the low surrogate at 2 sets waitingForHigh, the high
                            // one at 1 uses the count, and start ends at 1, so the emoji is
                            // included.
                            while (true) {
                                if (remaining == 0) {
                                    break
                                }
                                start--
                                if (start < 0) {
                                    // Reaching the start of the text with count left clamps start
                                    // to 0, unless a low surrogate is still waiting for its high
                                    // half.
                                    start = if (waitingForHigh) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                if (waitingForHigh) {
                                    // A low surrogate not preceded by a high one is unpaired, so
                                    // the range is refused.
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    remaining--
                                    waitingForHigh = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remaining--
                                } else if (Character.isHighSurrogate(ch)) {
                                    // Walking back, a high surrogate met first has its low half at
                                    // or after the cursor, so it is unpaired.
                                    start = -1
                                    break
                                } else {
                                    waitingForHigh = true
                                }
                            }
                        } else {
                            start = -1
                        }
                        // Walks forward by code points; -1 marks a broken surrogate pair.
                        var remainingAfter = maxOf(afterLength, 0)
                        // Until the loop assigns it, end holds the text length, which bounds the
                        // forward walk.
                        end = editable.length
                        var index = selectionEnd
                        if (index >= 0 && end >= index && remainingAfter >= 0) {
                            var waitingForLow = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    // index is then just past the last code point counted, for
                                    // example 2 after a pair at 0 and 1 with afterLength 1.
                                    end = index
                                    break
                                }
                                if (index >= end) {
                                    // Running out of text clamps end to the length, unless a high
                                    // surrogate is still waiting for its low half.
                                    if (waitingForLow) {
                                        end = -1
                                    }
                                    break
                                }
                                val ch = editable[index]
                                if (waitingForLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    index++
                                    waitingForLow = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    index++
                                } else if (Character.isLowSurrogate(ch)) {
                                    // A low surrogate met first has no high half inside the range.
                                    end = -1
                                    break
                                } else {
                                    index++
                                    waitingForLow = true
                                }
                            }
                        } else {
                            end = -1
                        }
                        // A broken pair on either side refuses the whole deletion.
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Char mode only clamps to 0..length, for example cursor 3 with
                        // beforeLength 5 gives start 0, and it may split a surrogate pair.
                        start = maxOf(start - beforeLength, 0)
                        end = minOf(selectionEnd + afterLength, editable.length)
                    }
                    // Only DeletableSpan instances within the computed range can trigger a
                    // deletion.
                    val spans = editable.getSpans(start, end, DeletableSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Widening to each span's bounds: a range of 5..6 with a span at 3..8
                            // becomes 3..8.
                            start = minOf(spanStart, start)
                            end = maxOf(spanEnd, end)
                        }
                        // Clamps again, because span bounds are taken as reported and may fall
                        // outside the text.
                        val deleteStart = maxOf(start, 0)
                        val deleteEnd = minOf(end, editable.length)
                        // The batch edit makes the editor see the delete as one grouped change.
                        editor.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        editor.endBatchEdit()
                        return true
                    }
                }
            }
            // Reached when a precondition fails or no DeletableSpan lies in the range.
            return false
        }
    }
}
