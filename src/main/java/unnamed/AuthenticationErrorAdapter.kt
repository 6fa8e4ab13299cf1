package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ViewUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.library.CollectionListFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Twin of Auth0's AuthenticationAPIClient error adapter (fromJsonResponse, fromException); app code uses the real com.auth0.android library.
 * Moved word for word out of PolymorphicHolder; a library twin that stays out of the build.
 */
class AuthenticationErrorAdapter {
    @Throws(IOException::class)
    fun parseAuthError(reader: InputStreamReader): AuthError {
        val holder = this.payload as ErrorAdapterHolder
        val values = (holder.adapter as MapAdapter).fromJson(reader) as Map<String, Any?>

        val err = AuthError(0)
        // "error" wins over "code" when both are present. A missing or null value falls back to
        // the internal unknown-error code.
        var errorNode = (if (values.containsKey("error")) values["error"] else values["code"]) as String?
        if (errorNode == null) {
            errorNode = "a0.sdk.internal_error.unknown"
        }
        err.code = errorNode
        if (!values.containsKey("description")) {
            // Without a "description" key the text comes from "error_description", which may be
            // null. For the two exact messages checked below, a configuration warning is logged
            // and the error is returned as is.
            err.description = values["error_description"] as String?
            if ("invalid_request" == errorNode && ("OIDC conformant clients cannot use /oauth/access_token" == err.getDescription() || "OIDC conformant clients cannot use /oauth/ro" == err.getDescription())) {
                val TAG: String = AuthClient::class.java.getSimpleName()
                FS.log_w(
                    TAG,
                    "Your Auth0 Application is configured as 'OIDC Conformant' but this instance it's not. To authenticate you will need to enable the flag by calling Auth0#setOIDCConformant(true) on the Auth0 instance you used in the setup."
                )
                return err
            }
        } else {
            val descriptionNode: Any? = values["description"]
            if (descriptionNode is String) {
                err.description = descriptionNode
                return err
            }
            // A structured description becomes text only for a password-strength failure. Any
            // other map leaves the description unset.
            if (descriptionNode is Map<*, *> && "invalid_password" == errorNode && "PasswordStrengthError" == values["name"]) {
                val rules = descriptionNode["rules"] as List<Map<String, Any?>>
                val errors: MutableList<String> = ArrayList<String>()
                for (rule: Map<String, Any?> in rules) {
                    // Rules that are already satisfied are left out, and unknown rule codes add
                    // nothing.
                    if (rule["verified"] as Boolean) {
                        continue
                    }
                    val code: String = rule["code"] as String
                    when (code) {
                        "lengthAtLeast" -> {
                            val params = rule["format"] as List<Any?>
                            val message: String = rule["message"] as String
                            // JSON numbers arrive as Double and are cut to Int for the message
                            // format. Example: format [8.0] puts 8 into the message.
                            errors.add(String.format(message, (params[0] as Double).toInt()))
                        }
                        "containsAtLeast", "shouldContain" -> {
                            val items = rule["items"] as List<Map<String, Any?>>
                            val requiredRules: MutableList<String?> = ArrayList<String?>()
                            for (item: Map<String, Any?> in items) {
                                requiredRules.add(item["message"] as String?)
                            }
                            val joinedRules: String = TextUtils.join(", ", requiredRules)
                            var message: String = rule["message"] as String
                            if (rule.containsKey("format")) {
                                val params = rule["format"] as List<Any?>
                                message = String.format(message, (params[0] as Double).toInt(),
                                    (params[1] as Double).toInt())
                            }
                            // Example: message "At least %d of %d types:" with format [3.0, 4.0]
                            // and item messages "lower case" and "digits" gives "At least 3 of 4
                            // types: lower case, digits".
                            errors.add(message + " " + joinedRules)
                        }
                        "identicalChars" -> {
                            val params = rule["format"] as List<Any?>
                            val maxRepetition = params[0] as Double
                            val message2: String = rule["message"] as String
                            errors.add(String.format(message2, maxRepetition.toInt(), params[1]))
                        }
                    }
                }
                // Failing rules are joined with "; ". When no rule fails, the description becomes
                // an empty string.
                err.description = TextUtils.join("; ", errors)
            }
        }
        return err
    }

    companion object {
        @JvmStatic
        fun toAuthError(e: Exception): AuthError {
            // Socket errors, timeouts and unknown hosts become a network failure. A proof error
            // keeps its own message, and anything else becomes a generic error that wraps the
            // cause.
            if (e !is SocketException && e !is SocketTimeoutException) {
                if (e !is UnknownHostException) {
                    return if (e is ProofException) {
                        val message = e.message
                        AuthError(if (message == null) "Error while attaching DPoP proof" else message, e)
                    } else AuthError("Something went wrong", SdkException("Something went wrong", e))
                }
            }
            return AuthError(
                "Failed to execute the network request",
                NetworkFailure("Failed to execute the network request", e)
            )
        }
    }
}
