/*
 * Wraps a magazine flow as a module entity with a fixed follow-magazines card layout type and no
 * analytics id.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

data class FollowMagazinesItemModule(
    val magazine: Flow<*>,
) : ModuleEntity {

    override val type = CardLayoutType.CLIENT_FOLLOW_MAGAZINES_ITEM

    override val analyticsId = null

    override fun toString() = "FollowMagazinesItemModule(analyticsId=null, magazine=$magazine)"
}
