/*
 * Hosts the share-quote pager fragment in the content area, with a close icon as the up button
 * that acts like Back. On first creation it attaches a ShareQuotePagerFragment that receives the
 * launching intent's extras. Each read of navigationGraph returns a new EmptyMetadataProvider.
 */
package com.solvirel.app.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.solvirel.app.reader0.R
import com.solvirel.presentation.share_quote.ShareQuotePagerFragment
import unnamed.ContentIndex
import unnamed.EmptyMetadataProvider
import unnamed.NavigationGraphProvider

class ShareQuoteActivity : SolvirelActionBarActivity(), NavigationGraphProvider {
    private val contentArea: Int = R.id.solvirel_content

    override val navigationGraph: ContentIndex
        get() = EmptyMetadataProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.close_24)
        supportActionBar!!.setTitle(getString(R.string.share_quote))

        if (findViewById<View?>(contentArea) != null) {
            // After recreation the fragment manager restores the earlier fragment, so adding
            // another here would stack a duplicate over it.
            if (savedInstanceState != null) {
                return
            }
            applyFragment()
        }
    }

    private fun applyFragment() {
        val fragment = ShareQuotePagerFragment().apply { arguments = intent.extras }

        supportFragmentManager.beginTransaction().apply {
            add(contentArea, fragment, null)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through the back dispatcher, so the close icon follows the same path as the
            // system Back action.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
