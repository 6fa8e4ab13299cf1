/*
 * Hosts a survey as a single activity in which each survey point appears as a fragment in one
 * container. onCreate finishes at once if there is no TalsanoSdk instance or if displayEngine.l()
 * is null. Otherwise it passes the activity and a per-instance session id to displayEngine.R,
 * restores the retained state, sets up the window, content, back handling and background. While
 * the activity is resumed, pointListener is registered with displayEngine.w(), and every display
 * request it receives swaps in the fragment for that point. onDestroy hands the session id to
 * displayEngine.h. e() clears the background and finishes.
 */
package com.talsano.surveys

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.presentation.base.SurveyPointFragment
import java.util.UUID
import qd0.j_2
import xd0.d_2
import xd0.h_2
import unnamed.TalsanoSdk

class SurveyActivity : AppCompatActivity(), xd0.a_2 {
    var displayEngine: d_2? = null
        private set

    var retainedState: h_2? = null
        private set

    /**
     * The listener is kept in a field so the same object is passed to w().a in onResume and to
     * w().c in onPause.
     */
    private val pointListener = j_2.a_2<SurveyPointDisplayRequest> {
        showSurveyPoint(it)
    }

    /**
     * The id is random for each activity instance. The same value goes to R in onCreate and to h
     * in onDestroy. An instance recreated after a configuration change gets a new id.
     */
    private val sessionId = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val control = TalsanoSdk.instance ?: run {
            finish()
            return
        }

        // The cast throws a ClassCastException if the SDK's engine is not a d_2. A null engine
        // makes the l() check below finish the activity.
        displayEngine = control.displayEngine as d_2?

        if (displayEngine?.l() == null) {
            finish()
            return
        }

        displayEngine?.R(this, sessionId)
        retainedState = loadRetainedState()

        // The !! cannot fail here: a null displayEngine makes displayEngine?.l() null, which
        // already returned above.
        applyWindowInsets(displayEngine!!)

        applyEnterTransition()

        setContentView(R.layout.activity_talsano_survey)
        registerBackCallback()
        applyBackgroundColor()
    }

    override fun onDestroy() {
        super.onDestroy()
        displayEngine?.h(sessionId)
        // On a configuration change the same h_2 is handed to the next instance through
        // onRetainCustomNonConfigurationInstance, so a() is called only when the activity is
        // finishing for good.
        if (!isChangingConfigurations) {
            retainedState?.a()
        }
    }

    override fun e() {
        clearBackground()
        finish()

        // applyExitTransition runs right after finish(), which is where a pending close transition
        // has to be set, and only for the micro theme.
        if (isMicroTheme()) {
            applyExitTransition()
        }
    }

    override fun onPause() {
        super.onPause()
        displayEngine?.w()?.c(pointListener)
    }

    override fun onResume() {
        super.onResume()
        displayEngine?.w()?.a(pointListener)
    }

    override fun onRetainCustomNonConfigurationInstance(): Any? = retainedState

    private fun showSurveyPoint(pointDisplayRequest: SurveyPointDisplayRequest) {
        val surveyPoint = pointDisplayRequest.surveyPoint
        // The tag is the point id as a string, for example id 42 gives "42". A fragment already in
        // the manager under that tag is reused instead of being built again.
        val surveyPointTag = "${surveyPoint.id}"
        val newFragment = supportFragmentManager.findFragmentByTag(surveyPointTag) as? SurveyPointFragment
            ?: createFragment(surveyPoint)

        val currentShownFragment = supportFragmentManager.findFragmentById(R.id.survey_point_container) as? SurveyPointFragment
        // A point that is already on screen is not replaced, so a repeated request does not replay
        // the slide animation.
        if (newFragment != currentShownFragment) {
            showFragment(newFragment, pointDisplayRequest.isNavigatingBack, surveyPointTag)
        }
    }

    private fun clearBackground() {
        findViewById<View>(R.id.survey_point_container)?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun createFragment(surveyPoint: SurveyPoint): SurveyPointFragment {
        // checkNotNull throws an IllegalStateException if fromString does not recognise the answer
        // type or if displayEngine.N() is null.
        val surveyAnswerType = checkNotNull(SurveyAnswerType.fromString(surveyPoint.answerType))
        val fragment = checkNotNull(displayEngine?.N())
            .a(surveyAnswerType)

        val arguments = Bundle()
        arguments.putParcelable("SURVEY_POINT", surveyPoint)
        fragment.arguments = arguments

        return fragment
    }

    /**
     * A fresh start has no last instance, so a new h_2 is created. After a configuration change
     * the retained object is reused.
     */
    private fun loadRetainedState(): h_2 = (lastCustomNonConfigurationInstance as h_2?) ?: h_2()

    private fun isMicroTheme(): Boolean {
        val themeType = displayEngine?.l()?.theme?.type
        return themeType == ThemeType.MICRO
    }

    private fun applyExitTransition() {
        val exitAnim = R.anim.talsano_slide_out_to_bottom
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From API 34 overrideActivityTransition is used. Older versions fall back to the
            // deprecated overridePendingTransition. An enter animation of 0 means no animation for
            // the activity underneath.
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, exitAnim)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, exitAnim)
        }
    }

    private fun applyEnterTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, 0)
        }
    }

    private fun registerBackCallback() {
        // The callback is always enabled, so the system back action never finishes the activity
        // directly. It calls displayEngine.Z() instead.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    displayEngine?.Z()
                }
            }
        )
    }

    private fun showFragment(newFragment: SurveyPointFragment, isNavigatingBack: Boolean, surveyPointTag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // Animations are skipped when hf0.a_2.a reports so for this context
        if (!hf0.a_2.a(this)) {
            // Going back slides the new point in from the left and the old one out to the right,
            // and going forward does the opposite. The same pair is reused for the pop animations.
            val anim = if (isNavigatingBack) R.anim.talsano_slide_in_from_left else R.anim.talsano_slide_in_from_right
            val exitAnim = if (isNavigatingBack) R.anim.talsano_slide_out_to_right else R.anim.talsano_slide_out_to_left

            fragmentTransaction.setCustomAnimations(
                anim,
                exitAnim,
                anim,
                exitAnim
            )
        }

        fragmentTransaction
            .replace(R.id.survey_point_container, newFragment, surveyPointTag)
            .commit()
    }

    private fun applyBackgroundColor() {
        val colorScheme = displayEngine?.k()
        // Only a MicroColorScheme gets a tint. For it, the answer colour and the
        // SurveyBackgroundDim opacity are passed to ze0.a_2.a, and the result becomes the
        // container background. clearBackground resets it to transparent.
        if (colorScheme !is MicroColorScheme) return

        val opacityValue = MicroColorControlOpacity.SurveyBackgroundDim.opacityValue
        val dimmedColor = ze0.a_2.a(colorScheme.answer, opacityValue)
        findViewById<View>(R.id.survey_point_container).setBackgroundColor(dimmedColor)
    }

    private fun applyWindowInsets(displayEngine: d_2) {
        // The layout direction comes from displayEngine.n(). Setting decorFitsSystemWindows to
        // false lets the content draw behind the system bars.
        window.decorView.layoutDirection = displayEngine.n()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the window may also extend into a display cutout on the short edges.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
