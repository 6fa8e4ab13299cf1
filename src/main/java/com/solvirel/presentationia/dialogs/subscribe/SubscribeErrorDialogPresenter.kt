/*
 * Fills an error dialog's title, body and button label from the presenter's bundle, read under
 * `ErrorDialogKey` keys. A positive click navigates to the Dismiss destination through an injected
 * use case.
 */
package com.solvirel.presentationia.dialogs.subscribe

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import di.AppComponent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.ErrorDialogKey
import navigation.NavigationDestination
import usecase.NavigateToSimpleDestination

class SubscribeErrorDialogPresenter(
    private val contextProvider: SolvirelDialogPresenter.ContextProvider
) : SolvirelDialogPresenter.Default(contextProvider) {

    @Inject
    lateinit var caseToNavigateSimpleDestination: NavigateToSimpleDestination

    /**
     * Falls back to the localized Close string when the bundle or the key is missing; the result
     * is null only if no activity is available either.
     */
    override fun getPositiveButtonText(): String? = bundle?.getString(ErrorDialogKey.BUTTON.key)
        ?: contextProvider.activity?.getString(R.string.Close)

    override fun getMessage(): String? = bundle?.getString(ErrorDialogKey.BODY.key)

    override fun getTitle(): String? = bundle?.getString(ErrorDialogKey.TITLE.key)

    init {
        // Injection runs in the constructor, so the lateinit use case is set before any click can
        // reach `onPositiveClick`.
        AppComponent.getInstance().inject(this)
    }

    override fun onPositiveClick() {
        // Each click launches in a new scope on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            caseToNavigateSimpleDestination.execute(NavigationDestination.Dismiss, Dispatchers.Main)
        }
    }
}
