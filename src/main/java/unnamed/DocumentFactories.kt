package unnamed

// Returns the brand whose id is the document's first brand id, or null when the given brand is already listed.
fun findMatchingItem(document: Document3, brand: BrandIdentity): BrandIdentity? {
    val brands = document.brandIds
    if (brands != null) {
        // A brand already in the list gets no crosslink.
        if (ArrayUtils.contains(brand.id, brands)) return null
    }
    // Only the first listed id is compared. With no brand ids the compared value is null, so no
    // entry with a non-null id matches.
    return BrandIdentity.entries.firstOrNull { it.id == (if (brands != null) ArrayUtils.get(0, brands) else null) }
}

fun toAccessState(document: Document3): RestrictionOrThrottling {
    val accessInfo = document.getAccessInfo()
    // Access info takes precedence. The fallback access is used only when access info is absent.
    return if (accessInfo != null) {
        RestrictedAccessState(toAccessInfo(accessInfo))
    } else {
        FallbackAccessState(document.getFallbackAccess())
    }

}

fun toPlaybackSource(document: Document3): Preconditions2 {
    // Any other kind, including an unknown one, yields DefaultLayoutInfo.
    return when (document.getKind()) {
        "chapter" -> ChapterPlayback(document.positionInSeries)
        "whole" -> WholeWithChildDocs(document.getChildDocCount())
        else -> DefaultLayoutInfo.INSTANCE
    }
}

fun getDocumentUploader(document: Document3): String? {
    // Only the plain "document" type exposes an uploader. Other types return null even when
    // uploaded_by is set.
    return if (document.getAttribute("document_type") == "document") document.getString("uploaded_by") else null
}

fun documentTypeFromString(documentTypeName: String): DocumentType? {
    // Takes the first entry whose typeName matches. No match is reported, and the function itself
    // returns null.
    return DocumentType.entries.firstOrNull { it.value == documentTypeName }
        ?: run {
            ErrorReporter.reportError("No document type found for string $documentTypeName")
            return null
        }
}

internal fun toAccessInfo(contentAccessInfo: ContentAccessInfo): DocumentRestriction? {
    val accessCodeWrapper = contentAccessInfo.getAccessLevel()

    // Levels: 0 is no access with its code and message, 1 is preview, 2 is full, and -1 is
    // unknown. Any other level is reported and the whole result is null.
    val accessRestriction = when (accessCodeWrapper.getLevel()) {
        0 -> NoAccessError(
            accessLevelFromCode(accessCodeWrapper.getCode()),
            accessCodeWrapper.getMessage()
        )

        1 -> PreviewAccess(
            accessLevelFromCode(accessCodeWrapper.getCode())
        )

        2 -> AccessRestriction.FULL

        -1 -> AccessRestriction.UNKNOWN

        else -> {
            ErrorReporter.reportError("Not a valid access level")
            return null
        }
    }

    val localExpirationDate = contentAccessInfo.getUserExpirationDate()
    val drmOfflineSeconds = contentAccessInfo.getDrmOfflineSeconds()

    // Only one transition type carries a transition date; a missing type yields none.
    val tierTransition = contentAccessInfo.getCatalogTierTransitionDateSeconds()?.let { date ->
        when (contentAccessInfo.getCatalogTierTransitionType()?.let {
            // The type is looked up by its ordinal. A missing type or an unmapped ordinal becomes
            // -1, which gives no transition.
            StateChangeMapping.catalogTierTransitionTypeMap[it.ordinal]
        } ?: -1) {

            -1 -> null
            1 -> CatalogTierTransition(date)
            // Type 2 yields no transition even when a date is present.
            2 -> null
            else -> {
                // Any other mapped value discards the whole restriction, not just the transition.
                ErrorReporter.noWhenBranchMatched()
                return null
            }
        }
    }

    val isExcerpt = contentAccessInfo.isExcerpt()
    val pmp = contentAccessInfo.isPmp()

    return DocumentRestriction(
        accessRestriction,
        localExpirationDate,
        drmOfflineSeconds,
        tierTransition,
        isExcerpt,
        pmp
    )
}

/**
 * A null or unknown code maps to NotProvided.
 */
fun accessLevelFromCode(code: Int?): AccessCode = AccessCode.entries.firstOrNull { it.code == code } ?: AccessCode.NotProvided

fun toFormatType(document: Document3): ReaderType {
    val mediaType = document.getMediaType()
    val format: String? = document.getFormat()

    // Branch order matters. A non-blank format wins over the media type, and the article type is
    // checked only after that. For example, a blank format with mediaType "mpub" gives "epub".
    val formatName = when {
        format.isNullOrBlank().not() -> format!!
        mediaType == "abook" -> "audio"
        mediaType == "mpub" -> "epub"
        mediaType == "pdf" -> "pdf"
        document.getAttribute("document_type") == "article" -> "article"
        else -> "none"
    }

    return ReaderType.fromString(formatName)
}

/**
 * A table of contents entry of [document] as its text chapter number [sortIndex]. A location that is not a
 * ReferenceLocation counts as a preview chapter and has no page bounds.
 */
fun toDocumentProgress(location: TitledItem, sortIndex: Int, document: Document3): Text {
    return Text(
        document.getDocId(),
        sortIndex,
        location.title,
        (location as? ReferenceLocation)?.isPreviewChapter() ?: true,
        documentTypeFromString(document.getString("document_type")!!),
        referenceStart = (location as? ReferenceLocation)?.getReferencePageStart(),
        referenceEnd = (location as? ReferenceLocation)?.getReferencePageEnd()
    )
}

// toDocumentSummary, toShareContent, toFeedItem, toAudioProgress,
// toShareableDocument, toCollectionItem and toPreviewItem (no built file calls them) are kept in
// DocumentFactoriesUnbuiltCases.kt.
