/*
 * Emits a FilterState for a share request. It resolves a placeholder color, then fetches the
 * title, cover and share URL from the owner's audio or ebook builder, chosen by content type, and
 * offers five share channels. If no info is found or an unexpected error occurs, it emits the
 * owner's default state instead.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShareCardLoader(
    private val owner: AnnotationSaver,
    private val request: ShareRequest,
) {
    /**
     * Cold flow: each collection repeats the color lookup and the info fetch.
     */
    fun load(): Flow<FilterState> = flow {
        val allChannels = listOf(
            ShareChannel.INSTAGRAM,
            ShareChannel.TIKTOK,
            ShareChannel.DOWNLOAD,
            ShareChannel.COPY_LINK,
            ShareChannel.MORE,
        )

        // Picked at random only when the stored color is null.
        val fallbackColors = listOf(
            0xFF3A506BL,
            0xFF5BC0BEL,
            0xFF9D4EDDL,
            0xFF7B68EEL,
            0xFF52B788L,
            0xFF8B5A3CL,
            0xFF6C757DL,
            0xFFDC3545L,
        )

        try {
            // Use the stored color when there is one, otherwise pick a random fallback
            val placeholderColor = owner.colorUseCase.execute(Unit).color ?: fallbackColors.random()

            // Content types at ordinals 6, 9 and 10 are built by the audio info builder
            val info = when (request.type.ordinal) {
                6, 9, 10 -> owner.buildAudioInfo(request)
                else -> owner.buildEbookInfo(request)
            } ?: run {
                // Missing info ends the flow with the default state and no log entry.
                emit(owner.defaultState)
                return@flow
            }

            emit(
                FilterState(
                    hasContent = true,
                    docId = request.docId,
                    title = info.title,
                    author = info.subtitle,
                    coverImageUrl = info.thumbnailUrl,
                    placeholderColor = placeholderColor,
                    type = request.type,
                    shareUrl = info.shareUrl,
                    availableChannels = allChannels,
                    episodeCount = info.episodeCount,
                )
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the collector is not handed a fallback state.
            if (e is CancellationException) throw e
            owner.logger.error(e, owner.tag, "Unexpected error loading share card for doc ${request.docId}")
            emit(owner.defaultState)
        }
    }
}
