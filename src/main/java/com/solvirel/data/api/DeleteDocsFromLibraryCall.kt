/*
 * Sends the given document ids in one DELETE request to remove them from the library, then passes
 * the result to handleResultWithLabel and ignores what it returns.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class DeleteDocsFromLibraryCall(
    private val documentIds: Array<Int>,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() {
        // The spread operator passes each element of the boxed Array<Int> to build as a separate
        // vararg argument.
        val request = ApiRequests.DeleteDocsFromLibrary.build(*documentIds)
        val result = ApiClient.delete(request).execute()
        ApiRepositoryImpl.handleResultWithLabel(repository, result, "Delete Docs From Library")
    }
}
