/*
 * UI event that carries the clicked deeplink's URL as a plain string.
 */
package unnamed

data class DeeplinkClicked(val url: String) : UiEvent
