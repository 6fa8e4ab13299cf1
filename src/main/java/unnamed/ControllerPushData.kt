/*
 * Immutable payload that groups document ids, child documents, an update type and matching
 * interest names and ids.
 */
package unnamed

data class ControllerPushData(
    val docIds: List<Int>,
    val children: List<ControllerPushDocument>,
    val updateType: String,
    val interestNames: List<String>,
    val interestIds: List<Int>
)
