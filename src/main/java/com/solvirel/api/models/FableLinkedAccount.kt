/*
 * Linked account data with an email and a linking URL, both nullable.
 */
package com.solvirel.api.models

import unnamed.Alias

data class FableLinkedAccount(
    @Alias("email")
    val email: String?,
    @Alias("fable_everand_linking_url")
    val fableEverandLinkingUrl: String?
)
