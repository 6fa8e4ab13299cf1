/*
 * Presents an overflow menu item from a ViewModel. At construction, init fetches resources and
 * three services from AppContainer.component. bind stores the view that get returns, and resume
 * and click each launch a coroutine in viewModelScope. Because view is lateinit, calling get
 * before bind throws.
 */
package unnamed

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DownloadPresenter2(bundle: Bundle?) : ViewModel(), ModuleEntity2 {
    var loaded = false
    var model: ReaderStyle? = null
    lateinit var view: OverflowMenuItemBinder
    val resources: Resources
    val downloads: ItemFactory2
    val analytics: StopAlternateSampleCase
    val settings: CaseHandler

    init {
        val component = AppContainer.component
        resources = ResourceUtils.getResources(component.context)
        downloads = component.itemFactory()
        analytics = component.stopAlternateSampleCase()
        settings = component.caseHandler()
    }

    /**
     * This no-argument constructor delegates with a null bundle, which init never reads.
     */
    constructor() : this(null)

    override fun get(): OverflowMenuItemBinder = view

    override fun onResume() {
        viewModelScope.launch(block = PresenterCoroutine(this, null, 14))
    }

    override fun bind(view: OverflowMenuItemBinder) {
        this.view = view
    }

    override fun isSelected(): Boolean = false

    override fun onClick(view: OverflowMenuItemBinder) {
        // The loading state shows before the coroutine is launched. The safe call skips it when
        // the binder returns no download icon.
        view.downloadIcon()?.showLoading()
        viewModelScope.launch(block = BinderCoroutine(this, view, null, 29))
    }

    override fun applyStyle(style: ReaderStyle?) {
        model = style
    }
}
