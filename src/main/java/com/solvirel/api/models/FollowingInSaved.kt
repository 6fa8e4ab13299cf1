/*
 * Wraps the list of latest Document items under latest_documents.
 */
package com.solvirel.api.models

import unnamed.Alias

data class FollowingInSaved(
    @Alias("latest_documents")
    val latestDocuments: List<Document>
)
