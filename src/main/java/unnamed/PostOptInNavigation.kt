package unnamed

/**
 * Where the app goes after the notification opt-in screen; NavigationUseCase matches the config
 * value "post_opt_in_navigation" against these names (HOME when missing or unknown).
 */
enum class PostOptInNavigation {
    SUBSCRIBER_ONBOARDING,
    HOME
}
