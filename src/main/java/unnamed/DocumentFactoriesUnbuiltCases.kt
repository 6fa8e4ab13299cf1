// Unbuilt cases: the mapping functions of DocumentFactories (unnamed/DocumentFactories.kt) that no built file calls (their callers are left out or there are none) and that build types no file holds (FeedItem, ShareableDocument, ShareableDocumentType, AudioProgress, ...), moved word for word; kept out like a twin until a job needs them.
package unnamed

/**
 * Builds a document's series-membership summary. The title and the series count come from its
 * collection and fall back to "" and 0 when it has none. The document must carry a "document_type"
 * attribute, because the !! throws without one.
 */
fun toDocumentSummary(document: Document3): MembershipInfo2 {
    val id = document.id()
    val title = document.getCollection()?.getTitle() ?: ""
    val visibility = Alignment.fromString(document.getVisibility())
    val sortIndex = document.getSortIndex()
    val membershipLimit = document.getPageLimit()
    // A page limit of 0 means no limit and is passed on as null: a limit of 0 gives null, while 25
    // stays 25.
    val limit = if (membershipLimit == 0) null else membershipLimit
    val documentType = documentTypeFromString(document.getAttribute("document_type")!!)
    val seriesPosition = document.getPosition()
    val seriesCount = document.getCollection()?.getDocumentCount() ?: 0

    val documentSummary = MembershipInfo2(id, title, visibility, sortIndex, limit, documentType, seriesPosition, seriesCount)
    return documentSummary
}

/**
 * Builds the follow target of a document from its type. Each of the three whens re-parses the same
 * "document_type" attribute, so all three pick the same branch.
 */
fun toShareContent(document: Document3): FollowDocument {
    val documentType = documentTypeFromString(document.getAttribute("document_type")!!)

    // A publication issue follows its publisher and a podcast its secondary id, while an episode
    // uses its own id. Any other type gets -1.
    val publisherId = when (documentType) {
        ContentType6.PUBLICATION_ISSUE -> document.publisherId()
        ContentType6.PODCAST -> document.getSecondaryId()
        ContentType6.PODCAST_EPISODE -> document.id()
        else -> -1
    }

    // The name is read from the field matching the id chosen above. For other types it is "". Each
    // named field must be non-null, because the !! throws otherwise.
    val publisherName = when (documentTypeFromString(document.getAttribute("document_type")!!)) {
        ContentType6.PUBLICATION_ISSUE -> document.getAttribute("uploaded_by")!!
        ContentType6.PODCAST -> document.getSubtitle()!!
        ContentType6.PODCAST_EPISODE -> document.getAttribute("title")!!
        else -> ""
    }

    // Issues go to the magazines section and both podcast kinds to the podcasts section. Anything
    // else is UNKNOWN.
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

/**
 * Matches the raw "document_type" string rather than the parsed type. Only "podcast", "article"
 * and "publication_issue" produce an item, and every other value, including a missing one, gives
 * null.
 */
fun toFeedItem(document: Document3, brand: BrandIdentity): FeedItem? {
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
            // The title falls back from the owner's name to its username and then to "". With no
            // owner, the title and description are both "".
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

/**
 * Copies the reading location into an AudioProgress by position. The argument order must match the
 * constructor's parameter order. A null title or file path becomes "".
 */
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

    // A podcast has no chapters, so an empty list is passed. Its runtime comes from the audio
    // stream and is 0L when there is none.
    if (isPodcast) {
        val isAbridged = document.isAbridged()
        val runtimeMs = document.getAudioStream()?.runtimeInMs ?: 0L
        val audioStream = document.getAudioStream()?.let {
            AudioStreamSummary(it.documentId, it.runtimeInMs, it.url)
        }
        val shouldPromptToSave = document.shouldPromptToSave()
        val shareableType = ShareableDocumentType.lookupByName(document.getAttribute("document_type")!!)
        // The type lookup runs only after all the fields have been read, so a missing title or
        // author still throws before this check.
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

    // In the audiobook branch, the preview length, chapter count and runtime all come from the
    // preview. Each of them is 0 when the document has no preview.
    val srcPreview = document.preview
    val previewLenMs = srcPreview?.previewThresholdMs?.toLong() ?: 0
    val isAbridged = document.isAbridged()
    val srcPreviewChapters = srcPreview?.chapters
    val previewChapterCount = srcPreviewChapters?.size ?: 0
    // Preview chapters are converted to room models and then marked against the last preview
    // chapter index, which defaults to 0. With no preview or no chapters the result is an empty
    // list.
    val chapters = srcPreviewChapters?.map { it.toRoomModel() }?.let {
        toAudiobookChapters(srcPreview?.lastPreviewChapterIndex ?: 0, it)
    } ?: emptyList()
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

/**
 * Wraps a document as a collection row. Reading progress is shown only for documents that are not
 * hidden, not articles or publication issues, and not "canonical" in visibility. For example, an
 * article always gets hasProgress false.
 */
fun toCollectionItem(document: Document3, title: List<*>, position: Int, subtitle: String?): JumpBackDocument {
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

/**
 * Returns null for a null document. The ?: return null inside the constructor call also leaves the
 * whole function with null when the type has no ShareableDocumentType. Articles credit
 * "uploaded_by" as the author, while other types use "author_name".
 */
fun toPreviewItem(document: Document3?): ShareableDocument? {
    return if (document != null) {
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
