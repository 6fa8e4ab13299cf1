/*
 * A download event that carries the loaded module list, printed as Success.
 */
package unnamed

data class ModuleListSuccess(
    val moduleList: NameProvider,
) : DownloadEvent() {

    override fun toString(): String = "Success(moduleList=$moduleList)"
}
