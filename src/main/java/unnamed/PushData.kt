/*
 * Groups the document ids, child documents, update type and interest names and ids of one push.
 */
package unnamed

data class PushData(
    val docIds: List<Int>,
    val children: List<ControllerPushDocument>,
    val updateType: String,
    val interestNames: List<String>,
    val interestIds: List<Int>
)
