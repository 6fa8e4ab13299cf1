package unnamed

/**
 * Where the audio player settings screen was opened from. The destination
 * (IntentNavDestination.AudioPlayerSettings) passes it lower-cased under "player_settings_source";
 * PlayerSettingsViewModel treats the screen as the global settings when that value is "global".
 * GLOBAL is the app settings' entry; PLAYER is the audio player's own settings button
 * (PlayerActionsSuspendLambda kind 14).
 */
enum class PlayerSettingsSource {
    GLOBAL,
    PLAYER,
}
