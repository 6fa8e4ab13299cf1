package unnamed

/**
 * What TaskRunner2 kind 6 drives: [reload] rebuilds the model from what is stored on the device
 * (it runs on the background executor); for a logged-in user ReloadTask then runs
 * [fetchFromServer], which brings it up to date from the server. [refresh] starts that load again.
 */
interface ReloadController {
    fun reload()

    fun fetchFromServer()

    fun refresh()
}
