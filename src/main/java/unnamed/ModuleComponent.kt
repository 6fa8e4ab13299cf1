package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model behind one module of a content page: it is handed the module's entity through
 * setModule, tells which card layout draws it (info) and which page hosts it (config).
 * launchAction starts whatever the module loads on its own; subclasses that load something call
 * this first and then start their task.
 */
abstract class ModuleComponent : ViewModel() {
    abstract val info: CardLayoutType
    abstract val config: PageViewHost

    abstract fun setModule(module: ModuleEntity)

    open fun launchAction() {
    }
}
