package unnamed

/**
 * One event of the trial timeline (trial start, reminder, last day...); each row of the timeline is
 * built from one of its subclasses.
 */
abstract class TrialEvent
