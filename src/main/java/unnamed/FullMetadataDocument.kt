/*
 * Holds one document's full catalog and user-state metadata as an immutable value that implements
 * ThumbnailData, with hand-written value semantics. equals compares every constructor property.
 * hashCode folds those same properties plus replacedDocumentId into a 31-based polynomial.
 * toString prints all of them in declaration order. The three methods share no mutable state and
 * need no call order, so any property added to the constructor must also be added to all three, or
 * objects that look alike will compare or hash differently.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Most properties override members of ThumbnailData, so an instance can be passed wherever that
 * interface is expected. The non-override ones, such as publisherId, the file sizes, offlineState,
 * language, contributions and editions, are reachable only through this class.
 */
class FullMetadataDocument(
  override val id: Int,
  override val title: String,
  override val author: String,
  override val narrator: String?,
  override val documentType: DocumentType,
  override val readerType: ReaderType,
  override val enclosingMembership: Preconditions2,
  override val description: String?,
  override val shortDescription: String?,
  val publisherId: Int?,
  override val publisher: ContributionItem?,
  val downloadFileSize: Long,
  val diskFileSize: Long,
  val offlineState: DownloadState2,
  override val thumbnailBadgeBitmask: Long,
  override val uploader: String?,
  override val seriesMembership: MembershipType,
  val isTruncatedOrMissingParts: Boolean,
  override val globalReadingSpeedWPM: Float,
  override val wordCount: Int,
  override val secondarySubtitle: String?,
  override val fullDescription: String?,
  override val seriesInfo: MembershipInfo2,
  override val releaseDateMillis: Long,
  val mostRecentlyOpenedMillis: Long,
  val language: String,
  override val rating: com.solvirel.api.models.Rating,
  val contributions: List<Contribution2>,
  override val progress: TrackedReadingProgress?,
  override val restrictionOrThrottling: RestrictionOrThrottling,
  val restrictedCreditTypes: List<String>,
  override val pageCount: Int,
  override val canonicalDocument: ThumbnailData?,
  val readsCount: Int,
  override val runtimeMillis: Long,
  val editions: List<MembershipInfo2>,
  val sampleUrl: String?,
  val editorialBlurb: EditorialBlurbEntity?,
  override val interests: List<String>,
  override val crosslinkFrom: BrandIdentity?,
  override val isSaved: Flow<*>,
  override val readingTimeMinutes: Int,
  override val restrictionType: RestrictionSet,
  override val catalogTier: CatalogTier?,
  override val isUnlocked: Boolean,
  override val contentPreviewType: PreviewMode,
) : ThumbnailData {

  // Always null
  val replacedDocumentId: Int? = null

  // Two instances are equal only when every constructor property matches. replacedDocumentId is
  // skipped, which changes nothing because it holds the same value in every instance.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The class is final, so this check accepts only FullMetadataDocument instances, which keeps
    // equals symmetric. A null argument also fails here.
    if (other !is FullMetadataDocument) return false

    // The && chain stops at the first mismatch, so a differing id ends the check at once. Nullable
    // properties match when both are null. Lists such as contributions, editions and interests
    // match element by element in order. globalReadingSpeedWPM uses compareTo, so NaN equals NaN
    // and 0.0f differs from -0.0f.
    return id == other.id &&
      title == other.title &&
      author == other.author &&
      narrator == other.narrator &&
      documentType == other.documentType &&
      readerType == other.readerType &&
      enclosingMembership == other.enclosingMembership &&
      description == other.description &&
      shortDescription == other.shortDescription &&
      publisherId == other.publisherId &&
      publisher == other.publisher &&
      downloadFileSize == other.downloadFileSize &&
      diskFileSize == other.diskFileSize &&
      offlineState == other.offlineState &&
      thumbnailBadgeBitmask == other.thumbnailBadgeBitmask &&
      uploader == other.uploader &&
      seriesMembership == other.seriesMembership &&
      isTruncatedOrMissingParts == other.isTruncatedOrMissingParts &&
      globalReadingSpeedWPM.compareTo(other.globalReadingSpeedWPM) == 0 &&
      wordCount == other.wordCount &&
      secondarySubtitle == other.secondarySubtitle &&
      fullDescription == other.fullDescription &&
      seriesInfo == other.seriesInfo &&
      releaseDateMillis == other.releaseDateMillis &&
      mostRecentlyOpenedMillis == other.mostRecentlyOpenedMillis &&
      language == other.language &&
      rating == other.rating &&
      contributions == other.contributions &&
      progress == other.progress &&
      restrictionOrThrottling == other.restrictionOrThrottling &&
      restrictedCreditTypes == other.restrictedCreditTypes &&
      pageCount == other.pageCount &&
      canonicalDocument == other.canonicalDocument &&
      readsCount == other.readsCount &&
      runtimeMillis == other.runtimeMillis &&
      editions == other.editions &&
      sampleUrl == other.sampleUrl &&
      editorialBlurb == other.editorialBlurb &&
      interests == other.interests &&
      crosslinkFrom == other.crosslinkFrom &&
      isSaved == other.isSaved &&
      readingTimeMinutes == other.readingTimeMinutes &&
      restrictionType == other.restrictionType &&
      catalogTier == other.catalogTier &&
      isUnlocked == other.isUnlocked &&
      contentPreviewType == other.contentPreviewType
  }

  // Each step multiplies the running value by 31 and adds the next field's hash, so field order
  // affects the result, and Int overflow wraps silently. Example: id = 2 gives 2, then a title
  // hashing to 5 gives 31 * 2 + 5 = 67.
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + author.hashCode()
    // Nullable fields use the stdlib Any?.hashCode extension, which returns 0 for null, so a
    // missing narrator still adds a fixed term.
    result = 31 * result + narrator.hashCode()
    result = 31 * result + documentType.hashCode()
    result = 31 * result + readerType.hashCode()
    result = 31 * result + enclosingMembership.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + shortDescription.hashCode()
    result = 31 * result + publisherId.hashCode()
    result = 31 * result + publisher.hashCode()
    result = 31 * result + downloadFileSize.hashCode()
    result = 31 * result + diskFileSize.hashCode()
    result = 31 * result + offlineState.hashCode()
    result = 31 * result + thumbnailBadgeBitmask.hashCode()
    result = 31 * result + uploader.hashCode()
    result = 31 * result + seriesMembership.hashCode()
    result = 31 * result + isTruncatedOrMissingParts.hashCode()
    // Float.hashCode works from the bit pattern, which agrees with the compareTo test in equals:
    // every NaN hashes alike, while 0.0f and -0.0f hash differently.
    result = 31 * result + globalReadingSpeedWPM.hashCode()
    // An Int's hash is its own value, so wordCount, pageCount, readsCount and readingTimeMinutes
    // are added directly.
    result = 31 * result + wordCount
    result = 31 * result + secondarySubtitle.hashCode()
    result = 31 * result + fullDescription.hashCode()
    result = 31 * result + seriesInfo.hashCode()
    result = 31 * result + releaseDateMillis.hashCode()
    result = 31 * result + mostRecentlyOpenedMillis.hashCode()
    result = 31 * result + language.hashCode()
    result = 31 * result + rating.hashCode()
    result = 31 * result + contributions.hashCode()
    result = 31 * result + progress.hashCode()
    result = 31 * result + restrictionOrThrottling.hashCode()
    result = 31 * result + restrictedCreditTypes.hashCode()
    result = 31 * result + pageCount
    result = 31 * result + canonicalDocument.hashCode()
    result = 31 * result + readsCount
    result = 31 * result + runtimeMillis.hashCode()
    result = 31 * result + editions.hashCode()
    result = 31 * result + sampleUrl.hashCode()
    result = 31 * result + editorialBlurb.hashCode()
    result = 31 * result + interests.hashCode()
    result = 31 * result + crosslinkFrom.hashCode()
    result = 31 * result + isSaved.hashCode()
    result = 31 * result + readingTimeMinutes
    result = 31 * result + restrictionType.hashCode()
    result = 31 * result + catalogTier.hashCode()
    result = 31 * result + isUnlocked.hashCode()
    result = 31 * result + contentPreviewType.hashCode()
    // Because this field is null in every instance, it adds the same term everywhere, and objects
    // that are equal still get equal hashes.
    result = 31 * result + replacedDocumentId.hashCode()
    return result
  }

  // The output includes replacedDocumentId and the full description texts, so it can be long. Null
  // fields print as null.
  override fun toString(): String {
    return "FullMetadataDocument(id=$id, title=$title, author=$author, " +
      "narrator=$narrator, documentType=$documentType, readerType=$readerType, " +
      "enclosingMembership=$enclosingMembership, description=$description, " +
      "shortDescription=$shortDescription, publisherId=$publisherId, " +
      "publisher=$publisher, downloadFileSize=$downloadFileSize, " +
      "diskFileSize=$diskFileSize, offlineState=$offlineState, " +
      "thumbnailBadgeBitmask=$thumbnailBadgeBitmask, uploader=$uploader, " +
      "seriesMembership=$seriesMembership, " +
      "isTruncatedOrMissingParts=$isTruncatedOrMissingParts, " +
      "globalReadingSpeedWPM=$globalReadingSpeedWPM, wordCount=$wordCount, " +
      "secondarySubtitle=$secondarySubtitle, fullDescription=$fullDescription, " +
      "seriesInfo=$seriesInfo, releaseDateMillis=$releaseDateMillis, " +
      "mostRecentlyOpenedMillis=$mostRecentlyOpenedMillis, language=$language, " +
      "rating=$rating, contributions=$contributions, progress=$progress, " +
      "restrictionOrThrottling=$restrictionOrThrottling, " +
      "restrictedCreditTypes=$restrictedCreditTypes, pageCount=$pageCount, " +
      "canonicalDocument=$canonicalDocument, readsCount=$readsCount, " +
      "runtimeMillis=$runtimeMillis, editions=$editions, sampleUrl=$sampleUrl, " +
      "editorialBlurb=$editorialBlurb, interests=$interests, " +
      "crosslinkFrom=$crosslinkFrom, isSaved=$isSaved, " +
      "readingTimeMinutes=$readingTimeMinutes, restrictionType=$restrictionType, " +
      "catalogTier=$catalogTier, isUnlocked=$isUnlocked, " +
      "contentPreviewType=$contentPreviewType, replacedDocumentId=$replacedDocumentId)"
  }

}
