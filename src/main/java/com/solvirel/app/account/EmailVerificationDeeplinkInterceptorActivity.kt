/*
 * Resolves an email verification view model, hooks its feedback handler to this activity, and then
 * picks one of three paths based on the activities that ActivityProvider reports as created. If an
 * auth0 AuthenticationActivity is among them, two redirect flags are written and handleRedirect
 * runs. If there is only more than one activity, just the monitor flag is written before
 * handleRedirect runs. Otherwise the view model's navigation coroutine is launched on the default
 * dispatcher, and onDestroy clears the handler set here.
 */
package com.solvirel.app.account

import kotlinx.coroutines.CoroutineScope
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.auth0.android.provider.AuthenticationActivity
import java.util.Collections
import unnamed.ActivityProvider
import unnamed.LayoutSpec
import unnamed.ContentIndex
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DispatchingThunk
import unnamed.EmailVerificationViewModel
import unnamed.ErrorReporter
import androidx.lifecycle.ViewModelProvider
import unnamed.NavigationCoroutine
import unnamed.NavigationGraphProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import unnamed.SwitchFunction1

/**
 * Intercepts the email verification deep link.
 *
 * When an auth0 AuthenticationActivity is in the activity stack, or when there is a previous
 * screen to return to, the redirect is recorded in the email verification redirect preferences
 * and the view model handles it. Otherwise the view model's navigation is launched in a coroutine.
 */
class EmailVerificationDeeplinkInterceptorActivity : AppCompatActivity(),
    NavigationGraphProvider {

    override val navigationGraph: ContentIndex get() {
        return LayoutSpec(3)
    }

    lateinit var viewModel: EmailVerificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factoryBuilder = InitializerViewModelFactoryBuilder()
        // The initializer registered here is how this factory builds EmailVerificationViewModel,
        // and the provider below uses this factory in place of the default one.
        factoryBuilder.addInitializer(EmailVerificationViewModel::class, SwitchFunction1(21) as (androidx.lifecycle.viewmodel.CreationExtras) -> EmailVerificationViewModel)
        val viewModelFactory = factoryBuilder.build()
        val viewModelProvider = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
        val modelClass = EmailVerificationViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            ErrorReporter.raiseIllegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        // The key has the same form that ViewModelProvider builds for a class by default, so any
        // lookup of this class in the same store gets this instance.
        viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as EmailVerificationViewModel

        viewModel.signalFeedbackHandler = DispatchingThunk(14, this)

        // This is a read-only snapshot, and more than one entry is taken to mean there is a screen
        // to go back to.
        val activityList = Collections.unmodifiableList(ActivityProvider.getInstance().createdActivities)
        val canGoBack = activityList.size > 1
        val hasAccountFlowActivity = activityList.any { it is AuthenticationActivity }

        val prefs = getSharedPreferences("email_verification_redirect_prefs_file", MODE_PRIVATE)

        // This check runs before canGoBack, so when an AuthenticationActivity is present the
        // account flow flag is also set, even if other screens exist.
        if (hasAccountFlowActivity) {
            val editor = prefs.edit()
            editor.putBoolean("prefs_key_redirect_activity_monitor", true)
            editor.putBoolean("prefs_key_redirect_account_flow_activity", true)
            editor.apply()

            viewModel.handleRedirect()
            return
        }

        if (canGoBack) {
            val editor = prefs.edit()
            editor.putBoolean("prefs_key_redirect_activity_monitor", true)
            editor.apply()

            viewModel.handleRedirect()
            return
        }

        // This is reached only when neither check matched, so this path writes no preferences.
        CoroutineLauncher.launch(
            CoroutineScopes.create(Dispatchers.Default),
            null,
            null,
            NavigationCoroutine(viewModel, null, 3) as suspend CoroutineScope.() -> Unit,
            3
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the view model's reference to this activity, since a ViewModel can outlive the
        // activity that created it.
        viewModel.signalFeedbackHandler = null
    }
}
