/*
 * Holds a grid card's title and image address as live data, filled by setModule from an
 * InterestModule; config returns the host given to the constructor.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class InterestGridViewModel(val stateSource: PageViewHost) : ModuleComponent() {

    override val info = CardLayoutType.INTEREST_GRID

    val mutableTitle = MutableLiveData<String>()
    val title: MutableLiveData<String> = mutableTitle

    val mutableImageUrl = MutableLiveData<String>()
    val imageUrl: MutableLiveData<String> = mutableImageUrl

    val repository: AnnotationSaver = AppContainer.component.annotationSaver()
    val application = AppContainer.component.application

    override fun setModule(module: ModuleEntity) {
        // A module of any other type throws ClassCastException here, before either value changes.
        module as InterestModule
        mutableTitle.setValue(module.title)
        // Group modules show a bundled drawable instead of the remote image
        mutableImageUrl.setValue(if (module.isGroup) {
            "android.resource://" + application.packageName + "/2131231767"
        } else {
            module.imageUrl
        })
    }

    override val config: PageViewHost
        get() = stateSource
}
