/*
 * Pairs a document id with its list of entitlement strings.
 */
package com.solvirel.api.models

import unnamed.Alias
import unnamed.BaseModel

data class LibraryEntitlement(@Alias("id") val docId: Int, val entitlements: List<String>): BaseModel()
