/*
 * Handles the three attachment choices of the MessagingActivity held in value: a document picked
 * with the activity's MIME type list, media picked through its picker, or a photo taken with the
 * camera. The photo path first asks the activity for a new URI to save the picture under and
 * stores it in the activity's e field. The capture then starts with that URI, or the camera
 * permission is requested instead.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.card.MaterialCardView
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import zendesk.classic.messaging.MessagingActivity
import kotlin.reflect.KClass

/**
 * Twin of Zendesk classic messaging's attachment menu callbacks on MessagingActivity (document, media, camera pickers); nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class MessagingAttachmentMenuCallbacks : DocumentPickerCallbacks {
    override fun onSelectDocumentClicked() {
        // value is cast to MessagingActivity here and in each callback, so it must hold that
        // activity; any other type throws ClassCastException.
        val picker = (value as MessagingActivity).N
        val mimeTypes = MessagingActivity.O
        picker.documentPicker.a(mimeTypes, null)
    }

    override fun onSelectMediaClicked() {
        (value as MessagingActivity).N.a()
    }

    override fun onTakePhotoClicked() {
        val messagingActivity = value as MessagingActivity
        messagingActivity.e = messagingActivity.K.createUriToSaveTakenPicture()
        // Capture starts at once only when CAMERA is already granted (a result of 0,
        // PackageManager.PERMISSION_GRANTED). Otherwise the permission is requested with request
        // code 1001 and nothing is captured in this call.
        if (kp4.checkSelfPermission(messagingActivity.L.a, "android.permission.CAMERA") == 0) {
            messagingActivity.N.b(messagingActivity.e)
            return
        }
        ActivityCompat.requestPermissions(messagingActivity.L.a, arrayOf("android.permission.CAMERA"), 1001)
    }
}
