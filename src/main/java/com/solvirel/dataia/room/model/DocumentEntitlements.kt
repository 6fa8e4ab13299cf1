/*
 * Groups one integer docId with a fixed set of boolean access and action flags as an immutable
 * value; as a data class, two instances are equal only when the id and every flag match.
 */
package com.solvirel.dataia.room.model

/**
 * No check ties the flags together, so combinations such as both full and preview access being
 * true can be built; use copy() to change one flag.
 */
data class DocumentEntitlements(
        val docId: Int,
        val hasFullAccess: Boolean,
        val hasPreviewAccess: Boolean,
        val canSample: Boolean,
        val canSubscribeToUnlock: Boolean,
        val canSubscribeToAccessFull: Boolean,
        val canUnlock: Boolean,
        val hasUnlocksPending: Boolean,
        val canUpgradeToUnlock: Boolean,
        val canUnpause: Boolean,
        val canUncancel: Boolean,
        val canUpdatePaymentToUnlock: Boolean,
        val canUpdatePaymentToAccessFull: Boolean,
        val canDownload: Boolean,
        val canDownloadWithUnlock: Boolean,
        val canSave: Boolean,
        val canAddToCollection: Boolean,
        val canAddToCollectionWithLogin: Boolean,
        val canAnnotate: Boolean,
        val canAnnotateWithLogin: Boolean,
        val canTransitionToUnlock: Boolean
)
