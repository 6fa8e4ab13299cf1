package unnamed

import android.content.res.Resources
import android.view.View
import com.solvirel.app.reader0.R

/**
 * Binds one recommended document to a card. Each *Source property is the same object as its
 * LiveData field, not a copy.
 */
class ConversationalRecommendationsViewModel(
  viewState: PageViewHost,
) : ModuleComponent() {
  override val viewState = viewState

  override val module = CardLayoutType.CONVERSATIONAL_RECOMMENDATION

  private val resources: Resources
  private val experimentCache: DocumentActionCase
  private val prefsStore: ContentPreviewNavigation

  /**
   * Dependencies are read from AppContainer.component at construction, so that component must
   * exist before this view model is built.
   */
  init {
    val component = AppContainer.component
    resources = ResourceUtils.resourcesOf(component.context)
    experimentCache = component.documentActionCase()
    prefsStore = component.contentPreviewNavigation()
  }

  val titleLiveData: MutableLiveData2<String?> = MutableLiveData2()

  val titleSource: MutableLiveData2<String?> = titleLiveData

  val ratingsVisibility: MutableLiveData2<Int> = MutableLiveData2(View.VISIBLE)

  val ratingCountLiveData: MutableLiveData2<String?> = MutableLiveData2()

  val ratingCountSource: MutableLiveData2<String?> = ratingCountLiveData

  val ratingValueLiveData: MutableLiveData2<String?> = MutableLiveData2()

  val ratingValueSource: MutableLiveData2<String?> = ratingValueLiveData

  val ratingBarState: CancellableJob<Float?> = CancellableJob(1)

  val ratingBarSource: CancellableJob<Float?> = ratingBarState

  val ratingsTextLiveData: MutableLiveData2<String> = MutableLiveData2()

  val ratingsTextSource: MutableLiveData2<String> = ratingsTextLiveData

  val coverImageLiveData: MutableLiveData2<ThumbnailModel?> = MutableLiveData2()

  val coverImageSource: MutableLiveData2<ThumbnailModel?> = coverImageLiveData

  val progressState: CancellableJob<Int> = CancellableJob(1)

  val progressSource: CancellableJob<Int> = progressState

  val linkLiveData: MutableLiveData2<TextSource?> = MutableLiveData2()

  val linkSource: MutableLiveData2<TextSource?> = linkLiveData

  val actionVisibility: MutableLiveData2<Int> = MutableLiveData2(View.GONE)

  override fun setModule(module: ModuleEntity) {
    val conversationalRecommendationModuleEntity = module as ConversationalRecommendationModuleEntity
    // A type without a mapped label passes an empty string instead of null.
    val label = DocumentLabels.create(
        conversationalRecommendationModuleEntity.document.accessState,
        conversationalRecommendationModuleEntity.document.membershipState,
        conversationalRecommendationModuleEntity.document.isRestricted,
        DocumentStatus.isAvailable(conversationalRecommendationModuleEntity.document),
        this.getTypeLabel(conversationalRecommendationModuleEntity.document.documentType) ?: ""
    )

    // ratingCountLiveData receives the document title, and ratingValueLiveData the secondary
    // title.
    ratingCountLiveData.value = conversationalRecommendationModuleEntity.document.title
    ratingValueLiveData.value = conversationalRecommendationModuleEntity.document.secondaryTitle
    ratingBarState.value = conversationalRecommendationModuleEntity.document.rating.averageRating
    // The ratings count serves as both the plural selector and the format argument. For example, 1
    // picks the singular form and 12 the plural.
    ratingsTextLiveData.value = resources.getQuantityString(R.plurals.plurals_num_ratings, conversationalRecommendationModuleEntity.document.rating.ratingsCount, conversationalRecommendationModuleEntity.document.rating.ratingsCount)
    progressState.submit(conversationalRecommendationModuleEntity.document.readingProgress)
    coverImageLiveData.value = UiUtils.thumbnailFor(conversationalRecommendationModuleEntity.document, CardSize.FIXED_HEIGHT, true)
    // This is null for every type that getTypeLabel does not map.
    titleLiveData.value = getTypeLabel(conversationalRecommendationModuleEntity.document.documentType)

    // Only a LabelHolder label yields a link. With a link the action replaces the ratings row;
    // otherwise the ratings show and the action hides.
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
   * This matches on enum position, so reordering DocumentType changes which types get a label.
   * Only ordinals 1 and 6 return text.
   */
  fun getTypeLabel(type: DocumentType): String? =
      when (type.ordinal) {
        1 -> resources.getString(R.string.conversational_recs_ebook_type)
        6 -> resources.getString(R.string.conversational_recs_audiobook_type)
        else -> null
      }
}
