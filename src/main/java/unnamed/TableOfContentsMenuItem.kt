/*
 * Backs an overflow-menu entry that opens the table of contents. Construction takes Resources and
 * an AnnotationSaver from AppContainer.component. bindMenuItem fills the binder's icon and title
 * and passes it the listener given to setListener. Selecting the item launches the open request in
 * viewModelScope.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.viewModelScope

import com.solvirel.app.reader0.R

import kotlinx.coroutines.launch

class TableOfContentsMenuItem @JvmOverloads constructor(
    bundle: Bundle? = null
) : ViewModel(), PresenterContract {
    override val isEnabled: Boolean = true
    private lateinit var resources: Resources
    private val preferences: AnnotationSaver
    override lateinit var view: OverflowMenuItemBinder
    private var listener: ReaderStyle? = null

    init {
        val component = AppContainer.component
        resources = ResourceUtils.getResources(component.context)
        preferences = component.annotationSaver()
    }

    override fun onItemSelected() {
        viewModelScope.launch {
            TableOfContentsEvents.requestOpen()
        }
    }

    override fun bindMenuItem(binder: OverflowMenuItemBinder) {
        // The safe call skips this step when the binder has no download icon.
        binder.downloadIcon?.hide()
        binder.setIconResource(R.drawable.toc_list_24)
        binder.setTitle(resources.getString(R.string.menu_toc))
        // Passes the most recently set listener, which may be null. setListener has to run before
        // binding for the binder to receive it.
        binder.setPresenter(listener)
    }

    override fun setListener(listener: ReaderStyle?) {
        this.listener = listener
    }
}
