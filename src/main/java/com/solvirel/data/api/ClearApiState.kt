/*
 * Delegates to ApiClient.clear, taking no arguments and returning nothing.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient

class ClearApiState {
    suspend operator fun invoke() {
        ApiClient.clear()
    }
}
