package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubReaderFileState
import unnamed.Logger

/**
 * Handles file load error events from the bridge.
 * Emits FileError state.
 */
internal suspend fun onFileLoadError(
    listener: EpubViewerControllerListener,
    fileName: String,
    progress: Int,
) {
    Logger.logInfoWithTag("EpubViewerListener", "File load error $fileName")
    // The error state carries the failing file name and the progress reported with it.
    listener._fileLoadingFlow.emit(EpubReaderFileState.FileError(fileName, progress))
}
