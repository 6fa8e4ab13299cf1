/*
 * Model with id, title, selected flag and analytics id; as a plain class it keeps reference
 * equality.
 */
package com.solvirel.api.models

import unnamed.Alias
import unnamed.BaseModel

class Thema(
    @Alias("id")
    val id: Int,
    @Alias("title")
    val title: String,
    @Alias("selected")
    val selected: Boolean,
    @Alias("analytics_id")
    val analyticsId: String) : BaseModel()
