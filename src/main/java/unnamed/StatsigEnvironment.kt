package unnamed

/** The Statsig tier the app's flags are read for. */
enum class StatsigEnvironment {
    Development,
    Staging,
    Production,
}
