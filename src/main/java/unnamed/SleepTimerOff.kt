package unnamed

/** The sleep timer list's "off" entry: no timer runs. */
object SleepTimerOff : PresetMarker {
    override fun toString(): String = "Off"
}
