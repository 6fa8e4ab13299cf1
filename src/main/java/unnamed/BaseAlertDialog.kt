/*
 * Abstract base for an alert dialog that holds its content, arguments and shown flag, and runs
 * coroutines on a Main-dispatched scope. showAlert fills alertContent from caseToViewAlertDialog
 * unless the arguments already contain a title or body. The open title, body and footer properties
 * read that content and are null until it loads. Subclasses override the remaining text properties
 * and the empty lifecycle hooks.
 */
package unnamed

import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import android.content.res.Resources
import android.os.Bundle
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BaseAlertDialog internal constructor(internal val host: ContextProvider) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched on this
     * scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Stays null until showAlert receives an AlertContentResult, so isContentMissing reports true
     * before then.
     */
    var alertContent: AlertDialogModel? = null

    var formDialog: DefaultFormDialog? = null
    var dialogArguments: Bundle? = null
    var wasShown: Boolean = false
    lateinit var caseToViewAlertDialog: ViewAlertDialogCase

    init {
        // Resolved during construction, so AppContainer.component must be set up before any dialog
        // is created.
        caseToViewAlertDialog = AppContainer.component.provideCaseToViewAlertDialog()
    }

    open val title: String?
        get() = alertContent?.title

    open val body: String?
        get() = alertContent?.body

    open val subtitle: String?
        get() = null

    open val negativeText: String?
        get() = null

    open val footer: String?
        get() = alertContent?.footer

    open val linkText: String?
        get() = null

    open fun onShow() {

    }

    open fun onStart() {

    }

    open fun onResume() {

    }

    open fun onPause() {

    }

    open fun onDismiss() {

    }

    val resources: Resources?
        get() = host.activity?.resources

    open val isContentMissing: Boolean
        get() = alertContent == null

    open suspend fun showAlert(): Boolean {
        // Arguments that already carry a title or body need no content from the case
        if (dialogArguments?.containsKey("title") == true) {
            return true
        }
        if (dialogArguments?.containsKey("body") == true) {
            return true
        }
        val result = caseToViewAlertDialog.execute(Unit)
        (result as? AlertContentResult)?.let { alertContent = it.content }
        return true
    }
}
