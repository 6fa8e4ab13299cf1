/*
 * Writes a message into the output object held in [value]. The constructor stores that output and
 * points output.a back at this writer, so schema calls made from writeGroup and writeMessage write
 * through the same pair. A group is framed by two tags with the same field number around the
 * schema's output. A nested message gets a tag, then its serialized size, then its body, written
 * back through this writer.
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
import androidx.compose.ui.platform.AndroidComposeView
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
 * Twin of protobuf's CodedOutputStreamWriter (group writing); nothing in the app calls it.
 * Moved word for word out of TypedHolder2 and MultiAdapter (writeMessage); a library twin that stays out of the build.
 */
class CodedOutputStreamWriter {
    /**
     * Set to 9 by the constructor and read nowhere in the code shown.
     */
    private val kind: Int
    private val value: Any

    constructor(output: s44) {
        this.kind = 9
        r99.a(output, "output")
        this.value = output
        // Without this back link, schema.h in writeGroup would get no writer through output.a.
        output.a = this
    }

    fun writeGroup(fieldNumber: Int, message: Any?, schema: zke) {
        val output = value as s44
        val groupMessage = message as e4
        // The 3 here and the 4 below bracket the group's fields under one field number, so no
        // length is needed.
        output.B(fieldNumber, 3)
        schema.h(groupMessage, output.a)
        output.B(fieldNumber, 4)
    }

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, any: Any?, schema: MessageSchema2) {
        val stateList = value as CodedWriter
        val message = any as Message
        stateList.writeTagFor(fieldNumber, 2)
        // The size goes out before the body so that a reader knows where the nested message ends.
        stateList.writeLength(message.getSerializedSize(schema))
        schema.writeTo(message, this)
    }
}
