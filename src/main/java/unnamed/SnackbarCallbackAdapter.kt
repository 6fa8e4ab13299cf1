package unnamed

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Forwards a Snackbar's shown/dismissed callbacks to the [handle]'s callbacks, as they are set
 * when the Snackbar reports (the handle may be filled in after the callback was added).
 * unnamed.DismissEvent is written in full: inside a BaseCallback the bare name means Material's
 * own DismissEvent annotation.
 */
class SnackbarCallbackAdapter(private val handle: SnackbarHandle) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onShown(transientBottomBar: Snackbar?) {
        handle.onShown?.invoke()
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        handle.onDismiss?.invoke(unnamed.DismissEvent.fromMaterialEvent(event))
    }
}
