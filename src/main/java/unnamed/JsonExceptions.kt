/*
 * Builds the error messages and exceptions raised while decoding JSON, as companion functions with
 * no shared state. Two of them never return normally: one reports a trailing comma through the
 * lexer, and one throws ValidationException for a missing polymorphic subclass.
 * specialFloatException reuses unexpectedSpecialFloatMessage for its text, and mapKeyException
 * pairs a message with a builder hint in the same way. abbreviateAround trims long input to a
 * short window, and buildJsonExceptionMessage joins an offset, reason, path, hint and input into
 * one multi-line text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.RoundedCorner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.reader0.R
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

/**
 * Library twin, left out of the build: kotlinx.serialization.json.internal JsonExceptions (the JSON decoding error messages).
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class JsonExceptions {
    companion object {
        /**
         * The reported position is one before the lexer's current position. key is placed after
         * "end of JSON" in the message, and the hint about allowTrailingComma goes to fail as a
         * separate argument.
         */
        fun throwTrailingCommaError(lexer: JsonLexerBase, key: String): Nothing {
            val tail = "Trailing comma before the end of JSON $key"
            lexer.fail(
                lexer.currentPosition - 1,
                tail,
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them."
            )
            // This throw makes the Nothing return type hold if fail returns.
            throw NullPointerException()
        }

        fun abbreviateAround(position: Int, input: CharSequence): CharSequence {
            // Inputs shorter than 200 characters are returned unchanged.
            if (input.length < 200) {
                return input
            }
            // -1 means there is no position, so only the last 60 characters are kept, behind
            // ".....".
            if (position == -1) {
                // The guard above makes the length at least 200 here, so startIndex is at least
                // 140 and the shortened branch is the one taken.
                val startIndex = input.length - 60
                return if (startIndex > 0) "....." + input.subSequence(startIndex, input.length).toString()
                else input
            }
            // Keeps 30 characters on each side of the position and marks each cut side with
            // ".....". Example with length 500: position 100 gives "....." + [70, 130) + ".....",
            // and position 10 gives [0, 40) + ".....".
            val start = position - 30
            val end = position + 30
            // A window that reaches index 0 or the end of the input gets no marker on that side.
            // With length 500, position 480 gives start 450 and end 510, so the result is "....."
            // + [450, 500) with no suffix.
            val prefix = if (start <= 0) "" else "....."
            val suffix = if (end >= input.length) "" else "....."
            // Clamping keeps subSequence inside the input when the window runs past either end.
            val safeStart = if (start < 0) 0 else start
            val safeEnd = if (end > input.length) input.length else end
            return ReadingFilter.newBuilderWith(prefix)
                .append(input.subSequence(safeStart, safeEnd).toString())
                .append(suffix)
                .toString()
        }

        fun unexpectedSpecialFloatMessage(value: Number, key: String?): String {
            // With value NaN and key "x", the text reads "... value NaN with key x. By default
            // ...". A null key leaves only ". " before the closing note.
            val keyPart = if (key != null) " with key $key. " else ". "
            return "Unexpected special floating-point value " + value + keyPart +
                    "By default, non-finite floating point values are prohibited because they do not conform JSON specification."
        }

        fun throwSubclassNotFound(base: ClassDescriptor, subtypeName: String?): Nothing {
            // The base's fully qualified name appears in this shared suffix and, for a named
            // subtype, again in the last hint line.
            val suffix = "in the polymorphic scope of '" + base.getFqName() + "'"
            // A null subtype name means the discriminator itself was absent.
            val message = if (subtypeName == null) {
                StringUtils2.joinEndingWith(
                    '.',
                    "Class discriminator was missing and no default serializers were registered ",
                    suffix
                )
            } else {
                "Serializer for subclass '" + subtypeName + "' is not found " + suffix + ".\n" +
                        "Check if class with serial name '" + subtypeName + "' exists and serializer is registered in a corresponding SerializersModule.\n" +
                        "To be registered automatically, class '" + subtypeName + "' has to be '@Serializable', and the base class '" + base.getFqName() + "' has to be sealed and '@Serializable'."
            }
            // The chosen message goes into ValidationException on its own, with no separate hint
            // argument, unlike the MessageException builders below.
            throw ValidationException(message)
        }

        /**
         * The hint about allowSpecialFloatingPointValues is passed as a second argument, separate
         * from the text built by unexpectedSpecialFloatMessage.
         */
        fun specialFloatException(value: Number, key: String?): MessageException {
            return MessageException(
                unexpectedSpecialFloatMessage(value, key),
                "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
            )
        }

        fun mapKeyException(keyDescriptor: SerialDescriptor): MessageException {
            // The kind is not checked here, only reported, so every descriptor passed in gets this
            // same message with its own serial name and kind filled in.
            val message = "Value of type '" + keyDescriptor.getSerialName() + "' can't be used in JSON as a key in the map. " +
                    "It should have either primitive or enum kind, but its kind is '" + keyDescriptor.getKind() + "'"
            keyDescriptor.getSerialName()
            return MessageException(
                message,
                "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )
        }

        fun buildJsonExceptionMessage(
            errorOffset: Int,
            reason: String,
            path: String?,
            hint: String?,
            input: String?
        ): String {
            // Example with offset -1, reason "X", no path, hint "H" and input "{}": there is no
            // offset prefix, and the result is "X", then "H" on a new line, then "JSON input: {}"
            // on a third line.
            val builder = StringBuilder()
            // A negative offset omits the offset prefix, and blank paths or hints are left out.
            // Example: offset 5, reason "X", path "$.a" gives "Unexpected JSON token at offset 5:
            // X at path: $.a".
            if (errorOffset >= 0) {
                builder.append("Unexpected JSON token at offset $errorOffset: ")
            }
            builder.append(reason)
            if (path != null && !path.isBlank()) {
                builder.append(" at path: ")
                builder.append(path)
            }
            if (hint != null && !hint.isBlank()) {
                // The hint always starts on its own line, after the reason and any path.
                builder.append("\n$hint")
            }
            // Input is added on a further line whenever it is non-null. It is appended as given,
            // with no abbreviation in this function.
            if (input != null) {
                builder.append("\nJSON input: ")
                builder.append(input)
            }
            return builder.toString()
        }
    }
}
