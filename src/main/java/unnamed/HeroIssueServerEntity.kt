/*
 * Wraps a server document and an optional analytics id as a module entity whose card layout type
 * is always UNKNOWN.
 */
package unnamed

import com.solvirel.api.models.Document

data class HeroIssueServerEntity(
    override val analyticsId: String?,
    val document: Document
) : ModuleEntity {

    override val type: CardLayoutType = CardLayoutType.UNKNOWN

    override fun toString(): String = "HeroIssueServerModuleEntity(analyticsId=$analyticsId, document=$document)"
}
