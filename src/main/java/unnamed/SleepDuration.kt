package unnamed

/** A custom sleep timer length, as the player's custom timer picker sets it. */
data class SleepDuration(val hours: Int, val minutes: Int)
