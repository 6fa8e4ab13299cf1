/*
 * Restarts the app whenever the feature it is attached to changes, whether it turns on or off.
 */
package com.solvirel.app.features

import com.solvirel.app.SolvirelApp
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.AppCoroutineScope
import unnamed.RestartCase
import unnamed.RestartCaseImpl

class RestartAppListener : DevFeature.OnStateListener {

    lateinit var appRestartCase: RestartCase

    override fun isOn(feature: IDevFeature) = super.isOn(feature)

    /**
     * Each change builds a new RestartCaseImpl from providers in AppContainer.component and
     * injects it into appRestartCase first, so the field is set before the launched coroutine
     * reads it; restart() then runs in AppCoroutineScope.
     */
    override fun onChanged(feature: IDevFeature, isOn: Boolean) {
        with(AppContainer.component) {
            RestartAppListener_MembersInjector.injectAppRestartCase(
                this@RestartAppListener,
                RestartCaseImpl(
                    errorDialogSinkProvider.get(),
                    repositoryProvider.get(),
                    loggerProvider.get(),
                )
            )
        }

        val app = SolvirelApp.Companion.instance
        AppCoroutineScope.launch {
            appRestartCase.restart()
        }
    }
}
