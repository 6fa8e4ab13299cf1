package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog builder, AppCompat's AlertDialog.Builder under the name its callers use
 * (LicenseInfoDialogFragment builds the open source licenses dialog with it: setView,
 * setPositiveButton, create).
 */
open class JumpBackInDialogBuilder(context: Context) : AlertDialog.Builder(context)
