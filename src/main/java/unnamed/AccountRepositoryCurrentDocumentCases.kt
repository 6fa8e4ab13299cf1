package unnamed

/*
 * The EPUB reader's current document. In the first commit the reader's session maps the opened
 * document to the CurrentlyConsumingDocument the current-document flows carry (MappingCollector2 case 0, kept out); EpubReaderLoadPath publishes it through AccountRepository.setCurrentDocument.
 */

/**
 * This stored document as the document being read: its thumbnail data as the app's document mapper builds it
 * (DocumentMapper.toCoreMetadataDocument), with the [chapters] of its table of contents (none until the EPUB's metadata
 * has come) and the document's redeemed flag.
 */
fun Document3.toCurrentlyConsumingDocument(chapters: List<Chapter> = emptyList()): CurrentlyConsumingDocument {
    val document = DocumentUtils.toDocument(this)!!
    val core = DocumentMapper.toCoreMetadataDocument(document)
    return CurrentlyConsumingDocument(
        id = core.id,
        title = core.title,
        secondarySubtitle = core.secondarySubtitle,
        author = core.author,
        narrator = core.narrator,
        thumbnailBadgeBitmask = core.thumbnailBadgeBitmask,
        documentType = core.documentType,
        readerType = core.readerType,
        enclosingMembership = core.enclosingMembership,
        canonicalDocument = core.canonicalDocument,
        description = core.description,
        shortDescription = core.shortDescription,
        fullDescription = core.fullDescription,
        publisher = core.publisher,
        uploader = core.uploader,
        seriesMembership = core.seriesMembership,
        seriesInfo = core.seriesInfo,
        chapters = chapters,
        globalReadingSpeedWPM = core.globalReadingSpeedWPM,
        wordCount = core.wordCount,
        rating = core.rating,
        progress = core.progress,
        restrictionOrThrottling = core.restrictionOrThrottling,
        pageCount = core.pageCount,
        runtimeMillis = core.runtimeMillis,
        releaseDateMillis = core.releaseDateMillis,
        interests = core.interests.map { it.toString() },
        crosslinkFrom = core.crosslinkFrom,
        isSaved = core.isSaved,
        hasBeenRedeemed = document.hasBeenRedeemed(),
        readingTimeMinutes = core.readingTimeMinutes,
        catalogTier = core.catalogTier,
        isUnlocked = core.isUnlocked,
        contentPreviewType = core.contentPreviewType,
        restrictionType = core.restrictionType,
    )
}
