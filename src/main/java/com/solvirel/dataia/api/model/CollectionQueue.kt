/*
 * Pairs required previous and next document lists with an optional compilation id, each under a
 * snake_case @Alias name.
 */
package com.solvirel.dataia.api.model

import com.solvirel.api.models.Document
import unnamed.Alias

data class CollectionQueue(
    @Alias("previous_documents") val previousDocuments: List<Document>,
    @Alias("next_documents") val nextDocuments: List<Document>,
    @Alias("compilation_id") val compilationId: String?
)
