package unnamed

import com.solvirel.jscribd.resource.SolvirelDocument

/** Stream helpers of the audio session. */
object StreamOps {
    /**
     * Whether [document]'s listening is credited (NewAudioSessionCase.startPlaybackMonitoring): only when
     * its restriction names a credit type and what plays is the full title ([source], the audio playing
     * now), never a preview.
     */
    @JvmStatic
    fun eligibility(document: SolvirelDocument, source: AudioSession?): CreditEligibility {
        val creditType = document.restriction?.creditType ?: 0
        return CreditEligibility(creditType != 0 && source != null && source.activePreviewThreshold == null)
    }
}

/** The answer of [StreamOps.eligibility]. */
class CreditEligibility(private val eligible: Boolean) {
    fun isEligible(): Boolean = eligible
}
