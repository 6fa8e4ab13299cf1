/*
 * Backs one conversational recommendation card. setModule derives display values from the module's
 * document and pushes them into LiveData and CancellableJob holders that the view observes. Each
 * Source property is the same object as the holder declared just before it, so a write through
 * either one is seen through both. Resources and the two component services are read from
 * AppContainer.component in init, so they are set before setModule can run. Whether the document's
 * label carries a link decides which of the ratings block and the action block is visible.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.res.Resources
import android.view.View
import com.solvirel.app.reader0.R

class ConversationalRecommendationsViewModel(
  viewState: PageViewHost,
) : ModuleComponent() {
  override val viewState = viewState

  override val module = CardLayoutType.CONVERSATIONAL_RECOMMENDATION

  private val resources: Resources
  private val experimentCache: CaseToAddDocSavedLibraryImpl
  private val prefsStore: ContentPreviewNavigation

  init {
    val component = AppContainer.component
    resources = ResourceUtils.resourcesOf(component.context)
    experimentCache = component.documentActionCase()
    prefsStore = component.contentPreviewNavigation()
  }

  val titleLiveData: MutableLiveData<String?> = MutableLiveData()

  val titleSource: MutableLiveData<String?> = titleLiveData

  val ratingsVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)

  val ratingCountLiveData: MutableLiveData<String?> = MutableLiveData()

  val ratingCountSource: MutableLiveData<String?> = ratingCountLiveData

  val ratingValueLiveData: MutableLiveData<String?> = MutableLiveData()

  val ratingValueSource: MutableLiveData<String?> = ratingValueLiveData

  val ratingBarState: CancellableJob<Float?> = CancellableJob(1)

  val ratingBarSource: CancellableJob<Float?> = ratingBarState

  val ratingsTextLiveData: MutableLiveData<String> = MutableLiveData()

  val ratingsTextSource: MutableLiveData<String> = ratingsTextLiveData

  val coverImageLiveData: MutableLiveData<ThumbnailModel?> = MutableLiveData()

  val coverImageSource: MutableLiveData<ThumbnailModel?> = coverImageLiveData

  val progressState: CancellableJob<Int> = CancellableJob(1)

  val progressSource: CancellableJob<Int> = progressState

  val linkLiveData: MutableLiveData<TextSource?> = MutableLiveData()

  val linkSource: MutableLiveData<TextSource?> = linkLiveData

  val actionVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

  /**
   * Precondition: module must be a ConversationalRecommendationModuleEntity, otherwise the cast
   * throws ClassCastException. Each call overwrites every holder, so a reused view model shows
   * only the latest document.
   */
  override fun setModule(module: ModuleEntity) {
    val conversationalRecommendationModuleEntity = module as ConversationalRecommendationModuleEntity
    // When getTypeLabel finds no label for the document type, an empty string is passed instead of
    // null.
    val label = DocumentLabels.create(
        conversationalRecommendationModuleEntity.document.accessState,
        conversationalRecommendationModuleEntity.document.membershipState,
        conversationalRecommendationModuleEntity.document.isRestricted,
        DocumentStatus.isAvailable(conversationalRecommendationModuleEntity.document),
        this.getTypeLabel(conversationalRecommendationModuleEntity.document.documentType) ?: ""
    )

    ratingCountLiveData.value = conversationalRecommendationModuleEntity.document.title
    ratingValueLiveData.value = conversationalRecommendationModuleEntity.document.secondaryTitle
    ratingBarState.value = conversationalRecommendationModuleEntity.document.rating.averageRating
    // The count is passed twice, once to pick the plural form and once as the format argument, so
    // a count of 1 selects the singular form and prints 1.
    ratingsTextLiveData.value = resources.getQuantityString(R.plurals.plurals_num_ratings, conversationalRecommendationModuleEntity.document.rating.ratingsCount, conversationalRecommendationModuleEntity.document.rating.ratingsCount)
    progressState.submit(conversationalRecommendationModuleEntity.document.readingProgress)
    coverImageLiveData.value = UiUtils.thumbnailFor(conversationalRecommendationModuleEntity.document, CardSize.FIXED_HEIGHT, true)
    titleLiveData.value = getTypeLabel(conversationalRecommendationModuleEntity.document.documentType)

    // A null label, or one that is not a LabelHolder, leaves the link null, which shows ratings
    // and hides the action; a non-null link does the reverse.
    linkLiveData.value = (label as? LabelHolder)?.source
    if (linkSource.value != null) {
      ratingsVisibility.value = View.GONE
      actionVisibility.value = View.VISIBLE
    } else {
      ratingsVisibility.value = View.VISIBLE
      actionVisibility.value = View.GONE
    }
  }

  /**
   * Chooses by enum ordinal, not by name: ordinal 1 gives the ebook string, ordinal 6 the
   * audiobook string, and any other ordinal returns null.
   */
  fun getTypeLabel(type: DocumentType): String? =
      when (type.ordinal) {
        1 -> resources.getString(R.string.conversational_recs_ebook_type)
        6 -> resources.getString(R.string.conversational_recs_audiobook_type)
        else -> null
      }
}
