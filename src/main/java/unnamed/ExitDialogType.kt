package unnamed

/**
 * What the audio player's exit dialog (AudioExitDialogPresenter) asks about when the user leaves:
 * a listening not saved, an episode not followed, or a show neither followed nor saved. The
 * destination passes it by name in "exit_dialog_type".
 */
enum class ExitDialogType {
    UNSAVED_LISTENING,
    UNSAVED_EPISODE,
    UNSAVED_SHOW,
}
