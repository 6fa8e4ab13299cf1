/*
 * Dev-feature action that opens one of two survey screens. When triggered, it injects its two
 * navigation dependencies, then, in the application-wide coroutine scope, checks the survey dev
 * setting and awaits whichever navigation the setting's choice selects.
 */
package com.solvirel.app.features

import androidx.fragment.app.FragmentActivity
import com.solvirel.app.SolvirelApp
import javax.inject.Inject
import kotlinx.coroutines.launch
import platform.core.di.DependencyInjector
import platform.core.features.navigation.survey.SurveyMonkeyBuiltInNavigation
import platform.core.features.navigation.survey.SurveyMonkeyCustomNavigation

class LaunchSurveyMonkeyListener : DevFeatureAction.ActionListener {
    @Inject
    lateinit var navigateToSurveyMonkeyBuiltInActivity: SurveyMonkeyBuiltInNavigation
    @Inject
    lateinit var navigateToSurveyMonkeyCustomActivity: SurveyMonkeyCustomNavigation

    override fun onActionTriggered(activity: FragmentActivity) {
        // Injection happens here rather than at construction, so both lateinit fields are set only
        // once an action has fired.
        DependencyInjector.getComponent().inject(this)
        val applicationScope = SolvirelApp.getApplicationScope()
        applicationScope.launch {
            // With the setting off, the coroutine ends without navigating.
            if (!DevSettings.Features.surveyMonkey.isOn()) {
                return@launch
            }
            // Only this exact choice string picks the built-in screen; any other value goes to the
            // custom screen.
            if (DevSettings.Features.surveyMonkey.choice != "Built-in activity") {
                navigateToSurveyMonkeyCustomActivity().await()
            } else {
                navigateToSurveyMonkeyBuiltInActivity().await()
            }
        }
    }

}
