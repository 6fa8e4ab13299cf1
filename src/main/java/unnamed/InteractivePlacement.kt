package unnamed

/**
 * A placement the user can act on beyond its call to action ([SecondaryAction], run by SuspendTask3 13);
 * the placements this build loads (Announcement2) are not such.
 */
abstract class InteractivePlacement : GeneralUtils(0)
