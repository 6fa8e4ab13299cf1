/*
 * Defines an abstract base class with lifecycle hooks and a static helper that turns alternating
 * key/value arguments into a string map. Subclasses must implement release and onReset. refresh
 * does nothing and isCustomEnabled returns false unless a subclass overrides them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import java.util.HashMap

abstract class AppHelpers3 {

    open fun refresh() {}

    abstract fun release()

    abstract fun onReset()

    open fun isCustomEnabled(): Boolean = false

    companion object {
        @JvmStatic
        fun createParamsMap(vararg params: Any?): HashMap<String, String> {
            // An odd argument count is only logged and does not stop the method. The loop below
            // then drops the last, unpaired argument, so five arguments give at most two entries.
            if (params.size % 2 != 0) {
                Logger.logFatalTagged(
                    "Analytics",
                    "Error creating params map : number of arguments given should be an even number"
                )
            }
            val map = HashMap<String, String>(params.size / 2)
            var i = 0
            while (i + 1 < params.size) {
                val key = params[i]
                val value = params[i + 1]
                // A pair with a null value is skipped. A key that is neither a String nor an Enum
                // is silently ignored. An enum key is stored under its name. A repeated key keeps
                // the last value.
                if (value != null) {
                    when (key) {
                        is String -> map[key] = value.toString()
                        is Enum<*> -> map[key.name] = value.toString()
                    }
                }
                i += 2
            }
            return map
        }
    }
}
