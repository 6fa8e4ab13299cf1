/*
 * Hosts a ViewPager2 of share-quote tabs and, when the host is a SolvirelActionBarActivity, binds
 * that activity's TabLayout to the pager. On first creation it reads docId from the arguments and
 * shows a toast when the quote was truncated. On later creations it restores docId and the
 * selected tab from saved state. onViewCreated sets the pager adapter before attaching a
 * TabLayoutMediator. The mediator's callback leads to configureTab for each tab. configureTab sets
 * up the tab strip, adds selectedTabListener, labels the tab and moves the pager to selectedTab.
 * onDestroyView removes that listener from the activity's tab layout.
 */
package com.solvirel.presentation.share_quote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import unnamed.FeedbackConstants
import unnamed.ShareQuotePagerAdapter
import unnamed.ShareQuoteTab
import unnamed.ShareQuoteTabListener
import unnamed.StaticToaster
import unnamed.TabConfig
import unnamed.TabState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.DispatchingCallback

class ShareQuotePagerFragment : SolvirelFragmentImpl() {

    /**
     * Set in onCreateView, so setupViewPager and configureTab must run after it.
     */
    private lateinit var viewPager: ViewPager2
    private var pagerAdapter: ShareQuotePagerAdapter? = null

    /**
     * Saved as its ordinal and restored by indexing ShareQuoteTab.values(), so reordering the enum
     * entries changes which tab a saved state selects.
     */
    var selectedTab: ShareQuoteTab = ShareQuoteTab.IMAGE_TAB
    var docId: Int = 0

    private fun buildViewPager2TabLayout() {
        // Tabs are built only under a SolvirelActionBarActivity. Elsewhere the pager shows with no
        // tab strip.
        getActionBarActivity()?.let { solvirelActionBarActivity ->
            solvirelActionBarActivity.showTabLayout()
            // attach() builds one tab per adapter item and calls the callback for each one. It
            // needs the adapter to be set already, which the call order in onViewCreated ensures.
            TabLayoutMediator(
                solvirelActionBarActivity.tabLayout,
                viewPager,
                DispatchingCallback(0, solvirelActionBarActivity, this)
            ).attach()
        }
    }

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance is not recreated on configuration changes, so onCreate does not run
        // again then. The saved-state branch below serves recreation after process death.
        retainInstance = true
        setHasOptionsMenu(true)

        if (savedInstanceState == null) {
            arguments?.let {
                // Shown only on first creation. maxLength chooses the plural form and is also
                // formatted into the message.
                if (it.getBoolean(FeedbackConstants.IS_QUOTE_TRUNCATED_KEY)) {
                    val maxLength = resources.getInteger(R.integer.share_quote_max_length)
                    StaticToaster.showToast(
                        1,
                        resources.getQuantityString(
                            R.plurals.share_quote_truncated_text_toast,
                            maxLength,
                            maxLength
                        )
                    )
                }

                // Defaults to 0 when the arguments have no doc id.
                docId = it.getInt(FeedbackConstants.DOC_ID_KEY, 0)
            }
        } else {
            // retrieve the state
            selectedTab = ShareQuoteTab.values()[
                savedInstanceState.getInt(
                    KEY_SELECTED_TAB,
                    0
                )
            ]

            // The doc id is read without a default, so an absent key gives 0.
            docId = savedInstanceState.getInt(KEY_DOC_ID)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the ordinal is stored, and onCreate turns it back into an enum entry.
        outState.putInt(KEY_SELECTED_TAB, selectedTab.ordinal)
        outState.putInt(KEY_DOC_ID, docId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        (inflater.inflate(R.layout.view_pager2, container, false) as ViewPager2).apply {
            // The inflated pager is both the fragment's root view and the viewPager field.
            viewPager = this
        }

    private fun setupViewPager() {
        pagerAdapter = ShareQuotePagerAdapter(this, this)

        viewPager.adapter = pagerAdapter
        viewPager.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before buildViewPager2TabLayout, because the mediator's attach needs the
        // adapter.
        setupViewPager()
        buildViewPager2TabLayout()
    }

    override fun onDestroyView() {
        // Removes the listener that configureTab added, before the view goes away.
        getActionBarActivity()?.tabLayout?.removeOnTabSelectedListener(selectedTabListener)
        super.onDestroyView()
    }

    /**
     * A single instance is kept so that removal in onDestroyView matches the listener that was
     * added.
     */
    private val selectedTabListener = ShareQuoteTabListener(this)

    private fun getActionBarActivity(): SolvirelActionBarActivity? {
        // Returns null when the fragment is detached or hosted by any other activity.
        return if (activity is SolvirelActionBarActivity) {
            activity as? SolvirelActionBarActivity
        } else {
            null
        }
    }

    companion object {
        /** Configures one tab of the pager's strip (DispatchingCallback's tab branch). */
        @JvmStatic
        fun configureTab(
            solvirelActionBarActivity: SolvirelActionBarActivity,
            fragment: ShareQuotePagerFragment,
            tab: TabLayout.Tab,
            position: Int
        ) {
            // with(fragment) reaches the fragment's private viewPager, selectedTabListener and
            // selectedTab, which the companion may access.
            with(fragment) {
                // This block runs once for each tab position the mediator configures.
                solvirelActionBarActivity.tabLayout.run {
                    setTabConfig(TabConfig.LIBRARY)
                    setupTabSelectedListener()
                    addOnTabSelectedListener(selectedTabListener)
                }

                // The position indexes ShareQuoteTab.values(), so the adapter's item order must
                // match the enum order.
                tab.text = solvirelActionBarActivity.getString(ShareQuoteTab.values()[position].tabTitleRes)
                tab.setCustomView(R.layout.library_tablayout_tab)

                // Only the tab whose position equals the saved ordinal is marked SELECTED, for
                // example position 0 when selectedTab is IMAGE_TAB.
                if (selectedTab.ordinal == position) {
                    solvirelActionBarActivity.tabLayout.setTabState(tab, TabState.SELECTED)
                }

                // Every tab's call targets the same item, so the pager settles on selectedTab.
                viewPager.setCurrentItem(selectedTab.ordinal)
            }
        }


        private const val TAG = "ShareQuotePagerFragment"

        /**
         * These keys are used only by onCreate and onSaveInstanceState in this class.
         */
        private const val KEY_SELECTED_TAB = "selected_tab"
        private const val KEY_DOC_ID = "doc_id"
    }
}
