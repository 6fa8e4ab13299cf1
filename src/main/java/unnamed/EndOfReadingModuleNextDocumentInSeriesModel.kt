/*
 * Holds what the end-of-reading module shows for the next document in a series: visibility flags,
 * texts, thumbnail and podcast episode models, a label, and the call-to-action drawable and
 * action. Equality, hashing and the string form all cover the same thirteen properties in
 * declaration order, so two instances are equal only when every property matches.
 */
package unnamed

class EndOfReadingModuleNextDocumentInSeriesModel(
	val isVisible: Boolean,
	val documentId: Int,
	val primaryText: String?,
	val ctaButtonText: String?,
	val isThumbnailVisible: Boolean,
	val thumbnailModel: ThumbnailModel?,
	val isPodcastEpisodeCellVisible: Boolean,
	val podcastEpisodeModel: EndOfReadingModulePodcastEpisodeModel?,
	val catalogLabel: CatalogLabel2?,
	val plusPlanInfoText: CharSequence?,
	val isPlusPlanInfoTextClickable: Boolean,
	val ctaDrawable: Int?,
	val ctaAction: AnnotationMapper?,
) {
	/**
	 * Compares property by property and returns false at the first mismatch; nullable properties
	 * compare equal when both are null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EndOfReadingModuleNextDocumentInSeriesModel) return false

		if (isVisible != other.isVisible) return false
		if (documentId != other.documentId) return false
		if (primaryText != other.primaryText) return false
		if (ctaButtonText != other.ctaButtonText) return false
		if (isThumbnailVisible != other.isThumbnailVisible) return false
		if (thumbnailModel != other.thumbnailModel) return false
		if (isPodcastEpisodeCellVisible != other.isPodcastEpisodeCellVisible) return false
		if (podcastEpisodeModel != other.podcastEpisodeModel) return false
		if (catalogLabel != other.catalogLabel) return false
		// CharSequence defines no content-based equality, so a String and a styled text with the
		// same characters may compare unequal.
		if (plusPlanInfoText != other.plusPlanInfoText) return false
		if (isPlusPlanInfoTextClickable != other.isPlusPlanInfoTextClickable) return false
		if (ctaDrawable != other.ctaDrawable) return false
		if (ctaAction != other.ctaAction) return false

		return true
	}

	/**
	 * Multiplies the running result by 31 and adds the next property's hash, with null adding 0,
	 * so equal instances hash alike; for example, isVisible true starts at 1231, and documentId 7
	 * then gives 31 * 1231 + 7 = 38168.
	 */
	override fun hashCode(): Int {
		var result = isVisible.hashCode()
		result = 31 * result + documentId.hashCode()
		result = 31 * result + (primaryText?.hashCode() ?: 0)
		result = 31 * result + (ctaButtonText?.hashCode() ?: 0)
		result = 31 * result + isThumbnailVisible.hashCode()
		result = 31 * result + (thumbnailModel?.hashCode() ?: 0)
		result = 31 * result + isPodcastEpisodeCellVisible.hashCode()
		result = 31 * result + (podcastEpisodeModel?.hashCode() ?: 0)
		result = 31 * result + (catalogLabel?.hashCode() ?: 0)
		result = 31 * result + (plusPlanInfoText?.hashCode() ?: 0)
		result = 31 * result + isPlusPlanInfoTextClickable.hashCode()
		result = 31 * result + (ctaDrawable?.hashCode() ?: 0)
		result = 31 * result + (ctaAction?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"EndOfReadingModuleNextDocumentInSeriesModel(" +
			"isVisible=$isVisible, " +
			"documentId=$documentId, " +
			"primaryText=$primaryText, " +
			"ctaButtonText=$ctaButtonText, " +
			"isThumbnailVisible=$isThumbnailVisible, " +
			"thumbnailModel=$thumbnailModel, " +
			"isPodcastEpisodeCellVisible=$isPodcastEpisodeCellVisible, " +
			"podcastEpisodeModel=$podcastEpisodeModel, " +
			"catalogLabel=$catalogLabel, " +
			"plusPlanInfoText=$plusPlanInfoText, " +
			"isPlusPlanInfoTextClickable=$isPlusPlanInfoTextClickable, " +
			"ctaDrawable=$ctaDrawable, " +
			"ctaAction=$ctaAction)"
}
