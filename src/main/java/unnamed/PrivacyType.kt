package unnamed

/**
 * The privacy settings the privacy screen lists, one switch each. Each is stored in
 * solvirel_preferences as "privacy_type_enabled_" + its lower-case name (allow_facebook_tracking),
 * and counts as enabled until the user turns it off.
 */
enum class PrivacyType {
    ALLOW_FACEBOOK_TRACKING,
}
