// Stand-in for the Talsano survey SDK's VisitorData (the SDK is not in the tree and not served): the respondent
// sent with an answered question, as the SDK task builds it (its uuid and its stored attributes by name).
// Only the members the callers use; its JSON form takes the property names as keys.
package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.Serializable

@Serializable
class VisitorData(
    val uuid: String,
    val attributes: Map<String, String?>,
)
