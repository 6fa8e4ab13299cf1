package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver whose behaviour is picked by [kind]; [owner] is the object the kind works on.
 * Kind 15 is SessionController2's power receiver: each power-save, device-idle or battery broadcast
 * publishes the device's current power status to the controller's state. The share-quote tabs build
 * kinds 17 and 18 (the ITEM_SHARED local broadcast); their bodies are their owners' to add.
 */
class AudioRouteCallback(val kind: Int, val owner: Any?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            15 -> (owner as SessionController2).mutableState.value = SessionControllerInitTask.currentStatus(context)
            else -> Unit
        }
    }
}
