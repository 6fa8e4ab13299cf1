package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solvirel.api.models.Rating
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Suspending bodies picked by [kind]; [receiver] is the object the body works on and [argument]
 * its input. Kind 5: a document carousel's rows from its module (DocumentCarouselViewModel.setModule).
 * Kind 6: a carousel podcast episode opened (DocumentCarouselViewModel.playEpisodeById).
 */
class SuspendCaseLambda(
    private val receiver: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> {
                val viewModel = receiver as DocumentCarouselViewModel
                val module = argument as DocumentCarouselModuleEntity
                viewModel.loading.postValue(true)
                // One row per document, in module order: an article card for articles, a document
                // card for everything else.
                val rows = module.documents.map { document -> carouselRow(viewModel, scope, module, document) }
                viewModel.self.postValue(rows)
                viewModel.error.postValue(false)
                viewModel.loading.postValue(false)
            }
            6 -> {
                val viewModel = receiver as DocumentCarouselViewModel
                val episode = argument as CarouselItem
                UseCaseRunner.execute(viewModel.previewNavigator, contentInput(viewModel, viewModel.currentModule(), episode))
            }
            else -> ErrorReporter.unexpectedBranch()
        }
    }

    private fun contentInput(viewModel: DocumentCarouselViewModel, module: DocumentCarouselModuleEntity, document: CarouselItem) =
        DocShareInput(
            document.id,
            object : NamedItem(viewModel.host.source) {},
            module.type,
            true,
            viewModel.host.pageViewUUID?.toString(),
            module.analyticsId,
        )

    private fun carouselRow(viewModel: DocumentCarouselViewModel, scope: CoroutineScope, module: DocumentCarouselModuleEntity, document: CarouselItem): Any {
        val saved = MutableLiveData(false)
        // The saved state follows the document's own saved flow while the carousel's scope lives.
        (document.isSaved as? Flow<*>)?.let { flow ->
            scope.launch { flow.collect { saved.postValue(it == true) } }
        }
        // A tap comes after this body has ended, so it runs in the carousel view model's scope, not in this one's.
        val onClick: () -> Unit = {
            viewModel.viewModelScope.launch { UseCaseRunner.execute(viewModel.tracker, contentInput(viewModel, module, document)) }
        }
        val onClickSave: () -> Unit = {
            viewModel.viewModelScope.launch { UseCaseRunner.execute(viewModel.analytics, AddByIdRequest(document.id, viewModel.host.session)) }
        }
        val thumbnail = createDefaultItemFromPublication(document, 3)
        return if (document.documentType == DocumentType.ARTICLE) {
            CarouselArticleItem(
                document.id, saved, onClick, onClickSave, document.label(), document.title, document.shortDescription, 2,
                document.author, null, thumbnail,
                DocumentCarouselViewModel.formatEpisodeRuntime(viewModel, document),
            )
        } else {
            CarouselDocument(
                document.id, saved, onClick, onClickSave, document.label(), document.title, 2, 2, document.author,
                document.uploader, (document.rating as? Rating)?.averageRating,
                if (AbstractModelBase.isPodcastEpisode(document)) DocumentCarouselViewModel.formatEpisodeRuntime(viewModel, document) else null,
                if (AbstractModelBase.hasReadingTime(document)) DocumentCarouselViewModel.formatEpisodeRuntime(viewModel, document) else null,
                thumbnail, null,
            )
        }
    }
}
