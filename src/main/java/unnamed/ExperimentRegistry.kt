package unnamed

/**
 * The gates and experiments the app reads: the audio session's gates (EndOfPreviewCue,
 * AndroidSeriesAutoplay) and the subscriber onboarding experiment (ExperimentGroup), whose groups
 * are the control one and the one AudioPlayerSink opens the web onboarding for.
 */
object ExperimentRegistry {
    val gates: List<GateRequest> = listOf(EndOfPreviewCue.ANDROID_END_OF_PREVIEW_CUE, AndroidSeriesAutoplay.ANDROID_SERIES_AUTOPLAY)

    val experimentRequests: List<ExperimentRequest> = listOf(
        ExperimentRequest(
            ExperimentGroup.SUBSCRIBER_ONBOARDING.experimentName,
            SessionMode.Live,
            ExperimentResult(Cohort.CONTROL.variantName),
            listOf(ExperimentResult(Cohort.CONTROL.variantName), ExperimentResult("Content Personalization Modal")),
        )
    )

    val experiments: List<Experiment> = emptyList()
}
