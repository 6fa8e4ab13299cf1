/*
 * Maps each value a flow emits into the form its downstream collector expects, then emits it, with
 * the mapping picked by the variant fixed at construction. Variant 0 turns a content session into
 * a CurrentlyConsumingDocument, pulling user and cache state from the converter. Variant 1 hands a
 * list to PlayerAction under runScoped, variant 2 loads each Document, and any other variant looks
 * up a feature item per numeric id. Each call emits once downstream, after mapping, unless the
 * mapping throws.
 */
package unnamed

import com.solvirel.api.models.Document
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector2(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val converter: AudioPlayerController,
    @JvmField val variant: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (variant) {
            // Expects a SessionResult or null; any other type throws ClassCastException at this
            // cast.
            0 -> {
                val rawContent = value as SessionResult?
                if (rawContent == null) {
                    downstream.emit(value = null)
                    return
                }

                // Observed before the mapping so the same flow reaches both the related-document
                // info and the result.
                val flow = converter.observeFeatureId(
                    docId = rawContent.getDocument().id(),
                )
                // These converter reads happen once per emission and are shared by the
                // related-document info, the word count and the restriction state, so all three
                // work from the same values.
                val cacheWriter = converter.cacheWriter
                val readingSpeedWpm = converter.getReadingSpeed()
                val accessInfo = converter.getAccessInfo()
                val isSaved = converter.isItemSaved(
                    docId = rawContent.getDocument().id(),
                )
                val isSignedIn = converter.isUserSignedIn()
                val document = rawContent.getDocument()
                // The when has no else branch, so as an expression it must cover every content
                // kind; a new kind needs its own branch here.
                val list = when (rawContent) {
                    is AudioContent -> {
                        // With no audiobook the preview index falls back to 0.
                        val index = document.audiobook?.getLastPreviewChapterIndex() ?: 0
                        limitToPreview(
                            index,
                            rawContent.chapters,
                        )
                    }
                    is EpubContent -> rawContent.items.mapIndexed { index, item ->
                        toCollectionItem(
                            item,
                            index,
                            document,
                        )
                    }
                    is PdfContent -> rawContent.items.mapIndexed { index, item ->
                        toCollectionItem(
                            item,
                            index,
                            document,
                        )
                    }
                    is ArticleContent -> emptyList()
                }

                val id = document.id()
                val authorName = document.getString("author_name")
                // Null when the document lists no contributors; otherwise the names joined by
                // ImageResource.joinNames.
                val secondary = document.contributors?.let { names -> ImageResource.joinNames(names) }
                val documentTypeName = document.getString(key = "document_type")
                val documentType = documentTypeFromString(
                    documentTypeName,
                )
                val displayInfo = document.toDisplayInfo()

                // Built only when a related document exists, from the same flow and converter
                // state as this one; otherwise null.
                val info = document.relatedDocument?.let { related ->
                    buildDocumentInfo(
                        related,
                        flow,
                        cacheWriter,
                        readingSpeedWpm,
                        accessInfo,
                        isSaved,
                        isSignedIn,
                    )
                }
                val readingSpeed = document.readingSpeed
                val previewMode = document.toPreviewMode()
                val progress = document.readingProgress?.let { readingProgress ->
                    DocumentStatus.toProgress(
                        readingProgress,
                    )
                }
                val status = document.toAccessState()
                val readerType = MembershipType.fromValue(document.membership)
                val enclosingMembership = document.toEnclosingMembership()
                val description = document.getString(key = "description")
                val subtitle = document.subtitle
                val shortDesc = document.shortDescription
                val releaseDate = document.releaseDate
                val title = document.getString("title")
                val fullDesc = document.fullDescription
                val docTypeString = document.toDocumentType()
                val pageCount = document.pageCount
                val pages = document.getInt("page_count_disp")
                val badge = document.thumbnail.thumbnailBadge()
                val runtimeSource = document.audiobook
                // Runtime falls back from the audiobook to the audio stream and then to 0, so a
                // document with neither gets 0.
                val runtime = runtimeSource?.getRuntime()
                    ?: (document.audioStream?.getRuntimeInMs() ?: 0)
                val runtimeMillis = runtime.toLong()
                // The Long literal makes the product Long, so a seconds value such as
                // 1,700,000,000 gives 1,700,000,000,000 instead of overflowing Int's
                // 2,147,483,647.
                val releaseMillis = document.publishedSeconds * 1000L
                // A missing interest list becomes empty rather than null.
                val interests = document.interests?.map { interest ->
                    interest.toInterest()
                } ?: emptyList()
                val documentCache = document.toCoroutineScope(cacheWriter)
                val isExclusive = document.isExclusive
                val wordCount = getWordCount(
                    readingSpeedWpm,
                    document.readingSpeed,
                    document.pageCount,
                )
                val usStyle = DocumentStyle.fromValue(document.style)
                val isNew = document.isNew
                val readingState = document.toReadingState()
                val restriction = document.getRestrictionState(
                    accessInfo,
                    isSaved,
                    isSignedIn,
                )

                // All arguments are positional; two neighbours of the same type swapped here would
                // still compile, so keep the constructor's parameter order.
                val result = CurrentlyConsumingDocument(
                    id,
                    title,
                    fullDesc,
                    authorName,
                    secondary,
                    releaseDate,
                    documentType,
                    previewMode,
                    displayInfo,
                    info,
                    description,
                    subtitle,
                    shortDesc,
                    docTypeString,
                    readerType,
                    enclosingMembership,
                    list,
                    readingSpeed,
                    pageCount,
                    badge,
                    progress,
                    status,
                    pages,
                    runtimeMillis,
                    releaseMillis,
                    interests,
                    documentCache,
                    flow,
                    isExclusive,
                    wordCount,
                    usStyle,
                    isNew,
                    readingState,
                    restriction,
                )
                downstream.emit(value = result)
            }
            1 -> {
                // Variant 1 expects a List; PlayerAction receives it with the converter, null and
                // 0, and runScoped's result is emitted as is.
                val items = value as List<*>
                val mappedList = runScoped(
                    PlayerAction(
                        items,
                        converter,
                        null,
                        0,
                    )
                )
                downstream.emit(value = mappedList)
            }
            2 -> {
                // Each Document is loaded through the converter in order, so the emitted list
                // matches the input positions one for one.
                val items = value as List<Document>
                val mappedList = items.map { document ->
                    converter.loadDocument(
                        document = document,
                    )
                }
                downstream.emit(value = mappedList)
            }
            else -> {
                // Any variant other than 0, 1 or 2 lands here; toInt truncates, so 3.7 becomes 3,
                // and a Long beyond Int range wraps.
                val items = value as List<Number>
                val mappedList = items.map { item ->
                    converter.getFeatureItem(
                        docId = item.toInt(),
                    )
                }
                downstream.emit(value = mappedList)
            }
        }
    }
}
