/*
 * Module entity holding one document plus followed and saved flows; its type is always
 * HERO_ISSUE_ITEM.
 */
package unnamed

import com.solvirel.api.models.Document
import kotlinx.coroutines.flow.Flow

data class HeroIssueModuleEntity(
    override val analyticsId: String?,
    val document: Document,
    val isFollowed: Flow<*>,
    private val isSaved: Flow<*>
) : ModuleEntity {

    override val type = CardLayoutType.HERO_ISSUE_ITEM
}
