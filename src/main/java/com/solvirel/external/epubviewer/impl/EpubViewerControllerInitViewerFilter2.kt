package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.SelectionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only [SelectionState] values to the downstream collector.
 */
class EpubViewerControllerInitViewerFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not SelectionState are dropped without error; matching values pass
        // through unchanged.
        if (value is SelectionState) {
            downstream.emit(value)
        }
    }
}
