package unnamed

/**
 * A respondent's answer to one survey point, as the display logic of later points checks it.
 */
abstract class Selection {
    abstract val pointId: Long
}
