/*
 * Keeps filter selections and one number in a single process-wide object, so they outlive any
 * screen that reads or writes them, and nothing here resets them.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.solvirel.app.reader0.R

import java.io.IOException

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import okio.Buffer
import okio.BufferedSource
import okio.buffer
import com.google.gson.JsonObject

object ClasspathLoader {

    /** Top charts' last filter selection (TopChartsFragment stores it here and copies it back in onCreate). */
    @JvmField
    var contentTypeState: ContentType2? = null

    /**
     * Stays null until a selection is stored.
     */
    @JvmField
    var interestState: Interest4? = null

    @JvmField
    var catalogTierState: CatalogTier? = null

    /**
     * Starts at zero.
     */
    @JvmField
    var cachedValue: Long = 0L

}
