package unnamed

/** The screen that follows the notification opt-in after a subscription (AccountRepository.setNextScreen). */
enum class ScreenType {
    ONBOARDING
}
