/*
 * Serializable body whose only field, platform, is "mobile" whenever it is built in code.
 */
package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.Serializable

@Serializable
internal class InstalledRequestBody private constructor(
    val platform: String
) {
    constructor() : this("mobile")
}
