package unnamed

/**
 * Posted on the event bus once every logout step has run or been launched; open screens finish
 * or reset on it.
 */
class LogoutEvent private constructor() {
    companion object {
        @JvmField
        val instance = LogoutEvent()
    }
}
