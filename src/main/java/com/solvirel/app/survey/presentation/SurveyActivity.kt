/*
 * A screen that hosts a survey. After injection it sets a plain frame layout and asks the survey
 * engine to launch, then adds the fragment the engine hands back into that frame. Both
 * single-letter listener overloads end the activity, one receiving a survey error and one a JSON
 * result. The up arrow in the action bar is routed to the back action.
 */
package com.solvirel.app.survey.presentation

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.solvirel.app.reader0.R
import com.solvirel.app.surveymonkey.engine.SurveyFragmentCallback
import com.solvirel.app.surveymonkey.engine.SurveyMonkeyEngine
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.GeneralUtils
import com.surveymonkey.surveymonkeyandroidsdk.SurveyListener
import javax.inject.Inject
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.LayoutSpec
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider

class SurveyActivity : SolvirelActionBarActivity(), SurveyListener, NavigationGraphProvider {

    @Inject
    lateinit var surveyMonkeyEngine: SurveyMonkeyEngine

    @Inject
    lateinit var navGraph: LayoutSpec

    /**
     * Exposes the injected layout spec as the navigation graph this activity provides.
     */
    override val navigationGraph: ContentIndex get() {
        return navGraph
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupSurveyEngine, which uses the injected engine.
        AppContainer.component.injectSurveyActivity(this)

        setContentView(R.layout.framelayout)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setupSurveyEngine()
    }

    private fun setupSurveyEngine() {
        surveyMonkeyEngine.launch(this, object : SurveyFragmentCallback {
            override fun onFragmentReady(surveyFragment: Fragment, tag: String?) {
                // The callback may fire after the activity is finishing or destroyed; in that case
                // no transaction is committed.
                if (!GeneralUtils.isDestroyedOrFinishing(this@SurveyActivity)) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(R.id.frame, surveyFragment, tag)
                    transaction.commit()
                }
            }
        })
    }

    override fun a(closedSurvey: com.surveymonkey.surveymonkeyandroidsdk.SurveyError?) {
        finish()
    }

    override fun a(surveyResult: JSONObject?) {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Home still falls through to the superclass, so the returned value is whatever it decides
        // rather than a fixed true.
        return super.onOptionsItemSelected(item)
    }

}
