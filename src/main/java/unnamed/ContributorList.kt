/*
 * Value type whose equality and hashing compare its contributor id list.
 */
package unnamed

data class ContributorList(
    val contributorIds: List<Long>
)
