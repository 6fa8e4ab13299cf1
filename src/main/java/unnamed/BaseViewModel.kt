package unnamed

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

public abstract class BaseViewModel : ViewModel() {

    @JvmField
    public val counter: MutableLiveData<Int> = MutableLiveData<Int>(0)

    @JvmField
    public val title: MutableLiveData<String> = MutableLiveData<String>("")

    /** The download progress in percent the download icon draws (DownloadIcon.onDraw); null while none. */
    @JvmField
    public val errorMessage: MutableLiveData<Int?> = MutableLiveData<Int?>(null)

    @JvmField
    public val enabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    @JvmField
    public val items: MutableLiveData<Any> = MutableLiveData<Any>()

    @JvmField
    public var repository: CaseImpl

    public lateinit var resources: Resources

    /**
     * AppContainer.component must be set before any subclass is constructed; prepare runs after
     * the repository is taken and before resources are read.
     */
    init {
        val component = AppContainer.component
        this.repository = component.provideRepository()
        component.prepare()
        this.resources = ResourceUtils.getResources(component.context)
    }

    /**
     * Reloads the state the download icon shows (DownloadIcon starts it on each new view model);
     * a view model with no download state has nothing to reload.
     */
    public open suspend fun refreshDownloadState() {
    }
}
