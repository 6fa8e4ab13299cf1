// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): makes the
// state of a compose DocumentView for a document address.
package documentstate

import android.net.Uri

object DocumentStates {
    @JvmStatic
    fun create(documentUri: Uri): DocumentState = DocumentState(documentUri)
}
