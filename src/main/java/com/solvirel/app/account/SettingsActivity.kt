/*
 * Hosts the settings screens in a single frame layout, starting with SettingsTopFragment, and
 * passes results from child flows back to its caller. Results for request code 9 are mapped to a
 * RequestStep. Most steps close this activity with the same result code, and the document, browse
 * and interest steps also forward the returned data. The contact-us step opens HelpCenterActivity
 * under the same request code, so its result comes back through this same branch.
 */
package com.solvirel.app.account

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.settings.fragment.SettingsTopFragment
import com.solvirel.app.constants.Analytics
import unnamed.LayoutSpec
import unnamed.Logger
import unnamed.ApplicationServices
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider
import unnamed.RequestStep
import unnamed.ResultStepParser

class SettingsActivity : SolvirelActionBarActivity(),
    NavigationGraphProvider {

    lateinit var navGraph: LayoutSpec

    init {
        // Assigned in the initializer, so the lateinit property is set before navigationGraph can
        // be read.
        navGraph = LayoutSpec(12)
    }

    override val navigationGraph: ContentIndex get() {
        return navGraph
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.framelayout)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.Settings)

        // On recreation the fragment manager restores the existing fragment, so the top fragment
        // is added and the open event logged only on first creation.
        if (savedInstanceState == null) {
            Analytics.SettingsAnalytics.logSettingsOpened()
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame, SettingsTopFragment(), null)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 9) {
            Logger.logVerbose(
                TAG, "onActivityResult: request to cancel with resultCode ${
                    ResultStepParser.fromResultCode(
                        resultCode
                    )
                }"
            )

            // The result code is parsed a second time here. Codes that match no step are only
            // logged, and the activity stays open.
            when (ResultStepParser.fromResultCode(resultCode)) {
                RequestStep.STAY, RequestStep.CANCEL, RequestStep.PAUSE,
                RequestStep.LITE, RequestStep.EXTEND -> {
                    setResult(resultCode)
                    finish()
                }

                RequestStep.CONTACT_US -> {
                    val intent = Intent(this, HelpCenterActivity::class.java)
                    intent.putExtra("ARG_CONTACT_US", true)
                    startActivityForResult(intent, 9)
                }

                RequestStep.OPEN_DOCUMENT, RequestStep.OPEN_BROWSE, RequestStep.OPEN_INTEREST -> {
                    // Unlike the steps above, these forward the data intent, so whatever it
                    // carries reaches the caller.
                    setResult(resultCode, data)
                    finish()
                }

                else -> {
                    Logger.logInfoWithTag(TAG, "No matching Result code in onActivityResult")
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Makes the up arrow enabled in onCreate act like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "SettingsActivity"
    }
}
