/*
 * Turns media-button broadcasts into calls on a registered listener and passes the same fixed
 * source string with each call. The base class handles every broadcast first. The listener is set
 * only through setListener, so if none is set, key presses are dropped without any effect.
 */
package com.solvirel.app.audiobooks.armadillo

import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import di.BaseDependencyInjectionApplication

import playback.MediaButtonListener

import receiver.MediaButtonBaseReceiver

class ArmadilloMediaButtonReceiver : MediaButtonBaseReceiver() {

    private val source = "notification"

    /**
     * Nullable. Every dispatch below uses a safe call, so a null listener turns each key press
     * into a no-op.
     */
    private var listener: MediaButtonListener? = null

    fun setListener(listener: MediaButtonListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // Only media-button intents that carry a key event go on to dispatch. Any other intent is
        // handled only by the base class.
        if (intent != null && Intent.ACTION_MEDIA_BUTTON == intent.action) {
            val extraAvailable: Boolean = intent.hasExtra(Intent.EXTRA_KEY_EVENT)
            if (extraAvailable) {
                BaseDependencyInjectionApplication.component().inject(this)

                val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)

                // The key action is not checked, so a down event and an up event with the same
                // code each make a call. Codes not listed fall through without any call.
                when (event!!.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY -> listener?.onPlay(source)
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> listener?.onPause(source)
                    KeyEvent.KEYCODE_MEDIA_NEXT -> listener?.onNext(source)
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> listener?.onPrevious(source)
                    // Both the stop code and the close code map to onStop.
                    KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_CLOSE -> listener?.onStop(source)
                }
            }
        }
    }
}
