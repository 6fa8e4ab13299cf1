/*
 * Compares list items for DiffUtil, with kind choosing the rules. Kind 0 compares by reference.
 * Kind 4 matches SettingItems by description and key, and their contents by an analytics key. Any
 * other kind uses per-subtype field checks, plus an event code and name derived from the item's
 * type. The companion's getEventCode and getEventName give each listed SettingItem subtype a fixed
 * value and fall back to the description for the rest; both the per-subtype check and the content
 * check build on them. Items must be PresenterContract for kind 0 and SettingItem otherwise, or
 * the casts throw.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class DiffCallback(kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * kind is fixed at construction and exposed to Java as a plain field.
     */
    @JvmField
    val kind = kind

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> {
                // This is identity, not equality: two equal but distinct objects count as
                // different items, and contents are judged the same way below.
                return (oldItem as PresenterContract) === newItem as PresenterContract
            }

            4 -> {
                val oldSetting = oldItem as SettingItem
                val newSetting = newItem as SettingItem
                return oldSetting.description == newSetting.description &&
                    oldSetting.key() == newSetting.key()
            }

            else -> {
                // Any kind other than 0 or 4, including negative values, lands here (kinds 1-3, which no
                // file builds, are kept out in DiffCallbackUnbuiltCases).
                val oldSetting: SettingItem = oldItem as SettingItem
                val newSetting: SettingItem = newItem as SettingItem
                return sameSettingItem(oldSetting, newSetting)
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> {
                return (oldItem as PresenterContract) === newItem as PresenterContract
            }

            4 -> {
                // For example, a SettingsPageClickAction described as "Help" gives
                // "clickable_Help", while any other subtype with that description gives
                // "other_Help", so the two differ.
                return getAnalyticsKey(oldItem as SettingItem) == getAnalyticsKey(newItem as SettingItem)
            }

            else -> {
                val oldSetting: SettingItem = oldItem as SettingItem
                val newSetting: SettingItem = newItem as SettingItem
                // For the nine listed subtypes, both code and name are constants per type, so any
                // two items of the same listed subtype match here. Unlisted subtypes match on
                // their description's hash and the description itself.
                return getEventCode(oldSetting) == getEventCode(newSetting) &&
                    getEventName(oldSetting) == getEventName(newSetting)
            }
        }
    }

    private fun sameSettingItem(e1: SettingItem, e2: SettingItem): Boolean {
        // A code mismatch ends the check early. Each listed subtype has its own code, so two items
        // of different listed types return false here.
        return if (getEventCode(e1) != getEventCode(e2)) {
            false
        } else if (e1 is SettingsPageClickAction && e2 is SettingsPageClickAction) {
            e1.title == e2.title && e1.subtitle == e2.subtitle
        } else if (e1 is BuildMetadataItem && e2 is BuildMetadataItem) {
            e1.environment == e2.environment && e1.version == e2.version &&
                e1.git == e2.git && e1.deviceId == e2.deviceId && e1.brand == e2.brand
        } else if (e1 is PlanSettingRow && e2 is PlanSettingRow) {
            e1.planTitle == e2.planTitle && e1.planDescription == e2.planDescription &&
                e1.unlocksAvailable == e2.unlocksAvailable && e1.unlocksDescription == e2.unlocksDescription &&
                e1.showUnlocks == e2.showUnlocks
        } else if (e1 is ActiveSubscriptionItem && e2 is ActiveSubscriptionItem) {
            e1.planTitle == e2.planTitle && e1.planDescription == e2.planDescription &&
                e1.unlocksAvailable == e2.unlocksAvailable && e1.unlocksDescription == e2.unlocksDescription &&
                e1.showUnlocks == e2.showUnlocks
        } else if (e1 is EmptyDescriptor && e2 is EmptyDescriptor ||
            e1 is AccountFlowItem && e2 is AccountFlowItem ||
            e1 is MetadataSettingRow && e2 is MetadataSettingRow ||
            e1 is CreditsItem && e2 is CreditsItem
        ) {
            // These four subtypes have no fields compared, so sharing the type is enough.
            true
        } else if (e1 is SeamlessSyncToggleItem && e2 is SeamlessSyncToggleItem) {
            e1.enabledA == e2.enabledA && e1.enabledB == e2.enabledB
        } else {
            // Unlisted subtypes, and mixed types whose codes still matched, fall back to
            // description and key.
            e1.description == e2.description && e1.key() == e2.key()
        }
    }

    companion object {
        @JvmStatic
        fun getAnalyticsKey(e: SettingItem): String {
            val prefix =
                (if (e is SettingsPageClickAction) "clickable_" else "other_")
            return prefix + e.description
        }

        @JvmStatic
        fun getEventName(e: SettingItem): String? {
            return if (e is SettingsPageClickAction) {
                "greeting"
            } else if (e is BuildMetadataItem) {
                "build_metadata"
            } else if (e is EmptyDescriptor) {
                "dunning_promo"
            } else if (e is AccountFlowItem) {
                "account_flow"
            } else if (e is PlanSettingRow) {
                "subscription_cannot_manage"
            } else if (e is ActiveSubscriptionItem) {
                "subscription_can_manage"
            } else if (e is MetadataSettingRow) {
                "no_subscription"
            } else if (e is CreditsItem) {
                "manual_transition"
            } else if (e is SeamlessSyncToggleItem) {
                "seamless_sync_toggle"
            } else {
                e.description
            }
        }

        @JvmStatic
        fun getEventCode(e: SettingItem): Int {
            return if (e is SettingsPageClickAction) {
                100
            } else if (e is BuildMetadataItem) {
                101
            } else if (e is EmptyDescriptor) {
                102
            } else if (e is AccountFlowItem) {
                103
            } else if (e is PlanSettingRow) {
                104
            } else if (e is ActiveSubscriptionItem) {
                105
            } else if (e is MetadataSettingRow) {
                106
            } else if (e is CreditsItem) {
                107
            } else if (e is SeamlessSyncToggleItem) {
                108
            } else {
                // The fallback is the description's hash, so two unlisted items with equal
                // descriptions always share a code.
                e.description.hashCode()
            }
        }
    }
}
