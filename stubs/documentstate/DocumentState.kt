// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// state of a document shown by the SDK's compose DocumentView (which document it shows).
package documentstate

import android.net.Uri

class DocumentState(val documentUri: Uri)
