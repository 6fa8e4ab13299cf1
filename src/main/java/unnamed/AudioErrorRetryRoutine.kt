/*
 * Handles a retry after a playback error: it reads the dialog arguments, logs the click, then
 * either starts a new audio session or dismisses the dialog.
 */
package unnamed

import com.solvirel.presentationia.dialogs.audio.AudioErrorRetryDialogPresenter
import kotlinx.coroutines.launch

class AudioErrorRetryRoutine(val presenter: AudioErrorRetryDialogPresenter) {
   suspend fun run() {
      val docId: Int? = presenter.arguments?.getInt("doc_id")
      val referrer: String? = presenter.arguments?.getString("referrer")

      // Checked with containsKey so that a missing offset stays null instead of becoming 0.
      val startOffset: Int? =
         if (presenter.arguments?.containsKey("start_offset") == true) presenter.arguments?.getInt("start_offset") else null

      // Throws when the dialog has no arguments
      val shouldAutoplay: Boolean = presenter.arguments?.getBoolean("should_autoplay_on_start")!!
      // The analytics event is sent before any session request is made.
      callSuspend(
         presenter.caseToLogEvent,
         AnalyticsEvent2(
            "MODAL_ACTION",
            mapOf(
               "action" to "click",
               "modal_type" to "playback_error",
               "doc_id" to docId,
               "type" to "retry_post_error"
            )
         )
      )
      // If docId or referrer is missing, no session is requested; the dialog is dismissed on the
      // presenter's scope instead.
      if (docId != null && referrer != null) {
         callSuspend(presenter.caseToStartNewAudioSession, StartSessionRequest(docId, startOffset, referrer, shouldAutoplay, true))
      } else {
         presenter.scope.launch { presenter.dismissDialog() }
      }
   }
}
