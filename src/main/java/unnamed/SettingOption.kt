package unnamed

/**
 * One entry of the settings screen's list as ReaderMenuViewModel2 builds it (in display order) and
 * SettingsTopFragment turns into rows: each kind maps to one row type.
 */
sealed interface SettingOption

/** The promo slot at the top of the list (shown as the promo row). */
object PlaceholderSettingOption : SettingOption

/** The signed-out header: the account flow row (log in / sign up). */
object SignOutSettingOption : SettingOption

/** The greeting banner tier: the credits row. */
object GreetingSettingOption : SettingOption

/** No subscription plan: the row that leads to all plans. */
object MetadataSettingOption : SettingOption

/** A plan the user cannot manage from the app (bought elsewhere). */
class ActiveSubscriptionBlocked(
    val showUnlocks: Boolean,
    val planTitle: String,
    val planDescription: String,
    val unlocksAvailable: String,
    val unlocksDescription: String?,
) : SettingOption

/** A plan the user can manage from the app. */
class SubscriptionSettingOption(
    val showUnlocks: Boolean,
    val planTitle: String,
    val planDescription: String,
    val unlocksAvailable: String,
    val unlocksDescription: String?,
) : SettingOption

/** A menu row with its options, the current value shown beside it and the ordinal of its key. */
class SelectSettingOption(
    val title: String,
    val value: String,
    val keyOrdinal: Int,
) : SettingOption

/** The seamless-sync toggle: whether it is on, and whether seamless sync is enabled. */
class BuildSettingOption(
    @JvmField val primaryEnabled: Boolean,
    @JvmField val secondaryEnabled: Boolean,
) : SettingOption

/** The settings list the view model publishes once it is built. */
class SettingsLoadResult(val result: List<SettingOption>)
