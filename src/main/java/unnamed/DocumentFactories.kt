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

fun toAccessState(document: Document3): AnalyticsLogger2 {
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
        "chapter" -> ChapterPlayback(document.getChapterNumber())
        "whole" -> WholeWithChildDocs(document.getChildDocCount())
        else -> DefaultLayoutInfo
    }
}

fun getDocumentUploader(document: Document3): String? {
    // Only the plain "document" type exposes an uploader. Other types return null even when
    // uploaded_by is set.
    return if (document.getAttribute("document_type") == "document") document.getAttribute("uploaded_by") else null
}

fun toDocumentSummary(document: Document3): MembershipInfo2 {
    val id = document.id()
    // Without a collection the title is empty and the series count is 0.
    val title = document.getCollection()?.getTitle() ?: ""
    val visibility = Alignment.fromString(document.getVisibility())
    val sortIndex = document.getSortIndex()
    val membershipLimit = document.getPageLimit()
    // A page limit of 0 means no limit, so it is stored as null.
    val limit = if (membershipLimit == 0) null else membershipLimit
    // This throws if document_type is missing. An unrecognised type gives a null type and an error
    // report.
    val documentType = documentTypeFromString(document.getAttribute("document_type")!!)
    val seriesPosition = document.getPosition()
    val seriesCount = document.getCollection()?.getDocumentCount() ?: 0

    val documentSummary = MembershipInfo2(id, title, visibility, sortIndex, limit, documentType, seriesPosition, seriesCount)
    return documentSummary
}

fun documentTypeFromString(documentTypeName: String): ContentType6? {
    // Takes the first entry whose typeName matches. No match is reported, and the function itself
    // returns null.
    return ContentType6.entries.firstOrNull { it.typeName == documentTypeName }
        ?: run {
            AccessibilityDelegate.reportError("No document type found for string $documentTypeName")
            return null
        }
}

/**
 * A location that is not a ReferenceLocation counts as a preview chapter and has no page bounds.
 */
fun toDocumentProgress(location: ReferenceBase, sortIndex: Int, document: Document3): Text {
    return Text(
        document.id(),
        sortIndex,
        location.getTitle(),
        (location as? ReferenceLocation)?.isPreviewChapter() ?: true,
        documentTypeFromString(document.getAttribute("document_type")!!),
        pageStart = (location as? ReferenceLocation)?.getReferencePageStart(),
        pageEnd = (location as? ReferenceLocation)?.getReferencePageEnd()
    )
}

fun toAccessInfo(contentAccessInfo: ContentAccessInfo): DocumentRestriction? {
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

fun toShareContent(document: Document3): FollowDocument {
    val documentType = documentTypeFromString(document.getAttribute("document_type")!!)

    // Podcast episodes use their own id. Types other than these three get -1.
    val publisherId = when (documentType) {
        ContentType6.PUBLICATION_ISSUE -> document.publisherId()
        ContentType6.PODCAST -> document.getSecondaryId()
        ContentType6.PODCAST_EPISODE -> document.id()
        else -> -1
    }

    // The type is parsed again here, so an unknown type is reported once per parse. The !! calls
    // throw when the attribute needed for the type is missing.
    val publisherName = when (documentTypeFromString(document.getAttribute("document_type")!!)) {
        ContentType6.PUBLICATION_ISSUE -> document.getAttribute("uploaded_by")!!
        ContentType6.PODCAST -> document.getSubtitle()!!
        ContentType6.PODCAST_EPISODE -> document.getAttribute("title")!!
        else -> ""
    }

    val albumType = when (documentTypeFromString(document.getAttribute("document_type")!!)) {
        ContentType6.PUBLICATION_ISSUE -> FeedSection.MAGAZINES
        ContentType6.PODCAST, ContentType6.PODCAST_EPISODE -> FeedSection.PODCASTS
        else -> FeedSection.UNKNOWN
    }

    return FollowDocument(
        publisherId = publisherId,
        name = publisherName,
        albumType = albumType
    )
}

fun toFeedItem(document: Document3, brand: BrandIdentity): FeedItem? {
    // Only podcast, article and publication_issue produce a feed item. Everything else gives null.
    return when (document.getAttribute("document_type")) {
        "podcast" -> Podcast(
            title = document.getAttribute("title")!!,
            latestUpdate = document.getLatestUpdate(),
            description = document.getDescription() ?: "",
            id = document.id(),
            crosslink = findMatchingItem(document, brand),
            accountState = AccountState.transform.fromString(document.getAccountStateRaw()),
            isUnlocked = document.isUnlocked(),
            canonicalId = document.id(),
        )

        "article", "publication_issue" -> {
            val owner = document.getOwner()
            Article(
                title = owner?.getName() ?: owner?.getUsername() ?: "",
                latestUpdate = document.getLatestUpdate(),
                description = owner?.getEditorialBlurb()?.description ?: "",
                id = document.id(),
                crosslink = findMatchingItem(document, brand),
                accountState = AccountState.transform.fromString(document.getAccountStateRaw()),
                isUnlocked = document.isUnlocked(),
                publisherId = document.publisherId(),
            )
        }

        else -> null
    }
}

fun toAudioProgress(location: ReferenceLocation, document: Document3): AudioProgress {
    return AudioProgress(
        document.id(),
        documentTypeFromString(document.getAttribute("document_type")!!),
        location.getTitle().orEmpty(),
        location.getAnchor(),
        location.getReferencePageStart(),
        location.getReferencePageEnd(),
        location.getBlockStart(),
        location.getBlockEnd(),
        location.getCharStart(),
        location.getCharEnd(),
        location.getWordStart(),
        location.getWordEnd(),
        location.getFilepath().orEmpty(),
        location.isPreviewChapter(),
        location.isContentType()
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

    return CoroutineContextKey.fromString(formatName)
}

fun toShareableDocument(document: Document3): TitledIdentifiable? {
    val isPodcast = document.isPodcast()
    val id = document.id()
    val title = document.getAttribute("title")!!
    val author = document.getAttribute("author_name")!!
    val subtitle = document.getSubtitle()
    val documentType = documentTypeFromString(document.getAttribute("document_type")!!)
    val description = document.getShortDescription()
    val publisherId = document.publisherId()
    val membershipType = Alignment.fromString(document.getVisibility())
    val seriesMembership = toDocumentSummary(document)
    val hasReachedPreviewThreshold = document.getHasReachedPreviewThreshold()

    if (isPodcast) {
        val isAbridged = document.isAbridged()
        // Podcasts take their runtime from the audio stream, or 0 without one.
        val runtimeMs = document.getAudioStream()?.runtimeInMs ?: 0L
        val audioStream = document.getAudioStream()?.let {
            AudioStreamSummary(it.documentId, it.runtimeInMs, it.url)
        }
        val shouldPromptToSave = document.shouldPromptToSave()
        val shareableType = ShareableDocumentType.lookupByName(document.getAttribute("document_type")!!)
        // Every field above is computed before this check. A type with no ShareableDocumentType is
        // reported and yields null.
        if (shareableType == null) {
            ErrorReporter.report("No ShareableDocumentType for '${document.getAttribute("document_type")}'")
            return null
        }
        return PodcastFullDocument(
            id,
            title,
            author,
            subtitle,
            documentType,
            description,
            publisherId,
            membershipType,
            seriesMembership,
            hasReachedPreviewThreshold,
            isAbridged,
            emptyList(),
            runtimeMs,
            audioStream,
            shouldPromptToSave,
            shareableType,
            toAccessState(document),
            document.getFileSizeBytes()
        )
    }

    val srcPreview = document.preview
    // Without a preview, the preview length, chapter count and runtime are all 0.
    val previewLenMs = srcPreview?.previewThresholdMs?.toLong() ?: 0
    val isAbridged = document.isAbridged()
    val srcPreviewChapters = srcPreview?.chapters
    val previewChapterCount = srcPreviewChapters?.size ?: 0
    val chapters = srcPreviewChapters?.map { it.toRoomModel() }?.let {
        // The last preview chapter index defaults to 0 when not given.
        toAudiobookChapters(srcPreview?.lastPreviewChapterIndex ?: 0, it)
    } ?: emptyList()
    // Unlike the podcast branch, runtime comes from the preview rather than the audio stream.
    val runtimeMs = srcPreview?.runtime ?: 0
    val srcAudioStream = document.getAudioStream()
    val audioStream = srcAudioStream?.let {
        AudioStreamSummary(it.documentId, it.runtimeInMs, it.url)
    }
    val shouldPromptToSave = document.shouldPromptToSave()
    val shareableType = ShareableDocumentType.lookupByName(document.getAttribute("document_type")!!)
    if (shareableType == null) {
        ErrorReporter.report("No ShareableDocumentType for '${document.getAttribute("document_type")}'")
        return null
    }
    return AudiobookFullDocument(
        id,
        title,
        author,
        subtitle,
        documentType,
        description,
        publisherId,
        membershipType,
        seriesMembership,
        hasReachedPreviewThreshold,
        previewLenMs,
        isAbridged,
        previewChapterCount,
        chapters,
        runtimeMs,
        audioStream,
        shouldPromptToSave,
        shareableType,
        toAccessState(document),
        document.getFileSizeBytes()
    )
}

fun toCollectionItem(document: Document3, title: List<*>, position: Int, subtitle: String?): JumpBackDocument {
    // Progress applies unless the document is hidden, is an article or publication issue, or has
    // canonical visibility.
    val hasProgress = !(document.isHidden() || document.getAttribute("document_type") == "article" ||
            document.getAttribute("document_type") == "publication_issue" || document.getVisibility() == "canonical")

    return JumpBackDocument(
        documentId = document.id(),
        documentType = documentTypeFromString(document.getAttribute("document_type")!!),
        restriction = toAccessState(document),
        hasProgress = hasProgress,
        isAbridged = document.isAbridged(),
        position = position,
        title = title,
        subtitle = subtitle
    )
}

fun toPreviewItem(document: Document3?): ShareableDocument? {
    return if (document != null) {
        // A type unknown to ShareableDocumentType returns null from the whole function. Articles
        // use the uploader as their author.
        ShareableDocument(
            id = document.id(),
            title = document.getAttribute("title")!!,
            author = when (document.getAttribute("document_type")) {
                "article" -> document.getAttribute("uploaded_by")!!
                else -> document.getAttribute("author_name")!!
            },
            documentType = ShareableDocumentType.lookupByName(document.getAttribute("document_type")!!) ?: return null
        )
    } else null
}
