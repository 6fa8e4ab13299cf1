/*
 * Header data with the unlock count, plan name, thumbnail and trial details.
 */
package unnamed

data class HeaderUpgradeToUnlockAudioBook(val newUnlocks: Int, val planName: String, val thumbnailData: ThumbnailData, val isTrial: Boolean, val trialType: TrialType) : HeaderBase()
