/*
 * Holds one contribution record; its custom toString labels instances "Contribution", not
 * Contribution2, and lists all five fields.
 */
package unnamed

data class Contribution2(
	val serverId: Int,
	val documentId: Int,
	val userId: Int,
	val contributionType: ContributionType,
	val name: String?
) {
	override fun toString(): String =
		"Contribution(serverId=$serverId, documentId=$documentId, userId=$userId, contributionType=$contributionType, name=$name)"
}
