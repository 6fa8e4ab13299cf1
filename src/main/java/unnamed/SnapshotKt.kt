/*
 * Helpers for entering snapshots on the current thread around a block. currentSnapshot reads the
 * thread's snapshot, and prepareSnapshot reuses the thread's own transparent snapshot or creates
 * and enters one. unsafeEnter runs a block with an extra read observer. unsafeLeave undoes an
 * enter by restoring the thread's previous snapshot and disposing the new one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import java.io.File
import java.util.Objects
import java.util.logging.Level
import kotlin.math.ceil

// Library twin, left out of the build: androidx.compose.runtime.snapshots SnapshotKt (currentSnapshot and the transparent-snapshot enter/leave helpers).
// Moved word for word out of SharedHelpers.kt (top-level functions); no app code calls them.

fun currentSnapshot(): Snapshot? {
    return Snapshots.threadSnapshot.get() as Snapshot?
}

fun prepareSnapshot(snapshot: Snapshot?): Snapshot {
    // A transparent snapshot owned by this thread is reused with its read observer cleared.
    if (snapshot is TransparentMutableSnapshot && snapshot.threadId == PlatformUtils.currentThreadId()) {
        snapshot.readObserver = null
        return snapshot
    }
    if (snapshot is TransparentSnapshot && snapshot.threadId == PlatformUtils.currentThreadId()) {
        snapshot.readObserver = null
        return snapshot
    }
    // Any other snapshot, including null, gets a new transparent snapshot layered over it, entered
    // before it is returned.
    val created = Snapshots.createTransparentSnapshot(snapshot, null, false)
    created.enter()
    return created
}

fun unsafeEnter(readObserver: ReadObserver, block: () -> Any?): Any? {
    val current = Snapshots.threadSnapshot.get() as Snapshot?
    if (current is TransparentMutableSnapshot && current.threadId == PlatformUtils.currentThreadId()) {
        // Reuse this thread's transparent snapshot, chaining the extra read observer for the duration of the block.
        val previousReadObserver = current.readObserver
        val previousWriteObserver = current.writeObserver
        try {
            current.readObserver = Snapshots.mergeReadObservers(readObserver, previousReadObserver, true)
            current.writeObserver = previousWriteObserver
            return block()
        } finally {
            // The finally puts both observers back even when the block throws, so the chained
            // observer never outlives the block.
            current.readObserver = previousReadObserver
            current.writeObserver = previousWriteObserver
        }
    }
    // A read-only current snapshot can only nest another read-only one; a writable current
    // snapshot, or none at all, gets a transparent mutable snapshot over it.
    val snapshot =
        if (current != null && current !is WritableSnapshot)
            current.takeNestedSnapshot(readObserver)
        else
            TransparentMutableSnapshot(current as? WritableSnapshot, readObserver, null, true, false)

    try {
        val previous = snapshot.enter()
        try {
            return block()
        } finally {
            // The previous snapshot is restored before the outer finally disposes the new one, so
            // the thread is not left on a disposed snapshot.
            Snapshot.restoreCurrent(previous)
        }
    } finally {
        snapshot.dispose()
    }
}

fun unsafeLeave(previous: Snapshot?, entered: Snapshot?, readObserver: ((Any) -> Unit)?) {
    // Identical snapshots mean nothing new was entered and only the reused transparent one's read
    // observer changed, so that observer is put back.
    if (previous === entered) {
        if (previous is TransparentMutableSnapshot) {
            previous.readObserver = readObserver
            return
        }
        if (previous is TransparentSnapshot) {
            previous.readObserver = readObserver
            return
        }
        StateErrors.fail(previous, "Non-transparent snapshot was reused: ")
        return
    }
    // Here entered must be non-null; a null entered with a different previous throws.
    val nested = entered!!
    Snapshot.restoreCurrent(previous)
    nested.dispose()
}
