package unnamed

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.solvirel.app.reader0.R

/**
 * View model of the editors' list header row: the list's title, its description and the
 * "Created by" line shown beside the app's logo. ModuleViewFactory binds the three streams through
 * EditorialHeaderBinder, which hides an empty description or created-by line.
 */
class EditorialListHeaderViewModel(override val config: PageViewHost) : ModuleComponent() {

    override val info: CardLayoutType = CardLayoutType.CLIENT_EDITORIAL_LIST_HEADER

    private val resources: Resources = ResourceUtils.getResources(AppContainer.component.context)

    @JvmField
    val titleData = MutableLiveData<String?>()
    @JvmField
    val descriptionData = MutableLiveData<String?>()
    @JvmField
    val createdByData = MutableLiveData<String?>()

    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException for any module that is not an EditorialListHeaderModuleEntity.
        val header = module as EditorialListHeaderModuleEntity
        titleData.value = header.title
        descriptionData.value = header.description
        createdByData.value = resources.getString(R.string.created_by)
    }
}
