/*
 * Alert title and message, passed as data with AnalyticsLogger2(29).
 */
package unnamed

data class ShowAlertDialog(
    val title: String,
    val message: String
) : AnalyticsLogger2(29)
