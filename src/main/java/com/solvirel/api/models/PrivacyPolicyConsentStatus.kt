/*
 * Holds nullable opt-in and prompt flags plus a prompt type string, with constants naming the
 * implicit and explicit types.
 */
package com.solvirel.api.models

import unnamed.Alias

data class PrivacyPolicyConsentStatus(
    @Alias("opted_in")
    val optedIn: Boolean?,
    @Alias("consent_prompt")
    val consentPrompt: Boolean?,
    @Alias("consent_prompt_type")
    val consentPromptType: String?
) {
    companion object {
        const val CONSENT_PROMPT_TYPE_IMPLICIT = "implicit"
        const val CONSENT_PROMPT_TYPE_EXPLICIT = "explicit"
    }
}
