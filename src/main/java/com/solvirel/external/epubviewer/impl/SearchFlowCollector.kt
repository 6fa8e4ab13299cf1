package com.solvirel.external.epubviewer.impl

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state, so one instance can be invoked for any number of collectors.
 */
internal class SearchFlowCollector() {
    // Emits a single null value to the collector.
    suspend operator fun invoke(collector: FlowCollector<Nothing?>) {
        collector.emit(null)
    }
}
