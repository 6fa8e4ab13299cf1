/*
 * Carries whether an input check passed, plus an optional failure message.
 */
package com.talsano.surveys.entities.views

data class InputValidationResult(val isSuccess: Boolean, val errorMessage: String? = null)
