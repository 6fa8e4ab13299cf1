package unnamed

/**
 * The request of CaseToViewFollowMagazines (CaseToViewCoroutine kind 0): the magazine category
 * to list, or null for every followed magazine (the follow-magazines screen asks with null).
 */
data class FollowMagazinesParams(val categoryId: Int?)
