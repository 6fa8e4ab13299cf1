/*
 * Page load failure event; code and message may each be null.
 */
package unnamed

data class PageLoadError(val errorCode: Int?, val errorMessage: String?) : PageLoadEvent {
    override fun toString(): String = "OnPageLoadError(errorCode=$errorCode, errorMessage=$errorMessage)"
}
