package unnamed

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.parcelize.Parcelize

/**
 * A push message as it arrives from Firebase: its notification type, title and message, and the
 * optional "data" JSON (document ids, child documents, update type, interests). It travels to the
 * main screen in the notification_data extra.
 */
@Parcelize
data class PushPayload(
    val type: String?,
    val title: String?,
    val message: String?,
    val data: UpdateNotification?
) : Parcelable {

    companion object {
        /**
         * Reads the message's data map. A missing or malformed "data" entry leaves [data] null;
         * the rest of the message is kept.
         */
        @JvmStatic
        fun fromData(values: Map<String, String>): PushPayload {
            val json = values["data"]
            val data = if (json.isNullOrEmpty()) {
                null
            } else {
                try {
                    Gson().fromJson(json, UpdateNotification::class.java)
                } catch (e: JsonParseException) {
                    Logger.error("PushPayload", "Unreadable push data", e)
                    null
                }
            }
            return PushPayload(values["type"], values["title"], values["message"], data)
        }
    }
}
