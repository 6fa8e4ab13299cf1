/*
 * Settings page with one item for each entry in RemoteFeatureFlagRegistry.flags, built from the
 * entry's value when the fragment is created, under a localized toolbar title.
 */
package com.solvirel.app.account

import com.solvirel.app.reader0.R
import com.solvirel.presentation.settings.basefragment.SettingsPageFragment
import unnamed.RemoteFeatureFlagItem
import unnamed.RemoteFeatureFlagRegistry

class RemoteFeatureFlagFragment : SettingsPageFragment() {

    val uniqueFragmentTag = "RemoteFeatureFlag"

    /**
     * Items follow the iteration order of the registry's flags.
     */
    override var settingsItems: List<RemoteFeatureFlagItem> =
        RemoteFeatureFlagRegistry.flags.map { RemoteFeatureFlagItem(it.value) }

    override val toolbarTitle: String
        get() = getString(R.string.remote_feature_flags)

    companion object {
        const val TAG = "RemoteFeatureFlagFragment"
        const val ARG_ENTITY_NAME = "ARG_ENTITY_NAME"
    }
}
