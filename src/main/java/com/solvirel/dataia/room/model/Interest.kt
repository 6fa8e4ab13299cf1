/*
 * Plain class, not data class, so instances compare by reference; analyticsId defaults to null.
 */
package com.solvirel.dataia.room.model

class Interest(
        val serverId: Int,
        val title: String,
        val shortTitle: String,
        val isGroup: Int,
        val analyticsId: String? = null
)
