package unnamed

/**
 * A server feature gate the app asks about by its [name] (the experimentation service's checkGate), as
 * EndOfPreviewCue ("android_end_of_preview_cue") and AndroidSeriesAutoplay ("android_series_autoplay")
 * declare them, each with the value it stands at while the gates are not loaded ([defaultValue]; 0: off).
 */
open class GateRequest(@JvmField val name: String, @JvmField val defaultValue: Int) {
    /** Every read asks the service anew (none is kept for the session). */
    val mode: SessionMode get() = SessionMode.Live
}
