/*
 * Handles the notification's retry broadcast by asking the audio player presenter to retry loading
 * the document whose id is in the intent. Intents with another action are ignored.
 */
package com.solvirel.app.audiobooks.armadillo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import audioplayer.AudioPlayerPresenter
import unnamed.AppContainer
import javax.inject.Inject
import unnamed.Logger

/**
 * Retry a failed AudioBook request from the notification.
 */
class AudioBookNotificationRetryReceiver : BroadcastReceiver() {
    companion object {
        private const val RETRY = "com.solvirel.app.audiobooks.armadillo.AudiobookNotifier.RETRY"
    }

    @Inject
    lateinit var audioPlayerPresenter: AudioPlayerPresenter

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.debug("AudioBookNotificationRetryReceiver", "Received intent: $intent")
        when {
            // The null-safe String equals returns false for a null intent or action, so those
            // intents do nothing.
            intent?.action.equals(RETRY) -> {
                // Injection happens only for the retry action, just before audioPlayerPresenter is
                // first used.
                AppContainer.component.inject(this)
                // A missing "doc_id" extra reads as 0, which is treated as invalid: it is logged
                // and no retry is made.
                val documentId = intent?.getIntExtra("doc_id", 0) ?: 0
                if (documentId == 0) {
                    Logger.error("documentId is 0")
                    return
                }
                audioPlayerPresenter.retry(true, documentId)
            }
        }
    }

}
