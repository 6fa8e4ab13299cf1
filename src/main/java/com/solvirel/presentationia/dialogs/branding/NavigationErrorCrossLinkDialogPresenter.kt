package com.solvirel.presentationia.dialogs.branding

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainerHolder
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.Logger
import unnamed.LaunchDestination
import unnamed.NavigationHelper

/**
 * Presenter that defines and provides the data needed to show a "Navigation Error" dialog for an
 * attempted navigation to an unsupported app destination.
 */
class NavigationErrorCrossLinkDialogPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.AlertDialog(contextProvider) {

    override fun getPositiveButtonText(): String? = yesLabel

    override fun getMessage(): String? = body

    override fun getNegativeButtonText(): String? = noLabel

    override fun getTitle(): String? = title

    // region Configuration

    var launchDestination: LaunchDestination? = null

    /**
     * Labels are resolved once, when the presenter is built; each is null if no activity is
     * available at that moment.
     */
    private val title = contextProvider.activity?.getString(R.string.navigation_error_crosslink_title)

    private val body = contextProvider.activity?.getString(R.string.navigation_error_crosslink_body)

    private val yesLabel = contextProvider.activity?.getString(R.string.Yes)

    private val noLabel = contextProvider.activity?.getString(R.string.No)

    // endregion Configuration

    init {
        dispatchers = AppContainerHolder.appContainer.dispatchers()
    }

    // region Utilities

    private val navigationHelper: NavigationHelper =
        AppContainerHolder.appContainer.navigationHelper()

    /**
     * Cast below assumes this provider yields a Logger; any other implementation makes
     * prepare throw ClassCastException.
     */
    private val logger: Logger =
        AppContainerHolder.appContainer.loggerProvider.get()

    // endregion Utilities

    override suspend fun prepare(): Boolean {
        // The safe cast turns a missing key or a value of another type into null instead of
        // throwing.
        launchDestination = arguments?.getSerializable("launch_destination") as? LaunchDestination
        (logger as Logger).log(
            null,
            "NavigationErrorCrossLinkDialogPresenter",
            "Attempted navigation to unsupported app destination: $launchDestination."
        )
        // Logging happens before this check, so a null destination is logged too. Only a found
        // destination yields true.
        return launchDestination != null
    }

    override fun onPositiveClick() {
        // Uses whatever prepare stored; the destination is null if prepare found none.
        scope.launch { navigationHelper.open(launchDestination) }
    }

}
