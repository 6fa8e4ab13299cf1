package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * One category of the magazines the user follows, as the follow-magazines case lists them
 * (CaseToViewCoroutine kind 0): its id, title and subtitle (its filter pill), and the magazines in
 * it, each the flow of the magazine's document that its row (FollowMagazinesItemModule) follows.
 */
data class MagazineCategory(
    val id: Int,
    val title: String,
    val subtitle: String,
    val magazines: List<Flow<*>>,
)

/** The follow-magazines page when no followed magazine is left to show: no modules at all. */
val EmptyModules = CompilationResult(emptyList(), null)
