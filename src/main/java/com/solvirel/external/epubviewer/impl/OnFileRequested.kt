package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubReaderFileState
import unnamed.Logger

/**
 * Handles file requesting events from the bridge.
 * Emits EpubFileRequesting state.
 */
internal suspend fun onFileRequested(
    listener: EpubViewerControllerListener,
    fileName: String,
    progress: Int,
) {
    Logger.logInfoWithTag("EpubViewerListener", "File requesting $fileName")
    // Each request emits a fresh state with the file name and the progress reported for it.
    listener._fileLoadingFlow.emit(
        EpubReaderFileState.EpubFileRequesting(fileName, progress),
    )
}
