/*
 * Wraps the membership details that arrive under the membership_info JSON key.
 */
package com.solvirel.api.models

import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class CheckoutInfo(
    @SerializedName("membership_info")
    val membershipInfo: MembershipInfo
) : BaseModel()
