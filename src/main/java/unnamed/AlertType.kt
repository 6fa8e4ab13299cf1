package unnamed

/**
 * Why the audio player warns before playing (the battery error modal): battery saver on, the app's
 * battery use restricted, or the device dozing. The modal is handed the name and reads it back by
 * name (AudioSystemErrorDialogPresenter.getAlertType), which picks its title, message and key.
 */
enum class AlertType {
    BATTERY_SAVER,
    BATTERY_RESTRICTION,
    DOZE_MODE,
}
