package unnamed

/** Outcome of an audio control command (play, pause, skip...): executed, or not executed for lack of an audio session. */
sealed interface AudioCommandResult

object AudioCommandExecuted : AudioCommandResult

object AudioCommandNotExecuted : AudioCommandResult
