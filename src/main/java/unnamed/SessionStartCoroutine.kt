/*
 * Publishes an unlocked-during-playback event and, only if it succeeds, starts a full-access
 * session for the document. The request names the player it came from: variant 0 is mini_player, 1
 * is audio_player and anything else is end_of_preview. When variant 0 gets an
 * AudioSessionStartResult back, an error is logged.
 */
package unnamed

class SessionStartCoroutine(
    private val owner: CaseToUnlockDocumentImpl,
    private val docId: Int,
    private val variant: Int,
) {

    suspend fun invokeSuspend() {
        val refType = ReferrerType.REFERRER_BOOKPAGE_VOLUMES
        val unlockResult = UseCaseRunner.callSuspend(
            this.owner.unlockEventPublisher,
            InReason(UnlockedDuringPlayback.UNLOCKED_DURING_PLAYBACK),
        )
        // Any other unlock result ends the call with no session start and no log.
        if (unlockResult is UnlockSucceeded) {
            val path = when (this.variant) {
                0 -> "mini_player"
                1 -> "audio_player"
                else -> "end_of_preview"
            }
            val startResult = UseCaseRunner.callSuspend(
                this.owner.unlockStatus,
                StartSessionRequest(this.docId, null, path, true, false),
            )
            // Only the mini-player variant reports a failed full-access start
            if (this.variant == 0 && startResult is AudioSessionStartResult) {
                this.owner.logger.error(
                    this.owner.logTag,
                    "APT-12374: start of full-access mini-player session failed for docId=${this.docId}; " +
                        "preview session already ended, mini-player will close",
                )
            }
        }
    }
}
