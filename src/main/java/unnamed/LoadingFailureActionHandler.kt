/*
 * Handles the reader loading-failure dialog by its player state. Playing returns to the site map
 * at once. Failed first asks the presenter for the app update case and returns only when an update
 * is optional, required or available.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import com.solvirel.presentationia.dialogs.reader.ReaderLoadingFailureDialogPresenter

class LoadingFailureActionHandler(
    private val presenter: ReaderLoadingFailureDialogPresenter,
) {

    suspend fun handleDialogAction() {
        when(presenter.dialogData.playerState) {
            PlayerState.Playing -> {
                navigateToSimpleDestination()
            }
            PlayerState.Failed -> {
                when(presenter.caseToNavigateAppVersionUpdate(AppUpdateRequest())) {
                    UpdateOptional, UpdateRequired, UpdateAvailable -> {
                        navigateToSimpleDestination()
                    }
                    UpToDate -> Unit
                }
            }
        }
    }

    /**
     * Both branches navigate through this, using a ReturnBackUpSiteMap built from null.
     */
    suspend fun navigateToSimpleDestination() {
        presenter.caseToNavigateToSimpleDestination(ReturnBackUpSiteMap(null))
    }
}
