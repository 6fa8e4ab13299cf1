package unnamed

/**
 * Something the user did on the sleep timer sheet, logged to analytics with the current
 * document and audio session.
 */
interface SleepTimerSheetEvent
