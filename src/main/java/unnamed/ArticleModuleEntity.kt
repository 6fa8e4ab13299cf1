package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * An article module of a content page ("article"): one article ([document]) shown as a row
 * (ArticleViewModel.setModule).
 */
data class ArticleModuleEntity(
    override val analyticsId: String?,
    val document: ArticleDocument,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.ARTICLE
}

/**
 * The article an article module shows: the document itself ([data]: title, page count, ...), its
 * subtitle, the issue of the publication it appeared in (null for a standalone article) and
 * [statusSource], whether the reader finished it.
 */
class ArticleDocument(
    private val data: ThumbnailData,
    val subtitle: String?,
    val publication: ArticlePublication?,
    val statusSource: Flow<*>,
) : ThumbnailData by data

/** The publication issue an article appeared in: its date text and issue number. */
data class ArticlePublication(val date: String?, val number: Int?)
