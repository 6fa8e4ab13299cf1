/*
 * Annotations for a user; defaults are an empty list, user id -1 and no further pages.
 */
package com.solvirel.api.models

import com.solvirel.dataia.room.model.Annotation
import unnamed.Alias

data class UserAnnotations(
  val annotations: List<Annotation>? = listOf(),
  @Alias("user_id") val userId: Int = -1,
  @Alias("has_more_pages") val hasMorePages: Boolean = false
)
