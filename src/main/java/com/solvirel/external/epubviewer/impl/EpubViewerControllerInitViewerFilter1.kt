/*
 * Wraps an upstream flow so that each collection passes through a filtering collector, which
 * forwards only SelectionState values downstream.
 */
package com.solvirel.external.epubviewer.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpubViewerControllerInitViewerFilter<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            EpubViewerControllerInitViewerFilterCollector(collector)
        )
    }
}
