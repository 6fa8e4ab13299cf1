/*
 * Derives RUM scope keys from arbitrary objects and parses the cellular and viewport parts of RUM
 * events from JSON. describeSource builds an id, a screen name and a name for an object, using an
 * activity's component name when there is one. The two parsers read named members; on any of the
 * three caught exception types they report the error and return null.
 */
package unnamed

import com.google.gson.JsonObject
import android.app.Activity
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

// Library twin, left out of the build: Datadog RUM internals (RumScopeKey.from, ResourceEvent.Cellular and ViewEvent.Viewport fromJsonObject).
// Moved word for word out of SharedUtils.kt (top-level functions); no app code calls them.

fun describeSource(obj: Any, explicitName: String?): RumScopeKey {
    val componentName = if (obj is Activity) obj.componentName else null
    // Objects without a component name get all three values from their type: an enum constant RED
    // of class a.b.Mode gives id a.b.Mode@RED, screen name a.b.Mode.RED and name RED, unless
    // explicitName is set.
    if (componentName == null) {
        val defaultId = when (obj) {
            is String -> obj
            is Number -> obj.toString()
            is Enum<*> -> "${obj.javaClass.name}@${obj.name}"
            else -> obj.toString()
        }
        val defaultScreenName = when (obj) {
            is String -> obj
            is Number -> obj.toString()
            is Enum<*> -> "${obj.javaClass.name}.${obj.name}"
            else -> obj.javaClass.canonicalName ?: obj.javaClass.simpleName
        }
        val defaultActivity = when (obj) {
            is String -> obj
            is Number -> obj.toString()
            is Enum<*> -> obj.name
            else -> obj.javaClass.name
        }
        return RumScopeKey(defaultId, defaultScreenName, explicitName ?: defaultActivity)
    }
    // The identity hash gives two live instances of the same activity class different ids.
    val defaultId = "${componentName.className}@${System.identityHashCode(obj)}"
    // The screen name is made fully qualified: package com.app with class Main gives com.app.Main,
    // while a class name that already holds a dot is kept as it is.
    val screenName = when {
        componentName.packageName.isEmpty() -> componentName.className
        componentName.className.startsWith("${componentName.packageName}.") -> componentName.className
        componentName.className.contains('.') -> componentName.className
        else -> "${componentName.packageName}.${componentName.className}"
    }
    val finalName = explicitName ?: componentName.className
    return RumScopeKey(defaultId, screenName, finalName)
}

fun parseCellular(jsonObject: JsonObject): CellularInfo? {
    try {
        val technology = jsonObject.get("technology")?.asString
        val carrierName = jsonObject.get("carrier_name")?.asString
        return CellularInfo(technology, carrierName)
    } catch (e: IllegalStateException) {
        reportError("Unable to parse json into type Cellular", e)
    } catch (e: NumberFormatException) {
        reportError("Unable to parse json into type Cellular", e)
    } catch (e: NullPointerException) {
        reportError("Unable to parse json into type Cellular", e)
    }
    return null
}

fun parseViewport(jsonObject: JsonObject): Viewport2? {
    try {
        // Both dimensions are required; a missing one fails the !! with NullPointerException, so
        // the viewport comes back null.
        val width = jsonObject.get("width")!!.asNumber
        val height = jsonObject.get("height")!!.asNumber
        return Viewport2(width, height)
    } catch (e: IllegalStateException) {
        reportError("Unable to parse json into type Viewport", e)
    } catch (e: NumberFormatException) {
        reportError("Unable to parse json into type Viewport", e)
    } catch (e: NullPointerException) {
        reportError("Unable to parse json into type Viewport", e)
    }
    return null
}
