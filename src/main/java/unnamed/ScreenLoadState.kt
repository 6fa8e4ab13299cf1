package unnamed

/**
 * Load state of a module list screen (BaseScreen.loadState): loading, loaded with modules, loaded
 * with none, or failed for want of a connection or for any other reason.
 */
enum class ScreenLoadState {
    LOADING,
    LOADED,
    EMPTY,
    CONNECTION_ERROR,
    OTHER_ERROR;

    companion object {
        /** True for the two failure states. */
        @JvmStatic
        fun isErrorState(state: ScreenLoadState): Boolean =
            state == CONNECTION_ERROR || state == OTHER_ERROR
    }
}
