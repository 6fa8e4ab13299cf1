/*
 * Runs one of several deferred actions, picked by kind when the runnable executes; each branch
 * casts target to the type that kind expects, so a target of the wrong type throws
 * ClassCastException. Kinds 25 and 26 go through the two private helpers, which treat the mark on
 * an AtomicMarkableReference as a dirty flag: they read and clear it under a lock, then write to
 * the metadata store outside that lock. The text-input kind folds a queue of keyboard commands
 * into at most one restart before and one after a single show or hide. Kinds with no branch, such
 * as 1 or 24, do nothing.
 */
package unnamed

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.compose.material.ripple.RippleHostView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.fullstory.FS
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldThumbnailView
import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem
import com.solvirel.controller.audioplayer.AudioPlaybackService
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Library twin, kept out of the build: the kinds of DispatchRunnable8.run() that
 * copy library internals and that no code creates (Material button and text-input layout, Media3
 * player views and spherical surface, androidx.lifecycle's ProcessLifecycleOwner pause/stop
 * dispatch, Compose ripple, text input and vsync, AndroidX core insets, the codec adapter flush,
 * Firebase Crashlytics' user-metadata writes (with their two helpers) and the Facebook SDK's
 * suggested-events view scan), moved here word for word from unnamed/DispatchRunnable8.kt.
 */
class DispatchRunnable8LibraryCases(
    val kind: Int,
    val target: Any
) : Runnable {

    // Writes the user id to the store if it changed since the last write.
    private fun sendPendingValue() {
        val holder: UserMetadataHolder = this.target as UserMetadataHolder
        val userId = holder.userId as AtomicMarkableReference<String?>
        var changed = false
        var reference: String? = null
        // Reading the reference and clearing the mark happen together under the lock on userId, so
        // a value set at the same time is either taken now or stays marked for a later run.
        synchronized(userId) {
            if (userId.isMarked) {
                reference = userId.reference
                userId.set(reference, false)
                changed = true
            }
        }
        // An unmarked reference skips the write, so two runs in a row write at most once; a marked
        // null id is passed on as null.
        if (changed) {
            (holder.metadataStore as MetadataStore).writeUserId(holder.sessionId as String, reference)
        }
    }

    // Writes a copy of the key-value data to the store if it changed since the last write.
    private fun sendSnapshot() {
        val state: StateHolder = this.target as StateHolder
        (state.second as AtomicReference<Any?>).set(null)
        // Locks the holder and then the store, in that order, and copies the data into a new
        // HashMap wrapped read-only, so the write below sees a fixed copy that later store changes
        // leave alone.
        val snapshot: Map<*, *>? = synchronized(state) {
            var copy: Map<*, *>? = null
            val keys = state.first as AtomicMarkableReference<KeyValueStore>
            if (keys.isMarked) {
                val store: KeyValueStore = keys.reference
                synchronized(store) {
                    copy = Collections.unmodifiableMap(HashMap(store.data))
                }
                // The mark is cleared only after the copy, keeping the same store reference; an
                // unmarked holder yields null and the write is skipped.
                keys.set(keys.reference, false)
            }
            copy
        }
        if (snapshot != null) {
            val metadata = state.third as UserMetadataHolder
            (metadata.metadataStore as MetadataStore).writeKeyData(metadata.sessionId as String, snapshot, state.flag)
        }
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                MaterialButton.c(this.target as MaterialButton)
            }
            7 -> {
                (this.target as PlayerControlView).s()
            }
            8 -> {
                (this.target as PlayerView).invalidate()
            }
            9 -> {
                val owner: ProcessLifecycleTracker = this.target as ProcessLifecycleTracker
                val registry: LifecycleStateRegistry = owner.registry
                // ON_PAUSE needs zero resumed; ON_STOP also needs zero started and a pause already
                // sent. With counts 0 and 0 both go out, pause first; with resumedCounter 1 and
                // startedCounter 0, stop goes out only if pauseSent was already true.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                    owner.stopSent = true
                }
            }
            11 -> {
                RippleHostView.a(this.target as RippleHostView)
            }
            16 -> {
                (this.target as ScranalyticsEngine).flush()
            }
            19 -> {
                val surfaceView: SphericalGLSurfaceView = this.target as SphericalGLSurfaceView
                // Listeners hear onSurfaceDestroyed only when a surface exists, and before the
                // texture and surface are released.
                val surface: Surface? = surfaceView.I
                if (surface != null) {
                    for (listener in surfaceView.d as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.onSurfaceDestroyed()
                    }
                }
                val texture: SurfaceTexture? = surfaceView.B
                if (texture != null) {
                    texture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Both fields are nulled after release, so a second run finds nothing, calls no
                // listener and releases nothing.
                surfaceView.B = null
                surfaceView.I = null
            }
            21 -> {
                val cutoutView: androidx.core.view.insets.a = this.target as androidx.core.view.insets.a
                val view3: View = cutoutView.a
                val view3Parent: ViewParent? = view3.getParent()
                // A view whose parent is null or not a ViewGroup is left where it is.
                if (view3Parent is ViewGroup) {
                    view3Parent.removeView(view3)
                }
            }
            22 -> {
                (this.target as TextInputLayout).w.requestLayout()
            }
            23 -> {
                // Replays the queued keyboard commands unless another text editor holds the focus.
                val processor: InputCommandProcessor = this.target as InputCommandProcessor
                val manager: InputMethodController = processor.inputController
                // Cleared first, so it is null on every path below, early returns included.
                processor.pendingJob = null
                val queue: CommandQueue = processor.commandQueue
                val view: View = processor.view
                // When this view lacks focus and another text editor holds it, the queued commands
                // are discarded unapplied.
                if (!view.isFocused()) {
                    val focused: View? = view.getRootView().findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                val restartMethod: ValueHolder4 = ValueHolder4(0)
                val holdsStableMethod: ValueHolder4 = ValueHolder4(0)
                val commands: Array<Any?> = queue.items
                val size: Int = queue.size
                var index: Int = 0
                while (index < size) {
                    val event: InputCommand = commands[index] as InputCommand
                    // Ordinal 0 sets both holders true and 1 sets both false, so the last of these
                    // wins; 2 or 3 sets the keyboard choice to whether it is ShowKeyboard, but
                    // only while restartMethod is not false. Example: ordinal 1 then ShowKeyboard
                    // leaves both false, so the keyboard is hidden.
                    when (event.ordinal) {
                        0 -> {
                            restartMethod.value = true
                            holdsStableMethod.value = true
                        }
                        1 -> {
                            restartMethod.value = false
                            holdsStableMethod.value = false
                        }
                        2, 3 -> {
                            if (restartMethod.value != false) {
                                holdsStableMethod.value = event == InputCommand.ShowKeyboard
                            }
                        }
                        else -> {
                            // An unknown ordinal returns before the queue is cleared, and no
                            // restart, show or hide is run.
                            BranchErrors.noMatchingBranch()
                            return
                        }
                    }
                    index++
                }
                // The queue is emptied before any call below, so those calls act on the folded
                // result only.
                queue.clear()
                // A true restart calls restartInput before show or hide; a false one calls it
                // after, at the end. Example: ordinal 0 alone gives restart, then show.
                if (restartMethod.value == true) {
                    ((manager.inputMethodManager as LazyValue).getValue() as InputMethodManager).restartInput(manager.view as View)
                }
                // A null here means no command chose show or hide, so neither is called.
                val showKeyboard: Boolean? = holdsStableMethod.value as Boolean?
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((manager.keyboardHost as KeyboardHost).controller as KeyboardController).show()
                    } else {
                        ((manager.keyboardHost as KeyboardHost).controller as KeyboardController).hide()
                    }
                }
                if (restartMethod.value == false) {
                    ((manager.inputMethodManager as LazyValue).getValue() as InputMethodManager).restartInput(manager.view as View)
                }
            }
            25 -> {
                sendPendingValue()
            }
            26 -> {
                sendSnapshot()
            }
            27 -> {
                val vsyncHelper: VsyncCallbackHelper = this.target as VsyncCallbackHelper
                // The helper itself is posted as the vsync callback.
                vsyncHelper.choreographer.postVsyncCallback(vsyncHelper)
            }
            28 -> {
                // Facebook's suggested-events view scan: views of the tracked activity whose text
                // is 1 to 300 characters get the click listener, under the SDK's crash shield. The
                // activity reference and the attach call are private to ViewObserver; its
                // onGlobalLayout runs this scan (at once on the main thread).
                (this.target as com.facebook.appevents.suggestedevents.ViewObserver).onGlobalLayout()
            }
        }
    }
}
