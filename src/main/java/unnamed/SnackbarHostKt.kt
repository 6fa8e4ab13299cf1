/*
 * Shows the current snackbar inside a pane that keeps earlier ones composed while they transition.
 * SnackbarHost reads the current snackbar, starts a timeout effect keyed on it, and passes it to
 * SnackbarPane. SnackbarPane keeps a remembered holder of the last key and one item per snackbar
 * still listed, each drawn through its own transition.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solvirel.app.reader0.R
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import com.google.gson.JsonObject

/**
 * Library twin, kept out of the build: Material3's SnackbarHost internals (the fade-in/fade-out snackbar pane), moved word for word out of the
 * union class unnamed/ClasspathLoader.kt (object members). No app code calls them.
 */
object SnackbarHostKt {
    @Composable
    @JvmStatic
    fun SnackbarPane(
        snackbarManager: ComposeState3?,
        modifier: Modifier,
        content: @Composable (ComposeState3) -> Unit
    ) {
        val rememberLocalString = WeightUtils.getLocalString(R.string.m3c_snackbar_pane_title)
        // The fresh Any() never equals a snackbar or null, so the first composition always builds
        // the item list.
        val remember = remember {
            holder().also {
                it.currentKey = Any()
                it.items = ArrayList()
            }
        }
        val items = remember.items
        if (snackbarManager != remember.currentKey) {
            remember.currentKey = snackbarManager
            val keys = ArrayList<ComposeState3?>(items.size)
            for (item in items) {
                keys.add(item.key as ComposeState3?)
            }
            // Old keys keep their order and the new one goes last, once; e.g. items [A] and new B
            // give [A, B], while a B already present leaves the order as it was.
            val predicate = ArrayList(keys)
            if (!predicate.contains(snackbarManager)) {
                predicate.add(snackbarManager)
            }
            items.clear()
            val serializedSizeOrThrow = ArrayList<ComposeState3>(predicate.size)
            // A null current snackbar is dropped here, so with items [A] and null the list stays
            // [A].
            for (element in predicate) {
                if (element != null) {
                    serializedSizeOrThrow.add(element)
                }
            }
            for (classLoader in serializedSizeOrThrow) {
                items.add(Holder2(classLoader) { children ->
                    SnackbarItemTransition(classLoader, snackbarManager, remember, rememberLocalString, children)
                })
            }
        }
        Box(modifier) {
            remember.scope = currentRecomposeScope
            for (item in items) {
                val itemKey = item.key as ComposeState3
                // Keying by the snackbar keeps each item's composition state attached to it when
                // others are added or removed before it.
                key(itemKey) {
                    item.transition { content(itemKey) }
                }
            }
        }
    }

    @Composable
    @JvmStatic
    fun SnackbarHost(
        snackbarManager: SessionSource,
        modifier: Modifier,
        content: @Composable (ComposeState3) -> Unit
    ) {
        val currentSnackbar = snackbarManager.currentSnackbar.value
        val dialogs = LocalDialogs.current
        // The effect restarts whenever the current snackbar changes, cancelling the wait for the
        // previous one.
        LaunchedEffect(currentSnackbar) {
            SnackbarTimeout.await(currentSnackbar, dialogs)
        }
        SnackbarPane(snackbarManager.currentSnackbar.value, modifier, content)
    }
}
