package unnamed

/** Outcome of resuming a subscriber onboarding the user left unfinished. */
enum class ResumeUnfinishedSubscriberOnboardingResult {
    Success,
    Failure,
    NotNeeded,
}
