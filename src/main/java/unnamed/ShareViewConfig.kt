/*
 * Share view visibility value paired with an optional click listener.
 */
package unnamed

import android.view.View

internal data class ShareViewConfig(
    val visibility: Int,
    val clickListener: View.OnClickListener?
)
