package com.solvirel.app.survey.presentation

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.solvirel.app.reader0.R
import com.solvirel.app.surveymonkey.engine.SurveyFragmentCallback
import com.solvirel.app.surveymonkey.engine.SurveyMonkeyEngine
import com.solvirel.app.ui.Unbindable
import com.solvirel.app.utils.ActivityUtils
import com.surveymonkey.surveymonkeyandroidsdk.SurveyListener
import javax.inject.Inject
import org.json.JSONObject
import platform.core.di.DependencyInjector
import platform.core.navigation.graph.AppNavigationGraph
import unnamed.ContentIndex
import platform.core.routing.host.NavigationHost

class SurveyActivity : Unbindable(), SurveyListener, NavigationHost {

    @Inject
    lateinit var surveyMonkeyEngine: SurveyMonkeyEngine

    @Inject
    lateinit var navGraph: AppNavigationGraph

    override val navigationGraph: ContentIndex get() {
        return navGraph
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupSurveyEngine, which reads the injected engine.
        DependencyInjector.get().inject(this)

        setContentView(R.layout.framelayout)

        // The !! throws if this activity has no support action bar.
        supportActionBar!!.c(true)

        setupSurveyEngine()
    }

    private fun setupSurveyEngine() {
        surveyMonkeyEngine.launch(this, object : SurveyFragmentCallback {
            override fun onFragmentReady(surveyFragment: Fragment, tag: String?) {
                if (!ActivityUtils.isAlive(this@SurveyActivity)) {
                    val transaction = supportFragmentManager.b()
                    transaction.a(R.id.frame, surveyFragment, tag)
                    transaction.a()
                }
            }
        })
    }

    /**
     * This callback and the one taking a JSONObject both end the activity, so no survey outcome
     * keeps the screen open.
     */
    override fun a(closedSurvey: com.surveymonkey.surveymonkeyandroidsdk.SurveyError?) {
        finish()
    }

    override fun a(surveyResult: JSONObject?) {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The action bar's home button behaves like back.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
