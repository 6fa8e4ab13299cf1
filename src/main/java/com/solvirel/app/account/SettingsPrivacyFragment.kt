/*
 * Shows the privacy settings in a RecyclerView filled by SettingsItemsAdapter, with the toolbar
 * titled for privacy. A use case for navigating to secret settings is built at construction from
 * the app component's navigator and logger providers. A gesture detector with long press enabled
 * watches every touch on the root view.
 */
package com.solvirel.app.account

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import unnamed.AppContainer
import unnamed.GestureListenerAdapter
import unnamed.NavigateToSecretSettingsUseCase
import unnamed.NavigateUseCase
import unnamed.Navigator
import unnamed.PrivacyType
import unnamed.SettingsItemsAdapter

class SettingsPrivacyFragment : SolvirelFragmentImpl() {
    lateinit var availableTypes: List<PrivacyType>

    lateinit var secretSettingCase: NavigateUseCase

    init {
        val component = AppContainer.component
        // Built in the initializer, so AppContainer.component must already be available whenever
        // the fragment is constructed, including when the system recreates it.
        secretSettingCase = NavigateToSecretSettingsUseCase(
            component.navigatorProvider.get() as Navigator,
            component.loggerProvider.get()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds every PrivacyType value in declaration order.
        availableTypes = listOf(*PrivacyType.values())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.recyclerview, container, false)
            .apply {
                val gestureDetector = GestureDetector(this@SettingsPrivacyFragment.context, GestureListenerAdapter(4, this@SettingsPrivacyFragment)).apply {
                    setIsLongpressEnabled(true)
                }
                // Each event goes to the gesture detector, and then performClick is called.
                // Returning false leaves the event unconsumed, so it continues to other handlers.
                setOnTouchListener { touchedView, event ->
                    gestureDetector.onTouchEvent(event)
                    touchedView.performClick()

                    false
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = SettingsItemsAdapter(this@SettingsPrivacyFragment, 3)
        }
        setupActionBar()
    }

    private fun setupActionBar() {
        (requireActivity() as SolvirelActionBarActivity).toolbar.setTitle(R.string.privacy)
    }

    companion object {
        private const val TAG = "SettingsPrivacyFragment"
    }
}
