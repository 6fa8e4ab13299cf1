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

// Kept out of the build (not compiled): members of the object ClasspathLoader (ClasspathLoader.kt)
// that no file reads and whose types are in no file (CachedState, CachedRegistry, CachedStore,
// RetryableConfig; the PromoButton / LabelText composables over ColorScheme3, InteractionSources,
// IconResources, IconPainter, ButtonSize, AnimatedBorderCard; the design system's PromoActionButton
// stands in DesignSystemComponents.kt), moved here word for word. They go back into ClasspathLoader
// when a job needs them.
object ClasspathLoaderUnplaced {

    @JvmField
    var cachedState: CachedState? = null

    @JvmField
    var cachedRegistry: CachedRegistry? = null

    @JvmField
    var cachedStore: CachedStore? = null

    @JvmStatic
    fun createHandler(): RetryableConfig {
        return RetryableConfig(null)
    }

    @Composable
    @JvmStatic
    fun PromoButton(
        modifier: Modifier = Modifier,
        options: ColorScheme3 = remember { InteractionSources.create() },
        properties: ButtonProperties,
        content: () -> Unit
    ) {
        LabelText(
            modifier,
            properties.text,
            properties.leadingIcon?.let { id ->
                IconResources.painter(id, 0)
            },
            properties.trailingIcon?.let { id ->
                IconResources.painter(id, 0)
            },
            properties.isEnabled,
            properties.strikeThrough,
            properties.isFailed,
            options,
            content
        )
    }

    @Composable
    @JvmStatic
    fun LabelText(
        modifier: Modifier,
        data: String?,
        leadingIcon: IconPainter?,
        trailingIcon: IconPainter?,
        isEnabled: Boolean,
        strikeThrough: Boolean,
        isFailed: Boolean,
        properties: ColorScheme3,
        content: () -> Unit
    ) {
        // A failed state switches to the destructive text style; size is always the standard one.
        val style = if (isFailed) ButtonType.TEXT_DESTRUCTIVE else ButtonType.TEXT
        val t1 = ButtonSize.standard
        AnimatedBorderCard(
            modifier,
            data,
            leadingIcon,
            trailingIcon,
            isEnabled = isEnabled,
            strikeThrough = strikeThrough,
            size = t1,
            type = style,
            interactionSource = properties,
            onClick = content
        )
    }

}
