package com.solvirel.dataia.room.model

import com.solvirel.app.util.KeepFieldNames
import unnamed.HttpMethod
import unnamed.TransactionOperation

/**
 * NOTE: DO NOT REMOVE the below annotation - it ensures that the fields will not be renamed when obfuscating.
 */
@KeepFieldNames
data class Transaction(
        val _id: Long? = -1,
        val endpointName: String? = null,
        val responseClass: Class<*>? = null,
        val changeMethod: HttpMethod? = null,
        val transactionObjectClass: Class<*>? = null,
        val transactionObjectId: Long? = 0,
        val transactionOperation: TransactionOperation? = null,
        var numFailures: Int? = 0,
        var numConnectionFailures: Int? = 0,
        var params: Map<String, Any?>? = null
)
