package unnamed

/**
 * Tells which variant of an experiment the user is in (AudioPlayerSink case 11 asks it for the
 * subscriber onboarding experiment and opens the web onboarding for the "Content Personalization
 * Modal" variant only).
 */
interface ExperimentProvider {
    fun getExperiment(group: ExperimentGroup): ExperimentVariant
}

/** The experiments the app reads, under their experiment names. */
enum class ExperimentGroup(val experimentName: String) {
    SUBSCRIBER_ONBOARDING("subscriber_onboarding"),
}

/** The variant the user is in, by its name. */
class ExperimentVariant(val variantName: String)

/** The cohorts an experiment splits users into; CONTROL sees the app unchanged. */
enum class Cohort(val variantName: String) {
    CONTROL("Control"),
}
