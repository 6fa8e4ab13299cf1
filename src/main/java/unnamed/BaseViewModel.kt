package unnamed

import android.content.res.Resources

public abstract class BaseViewModel : tsh() {

    @JvmField
    public val counter: wpb<Int> = wpb<Int>(0)

    @JvmField
    public val title: wpb<String> = wpb<String>("")

    @JvmField
    public val errorMessage: wpb<String?> = wpb<String?>(null)

    @JvmField
    public val enabled: wpb<Boolean> = wpb<Boolean>(true)

    @JvmField
    public val items: wpb<Any> = wpb<Any>()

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
}
