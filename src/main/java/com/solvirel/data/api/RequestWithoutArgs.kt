/*
 * Sends a PUT built from RequestWithoutArgs using enqueue, and returns or handles no response
 * here.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class RequestWithoutArgs {
    suspend operator fun invoke() {
        ApiClient.put(ApiRequests.RequestWithoutArgs()).enqueue()
    }
}
