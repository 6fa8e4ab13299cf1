/*
 * Identifies a respondent by uuid, who counts as verified exactly when a verification time is set.
 */
package com.talsano.surveys.entities.models

internal data class Respondent(
  val uuid: String,
  val verificationTimeMs: Long? = null,
) {
  fun isVerified() = verificationTimeMs != null
}
