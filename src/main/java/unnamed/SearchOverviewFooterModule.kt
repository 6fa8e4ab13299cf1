/*
 * Backs the footer card of a search overview. It keeps each module set on it and turns it into a
 * localized view-all label naming the module's content type, which it publishes through liveText.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.res.Resources

import com.solvirel.app.reader0.R

class SearchOverviewFooterModule(
    host: PageViewHost,
) : ModuleComponent() {
    override val config = host
    override val info = CardLayoutType.CLIENT_SEARCH_OVERVIEW_FOOTER

    val liveText: MutableLiveData<String> = MutableLiveData()
    /**
     * This is the same object as liveText, not a copy, so observers of either one see every
     * update.
     */
    val liveTextCopy: MutableLiveData<String> = liveText
    val scope: UseCaseHandler = AppContainer.component.createUseCaseHandler()
    val resources: Resources = ResourceUtils.getResources(AppContainer.component.context)

    /** The footer module last set; its "view all" tap (ClickDispatcher 18, ViewModelJob 17) opens it. */
    var module: SearchOverviewFooterModuleEntity? = null

    override fun setModule(module: ModuleEntity) {
        (module as SearchOverviewFooterModuleEntity).let {
            this.module = it
            liveText.setValue(resources.getString(R.string.view_all_x, it.contentType.apiValue))
        }
    }
}
