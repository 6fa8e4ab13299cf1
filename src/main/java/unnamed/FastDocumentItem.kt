/*
 * Quick-view item describing a document: its identity, display text, thumbnail, catalog tier, user
 * flags such as saved, followed, finished and progress, trial days, layout, install source and
 * call-to-action state. Equality comes from the data class over all constructor fields. hashCode
 * and toString are written by hand so that a seriesCollectionId slot, which has no field here,
 * still shows up as null.
 */
package unnamed

data class FastDocumentItem(
	val id: Int,
	override val documentType: ContentType4,
	override val title: String,
	override val author: String,
	val userReadingSpeed: Float,
	override val thumbnail: ThumbnailData?,
	override val crosslinkFrom: BrandIdentity?,
	override val catalogTier: CatalogTier?,
	override val isUnlocked: Boolean,
	val isSubscriber: Boolean,
	override val isSaved: Boolean,
	override val isFollowed: Boolean,
	val isFinished: Boolean,
	val hasProgress: Boolean,
	val trialDays: Int,
	override val backgroundType: ContentLayout,
	val store: InstallSource,
	val ctaState: AbstractModelBase,
	val showDocumentFeedbackTooltip: Boolean
) : QuickViewItem() {

	/**
	 * Folds each field in constructor order with the multiplier 31, and nullable fields count as
	 * 0. The bare multiply below stands in for the null series id, so removing it changes every
	 * hash computed after that point.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + documentType.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + author.hashCode()
		result = 31 * result + userReadingSpeed.hashCode()
		result = 31 * result + (thumbnail?.hashCode() ?: 0)
		result = 31 * result + (crosslinkFrom?.hashCode() ?: 0)
		result = 31 * result + (catalogTier?.hashCode() ?: 0)
		result = 31 * result + isUnlocked.hashCode()
		result = 31 * result + isSubscriber.hashCode()
		result = 31 * result + isSaved.hashCode()
		result = 31 * result + isFollowed.hashCode()
		result = 31 * result + isFinished.hashCode()
		result = 31 * result + hasProgress.hashCode()
		result = 31 * result + trialDays.hashCode()
		// seriesCollectionId is always null and adds nothing
		result = 31 * result
		result = 31 * result + backgroundType.hashCode()
		result = 31 * result + store.hashCode()
		result = 31 * result + ctaState.hashCode()
		result = 31 * result + showDocumentFeedbackTooltip.hashCode()
		return result
	}

	/**
	 * Prints under the label Fast and always writes seriesCollectionId=null between trialDays and
	 * backgroundType.
	 */
	override fun toString(): String =
		"Fast(id=$id, documentType=$documentType, title=$title, author=$author, " +
			"userReadingSpeed=$userReadingSpeed, thumbnail=$thumbnail, crosslinkFrom=$crosslinkFrom, " +
			"catalogTier=$catalogTier, isUnlocked=$isUnlocked, isSubscriber=$isSubscriber, isSaved=$isSaved, " +
			"isFollowed=$isFollowed, isFinished=$isFinished, hasProgress=$hasProgress, trialDays=$trialDays, " +
			"seriesCollectionId=null, backgroundType=$backgroundType, store=$store, ctaState=$ctaState, " +
			"showDocumentFeedbackTooltip=$showDocumentFeedbackTooltip)"
}
