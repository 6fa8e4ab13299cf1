/*
 * Data class holding a process name, pid, importance value and default-process flag, compared by
 * value.
 */
package unnamed

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
