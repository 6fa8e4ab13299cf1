// Stand-in for the Talsano survey SDK's HexColor (the SDK is not in the tree and not served): the Moshi
// qualifier of a colour given as a hex string, beside the tree's NullableHexColor.
package com.talsano.surveys.infrastructure.serialization

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class HexColor
