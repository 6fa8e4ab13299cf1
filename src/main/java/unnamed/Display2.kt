/*
 * Holds an optional viewport and an optional Datadog RUM scroll record.
 */
package unnamed

import com.datadog.android.rum.model.ViewEvent.Scroll

data class Display(
    val viewport: Viewport?,
    val scroll:   Scroll?
)
