/*
 * Moshi qualifier that selects MoshiNullableColorAdapter's methods for nullable colors.
 */
package com.talsano.surveys.infrastructure.serialization

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class NullableHexColor
