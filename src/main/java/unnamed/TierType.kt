package unnamed

/**
 * The banner tier of the settings screen (LoadSuccess.bannerType): with [GREETING] the list gets
 * the greeting-tier row (GreetingSettingOption). [ACTIVE] is the value the kept-out settings loader
 * (SearchStateBuilder) sets when the account's tier is enabled.
 */
enum class TierType {
    ACTIVE,
    GREETING,
}
