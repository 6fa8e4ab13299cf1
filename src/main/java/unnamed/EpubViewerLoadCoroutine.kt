/*
 * Moves an EPUB viewer through its loading states, one stage per call, using the repository's
 * controller and state holders. Each call reads status.loadingState and runs that stage's setup
 * only while the repository's flag for the stage is still false. It then sets the flag, so
 * repeated calls in the same state skip the setup. Every branch publishes to textSelectionState:
 * null before READY and the requested document from READY on, and invoke returns that same value.
 */
package unnamed

import com.solvirel.external.epubviewer.EpubViewerLoadingState
import com.solvirel.external.epubviewer.EpubViewerStatus

class EpubViewerLoadCoroutine(
    private val repository: EpubViewerRepository
) {
    suspend fun invoke(requestedDoc: EpubDocument, status: EpubViewerStatus): EpubDocument? {
        // with(repository) makes the flags, controller and state holders resolve to repository
        // members, so the once-only guards last as long as that repository instance.
        return with(repository) {
            when (status.loadingState) {
                EpubViewerLoadingState.UNINITIALIZED -> {
                    if (!isLoaded) {
                        val epubDoc = requestedDoc.doc
                        Logger.logDebugWithTag("EpubViewerRepository", "Starting EpubViewer init for doc ${epubDoc.documentId}")
                        // The repository itself is also handed to initViewer.
                        dataController.initViewer(
                            appConfig.isDebug,
                            buildUrl("/mobile_app_android.html", epubDoc.documentId, false),
                            repository
                        )
                        publishSettings(epubDoc)
                        isLoaded = true
                    }
                    textSelectionState.publish(null)
                    // Returning null tells the caller the document is not ready to show yet.
                    null
                }

                EpubViewerLoadingState.INITIALIZED -> {
                    if (!isSearching) {
                        Logger.logDebugWithTag("EpubViewerRepository", "Configuring Epub Reader")
                        dataController.configureViewer(
                            requestedDoc.metadata.isPartialContent,
                            requestedDoc.doc,
                            appConfig.versionName,
                            appConfig.versionCode
                        )
                        isSearching = true
                    }
                    textSelectionState.publish(null)
                    null
                }

                EpubViewerLoadingState.READY -> {
                    if (!isHighlighting) {
                        // Each settings map flags the selected option with true.
                        Logger.logDebugWithTag("EpubViewerRepository", "Readying epub reader with font - ${ dynamicFontState.firstOrThrow()?.filterValues { it }?.keys?.firstOrNull()?.fontName}")
                        // Each argument is the first key mapped to true, or null when the map is
                        // null or has no true entry; for example, {A=false, B=true} yields B. Font
                        // size is passed as read.
                        dataController.prepareViewerForDisplay(
                            dynamicFontState.firstOrThrow()?.filterValues { it }?.keys?.firstOrNull(),
                            textAlignmentState.firstOrThrow()?.filterValues { it }?.keys?.firstOrNull(),
                            lineSpacingState.firstOrThrow()?.filterValues { it }?.keys?.firstOrNull(),
                            scrollDirectionState.firstOrThrow()?.filterValues { it }?.keys?.firstOrNull(),
                            fontSizeState.firstOrThrow(),
                            themeState.firstOrThrow()?.filterValues { it }?.keys?.firstOrNull()
                        )
                        isHighlighting = true
                    }
                    textSelectionState.publish(requestedDoc)
                    requestedDoc
                }

                EpubViewerLoadingState.DISPLAYED -> {
                    // Set on every DISPLAYED call, unlike the guarded step below.
                    isNoting = true
                    if (!isBookmarking) {
                        Logger.logDebugWithTag("EpubViewerRepository", "Display epub reader")
                        checkRestoredOffset(status, requestedDoc.doc)
                    }
                    isBookmarking = true
                    // saveFontScale runs on every DISPLAYED call, while checkRestoredOffset runs
                    // only on the first.
                    saveFontScale(status)
                    textSelectionState.publish(requestedDoc)
                    requestedDoc
                }
            }
        }
    }
}
