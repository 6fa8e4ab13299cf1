package unnamed

import com.google.gson.JsonElement

import com.google.gson.JsonObject

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * This is the base type of the fits returned by createCurveFit. The companion also gathers shared
 * constants, parsers, color and icon helpers, and the gallery previews.
 */
abstract class ComponentGallery {

    abstract fun transformValue(v: Double): Double
    /**
     * The ...Into variants fill a caller-supplied array instead of returning a value.
     */
    abstract fun transformInto(v: Double, out: DoubleArray)

    abstract fun transformFloatsInto(v: Double, out: FloatArray)

    abstract fun inverseValue(v: Double): Double
    abstract fun inverseInto(v: Double, out: DoubleArray)

    abstract fun getComponentValues(): DoubleArray

    companion object {

        @JvmField
        var stateHolder: d5b? = null

        @JvmField
        var configHolder: lwf? = null

        @JvmField
        var registryHolder: rq6? = null

        /** Application instance cached by [getPrefs]. */
        @JvmField
        var application: SolvirelApp? = null

        /**
         * Holds 10^0 through 10^9. 10^10 does not fit in an Int, so the table stops there.
         */
        @JvmField
        val POWERS_OF_TEN = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

        /**
         * The positive integers up to 14 that are not divisible by 3.
         */
        @JvmField
        val NON_MULTIPLES_OF_THREE = intArrayOf(1, 2, 4, 5, 7, 8, 10, 11, 13, 14)

        @JvmField
        val MULTIPLES_OF_THREE = intArrayOf(3, 6)

        /**
         * The same values, limited to 8 and below.
         */
        @JvmField
        val NON_MULTIPLES_OF_THREE_BELOW_NINE = intArrayOf(1, 2, 4, 5, 7, 8)

        /**
         * A single shared zero-length array, so callers need not allocate one each time.
         */
        @JvmField
        val EMPTY_STACK_TRACE = emptyArray<StackTraceElement>()

        @JvmField
        val SHARED_BUFFER = us(1022)

        @JvmStatic
        @Composable
        fun TabsPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val scrollableTabs = listOf(
                    TabProperties(title = "Home", iconResId = R.drawable.home_24),
                    TabProperties(title = "Top Charts", iconResId = R.drawable.trending_24),
                    TabProperties(title = "Ask AI", iconResId = R.drawable.ai_general_24),
                    TabProperties(title = "Discover", iconResId = R.drawable.lightbulb_16),
                    TabProperties(title = "Account", iconResId = R.drawable.user_profile_16),
                )
                // Each strip keeps its own remembered index, so a selection survives recomposition
                // and the two strips move independently.
                val tabs = remember { mutableIntStateOf(0) }
                val tabsWithIcons = remember { mutableIntStateOf(0) }
                SectionHeader("Tabs")
                SubHeader("Scrollable Tabs")
                TabStrip(
                    selectedIndex = tabs.intValue,
                    tabs = scrollableTabs,
                    onTabSelected = { newIndex -> tabs.intValue = newIndex },
                )
                SubHeader("Fixed Tabs")
                TabStrip(
                    selectedIndex = tabsWithIcons.intValue,
                    fixed = true,
                    tabs = listOf(
                        TabProperties(title = "Home"),
                        TabProperties(title = "Top Charts"),
                        TabProperties(title = "Ask AI"),
                    ),
                    onTabSelected = { newIndex -> tabsWithIcons.intValue = newIndex },
                )
                SubHeader("Disabled Tabs")
                // No selectedIndex is passed and every tab is disabled, so this strip stays on its
                // default selection.
                TabStrip(
                    fixed = true,
                    tabs = listOf(
                        TabProperties(title = "Home", isEnabled = false),
                        TabProperties(title = "Top Charts", isEnabled = false),
                    ),
                    onTabSelected = {},
                )
            }
        }

        @JvmStatic
        @Composable
        fun TextButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Text Buttons")
                val style = ButtonType.Text
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Text Button", style),
                    onClick = {},
                )
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive", style, isDestructive = true),
                    onClick = {},
                )
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Disabled", style, isEnabled = false),
                    onClick = {},
                )
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Loading", style, isLoading = true),
                    onClick = {},
                )
                // A config without text but with isLoading shows the loading state alone. The
                // other button previews use the same pairing.
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties(buttonType = style, isLoading = true),
                    onClick = {},
                )
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Icon", style, leadingIcon = R.drawable.info_24),
                    onClick = {},
                )
            }
        }

        @JvmStatic
        @Composable
        fun TextColorsPreview() {
            // Both values are hoisted here so that TextColorsContent can change them and the
            // surface recomposes.
            val showTextColorPicker = remember { mutableIntStateOf(0) }
            val selectedColor = remember { mutableIntStateOf(0) }
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                val bgColor = LocalAppColors.current.surfaceVariant
                Surface(shape = LocalAppShapes.current.medium, color = bgColor) {
                    TextColorsContent(showTextColorPicker, selectedColor)
                }
            }
        }

        @JvmStatic
        @Composable
        fun TopAppBarsPreview() {
            Column(
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Top App Bars")
                SubHeader("Primary Top App Bars")
                PrimaryTopAppBar(
                    title = "Titled with divider",
                    showDivider = true,
                    onNavigationClick = {},
                    actions = GallerySlots.primaryTitledDividerActions,
                )
                PrimaryTopAppBar(
                    title = "Titled without divider",
                    showDivider = false,
                    onNavigationClick = {},
                    actions = GallerySlots.primaryTitledActions,
                )
                PrimaryTopAppBar(
                    showDivider = true,
                    onNavigationClick = {},
                    actions = GallerySlots.primaryDividerActions,
                )
                PrimaryTopAppBar(
                    showDivider = false,
                    onNavigationClick = {},
                    actions = GallerySlots.primaryActions,
                )
                SubHeader("Secondary Top App Bars")
                SecondaryTopAppBar(
                    title = "Titled with divider",
                    showDivider = true,
                    onNavigationClick = {},
                    actions = GallerySlots.secondaryTitledDividerActions,
                )
                SecondaryTopAppBar(
                    title = "Titled without divider",
                    showDivider = false,
                    onNavigationClick = {},
                )
                SecondaryTopAppBar(
                    showDivider = true,
                    onNavigationClick = {},
                    actions = GallerySlots.secondaryDividerActions,
                )
                SecondaryTopAppBar(
                    showDivider = false,
                    onNavigationClick = {},
                )
                SubHeader("Branded Top App Bar")
                BrandedTopAppBar(content = GallerySlots.brandedBarContent)
                SubHeader("Large Top App Bars")
                LargeTopAppBar(
                    onNavigationClick = {},
                    content = GallerySlots.largePrimaryContent,
                    variant = TopAppBarVariant.PRIMARY,
                )
                LargeTopAppBar(
                    onNavigationClick = {},
                    content = GallerySlots.largeSecondaryContent,
                    variant = TopAppBarVariant.SECONDARY,
                )
            }
        }

        @JvmStatic
        @Composable
        fun TypographyPreview() {
            val typography = LocalAppTypography.current
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Typography")
                Text("Display Large", color = LocalAppColors.current.primary, style = typography.displayLarge)
                Text("Display Medium", color = LocalAppColors.current.primary, style = typography.displayMedium)
                Text("Display Small", color = LocalAppColors.current.primary, style = typography.displaySmall)
                Text("Headline Large", color = LocalAppColors.current.primary, style = typography.headlineLarge)
                Text("Headline Medium", color = LocalAppColors.current.primary, style = typography.headlineMedium)
                Text("Headline Small", color = LocalAppColors.current.primary, style = typography.headlineSmall)
                Text("Body Large", color = LocalAppColors.current.primary, style = typography.bodyLarge)
                Text("Body Medium", color = LocalAppColors.current.primary, style = typography.bodyMedium)
                Text("Body Small", color = LocalAppColors.current.primary, style = typography.bodySmall)
                Text("Label Large", color = LocalAppColors.current.primary, style = typography.labelLarge)
                Text("Label Medium", color = LocalAppColors.current.primary, style = typography.labelMedium)
                Text("Label Small", color = LocalAppColors.current.primary, style = typography.labelSmall)
            }
        }

        @JvmStatic
        fun childOf(parent: e38, name: String): e38 {
            return parent.a(fsb.f(name))
        }

        @JvmStatic
        fun isNearZero(value: Float): Boolean {
            // NaN counts as near zero. The cut is strict: 0.49 and -0.49 qualify, while 0.5 and
            // -0.5 do not.
            return value.isNaN() || Math.abs(value) < 0.5f
        }

        /** Reports progress from 1% to 100%, waiting 20 ms between steps. */
        @JvmStatic
        suspend fun animateProgress(onProgress: (Float) -> Unit) {
            val steps = 100
            // Reports 0.01, 0.02 and so on up to exactly 1.0, and never reports 0. The first value
            // is sent before any wait. The 100 steps of 20 ms take about 2 s, and cancelling the
            // caller stops the loop at the next delay.
            for (step in 1..steps) {
                onProgress(step.toFloat() / steps)
                delay(20L)
            }
        }

        /** Runs [block] and wraps I/O failures with details about [file]. */
        @JvmStatic
        suspend fun <T> runFileOperation(file: File, block: suspend () -> T): T {
            try {
                return block()
            } catch (e: IOException) {
                // An IOException that is already a du4 is rethrown unchanged. Any other is
                // replaced by what a5i.h builds from file and e. Exceptions that are not
                // IOException pass straight through.
                if (e !is du4) {
                    throw if (file.exists()) {
                        if (file.isFile) {
                            if (file.canRead()) {
                                if (file.canWrite()) a5i.h(file, e) else a5i.h(file, e)
                            } else {
                                if (file.canWrite()) a5i.h(file, e) else a5i.h(file, e)
                            }
                        } else {
                            if (file.canRead()) {
                                if (file.canWrite()) a5i.h(file, e) else a5i.h(file, e)
                            } else {
                                if (file.canWrite()) a5i.h(file, e) else a5i.h(file, e)
                            }
                        }
                    } else {
                        a5i.h(file, e)
                    }
                }
                throw e
            }
        }

        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int {
            // The new alpha scales the color's existing alpha rather than replacing it. An
            // existing 200 with alpha 128 gives 200 * 128 / 255 = 100 after integer division. Keep
            // alpha within 0..255 so the result stays in range.
            return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        @JvmStatic
        fun fromPlatformIcon(icon: Icon): IconCompat {
            // The values 2, 4 and 6 are Icon.TYPE_RESOURCE, TYPE_URI and TYPE_URI_ADAPTIVE_BITMAP.
            // Any other type keeps the platform Icon itself in mObj1, including -1 when getType
            // fails.
            return when (getType(icon)) {
                // A resource icon whose package cannot be read throws NullPointerException here,
                // as does a URI icon without a URI below.
                2 -> IconCompat.createWithResource(null, getResPackage(icon)!!, getResId(icon))
                4 -> IconCompat.createWithContentUri(getUri(icon)!!.toString())
                6 -> IconCompat.createWithAdaptiveBitmapContentUri(getUri(icon)!!.toString())
                else -> IconCompat().apply { mObj1 = icon }
            }
        }

        @JvmStatic
        fun flexibleType(lowerBound: tif, upperBound: tif): mfh {
            // Equal bounds return lowerBound itself rather than an rt7 pairing them.
            if (lowerBound == upperBound) {
                return lowerBound
            }
            return rt7(lowerBound, upperBound)
        }

        @JvmStatic
        fun appendZeroPadded(zeroTarget: StringBuilder, valueTarget: StringBuilder, value: Int) {
            // Values below 10, negatives included, get a '0' written to zeroTarget while the
            // number goes to valueTarget. Passing one builder for both turns 7 into "07".
            if (value < 10) {
                (zeroTarget as Appendable).append('0')
            }
            valueTarget.append(value)
        }

        @JvmStatic
        fun parseCrashReport(json: JsonObject): k87? {
            try {
                val id = json.get("id")?.asString
                // message and source are required. If either is missing, a NullPointerException is
                // raised here or at a !! use, and it is caught below as a null result.
                val message = json.get("message").asString
                val sourceValue = json.get("source").asString!!
                // source must match one of the eight values from h4b.A(8) under fx4.m. When none
                // matches, first() throws NoSuchElementException, which is not among the types
                // caught below.
                val source = h4b.A(8).first { fx4.m(it) == sourceValue }
                val stack = json.get("stack")?.asString
                // Array entries are cast to JsonElement before conversion. An entry of another kind throws
                // ClassCastException, which is not caught here.
                val causes = json.get("causes")?.asJsonArray?.map { ybc.E((it as JsonElement).asJsonObject) }
                val isCrash = json.get("is_crash")?.asBoolean
                val fingerprint = json.get("fingerprint")?.asString
                val type = json.get("type")?.asString
                // An absent category, handling or source_type falls back to 0. A present value
                // that matches nothing makes first() throw, as for source.
                val category = json.get("category")?.asString?.let { value ->
                    h4b.A(6).first { fx4.e(it) == value }
                } ?: 0
                val handling = json.get("handling")?.asString?.let { value ->
                    h4b.A(2).first { fx4.n(it) == value }
                } ?: 0
                val handlingStack = json.get("handling_stack")?.asString
                val sourceType = json.get("source_type")?.asString?.let { value ->
                    h4b.A(13).first { q87.h(it) == value }
                } ?: 0
                val resource = json.get("resource")?.let { i94.q(it.asJsonObject) }
                val threads = json.get("threads")?.asJsonArray?.map { r60.y((it as JsonElement).asJsonObject) }
                val binaryImages = json.get("binary_images")?.asJsonArray?.map { uyb.o((it as JsonElement).asJsonObject) }
                val wasTruncated = json.get("was_truncated")?.asBoolean
                val meta = json.get("meta")?.let { lqi.v(it.asJsonObject) }
                val csp = json.get("csp")?.let { t9h.D(it.asJsonObject) }
                val timeSinceAppStart = json.get("time_since_app_start")?.asLong
                return k87(
                    id, message!!, source, stack, causes, isCrash, fingerprint, type, category, handling,
                    handlingStack, sourceType, resource, threads, binaryImages, wasTruncated, meta, csp,
                    timeSinceAppStart
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Error", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Error", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Error", e)
                return null
            }
        }

        @JvmStatic
        fun getPrefs(name: String): SharedPreferences {
            // The application's static instance is looked up once and cached in application, so
            // later calls skip the lookup.
            var app = application
            if (app == null) {
                app = SolvirelApp.instance
                if (app != null) {
                    application = app
                }
            }
            if (app != null) {
                // With MODE_PRIVATE, the file is readable only by this app's own uid.
                return app.getSharedPreferences(name, Context.MODE_PRIVATE)
            }
            // error() throws IllegalStateException. A call made before the application instance
            // exists fails here instead of returning a default.
            error("Prefs.get() called before Application is initialized. Ensure Prefs.init() is called in Application.onCreate()")
        }

        /** Type 0 is a monotonic spline, 2 a constant and anything else a linear fit. */
        @JvmStatic
        fun createCurveFit(type: Int, time: DoubleArray, y: Array<DoubleArray>): ComponentGallery {
            // The constant and linear branches read index 0 of time and y, so both must be
            // non-empty. y holds one row per entry of time.
            var curveType = type
            // A single sample is always treated as a constant, whatever type asks for.
            if (time.size == 1) {
                curveType = 2
            }
            if (curveType == 0) {
                return ykb(time, y)
            }
            if (curveType == 2) {
                val constant = uy4()
                // The constant fit keeps only the first time and the first value row.
                constant.k = time[0]
                constant.l = y[0]
                return constant
            }
            val linear = jfa()
            // m gets one slot per component of the first row. Every row of y is expected to have
            // that same size.
            val length = y[0].size
            linear.m = DoubleArray(length)
            linear.k = time
            linear.l = y
            if (length > 2) {
                var previous = 0.0
                var i = 0
                while (i < time.size) {
                    val value = y[i][0]
                    if (i > 0) {
                        Math.hypot(value - previous, value - previous)
                    }
                    i++
                    previous = value
                }
            }
            return linear
        }

        @JvmStatic
        fun sha256Digest(signature: Signature): ByteArray? {
            return try {
                // Returns the 32-byte digest of the signature's encoded bytes. It returns null
                // only when no provider offers an algorithm under the name "SHA256".
                MessageDigest.getInstance("SHA256").digest(signature.toByteArray())
            } catch (e: NoSuchAlgorithmException) {
                null
            }
        }

        @JvmStatic
        fun getThemeColor(attr: Int, context: Context, defaultColor: Int): Int {
            // defaultColor is used only when the attribute does not resolve in the context's
            // theme.
            val color = getThemeColorOrNull(attr, context)
            if (color != null) {
                return color
            }
            return defaultColor
        }

        @JvmStatic
        fun getThemeColorOrNull(attr: Int, context: Context): Int? {
            // A null from a5i.D means no value was found. Any other value is turned into a color
            // int by resolveColor.
            val value = a5i.D(attr, context.theme)
            if (value != null) {
                return resolveColor(context, value)
            }
            return null
        }

        @JvmStatic
        @Composable
        fun BottomSheetButtonsPreview(controller: BottomSheetController) {
            val coroutineScope = rememberCoroutineScope()
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Bottom Sheet Buttons")
                // Each of the four buttons opens sheet 1 to 4 from the composition's scope. That
                // scope is cancelled when the preview leaves composition, which stops any pending
                // show.
                BottomSheetButton(
                    onClick = { coroutineScope.launch { controller.show(1) } },
                    modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                    content = GallerySlots.firstSheetButtonContent,
                )
                BottomSheetButton(
                    onClick = { coroutineScope.launch { controller.show(2) } },
                    modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                    content = GallerySlots.secondSheetButtonContent,
                )
                BottomSheetButton(
                    onClick = { coroutineScope.launch { controller.show(3) } },
                    modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                    content = GallerySlots.thirdSheetButtonContent,
                )
                BottomSheetButton(
                    onClick = { coroutineScope.launch { controller.show(4) } },
                    modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                    content = GallerySlots.fourthSheetButtonContent,
                )
            }
        }

        @JvmStatic
        @Composable
        fun CheckboxListItem(
            modifier: Modifier = Modifier,
            enabled: Boolean,
            checked: Boolean,
            supportingText: String? = null,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            onClick: () -> Unit,
        ) {
            val spacing = LocalSpacing.current
            // onCheckedChange is null, so the checkbox takes no taps of its own. The row's
            // clickable calls onClick, and the caller must flip checked there.
            ListItemRow(
                modifier = modifier
                    .clickable(enabled = enabled, onClick = onClick)
                    .padding(start = spacing.small, top = spacing.medium, end = spacing.medium, bottom = spacing.medium),
                content = { CheckboxListItemText(modifier = modifier, text = supportingText) },
                trailingContent = {
                    AppCheckbox(
                        checked = checked,
                        enabled = enabled,
                        interactionSource = interactionSource,
                        onCheckedChange = null,
                    )
                },
            )
        }

        @JvmStatic
        @Composable
        fun CheckboxesPreview() {
            val checkedState = remember { mutableStateOf(true) }
            val uncheckedState = remember { mutableStateOf(false) }
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Checkbox")
                AppCheckbox(checked = checkedState.value, onCheckedChange = { checkedState.value = it })
                AppCheckbox(checked = uncheckedState.value, onCheckedChange = { uncheckedState.value = it })
                AppCheckbox(checked = true, enabled = false, onCheckedChange = {})
                AppCheckbox(checked = false, enabled = false, onCheckedChange = {})
            }
        }

        @JvmStatic
        @Composable
        fun ChipsPreview() {
            val icon = R.drawable.illustration_16
            val closeIcon = R.drawable.close_16
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The three interactive chips share one flag, so tapping any of them toggles all
                // three.
                val includeSelectedState = remember { mutableStateOf(false) }
                SectionHeader("Chips")
                Chip(
                    text = "Chip default",
                    isSelected = includeSelectedState.value,
                    onClick = { includeSelectedState.value = !includeSelectedState.value },
                )
                Chip(
                    text = "Chip default dismissable",
                    trailingIconResId = closeIcon,
                    isSelected = includeSelectedState.value,
                    onClick = { includeSelectedState.value = !includeSelectedState.value },
                )
                Chip(
                    text = "Icon Chip",
                    leadingIconResId = icon,
                    isSelected = includeSelectedState.value,
                    onClick = { includeSelectedState.value = !includeSelectedState.value },
                )
                Chip(text = "Chip selected", isSelected = true, onClick = {})
                Chip(text = "Chip selected dismissable", trailingIconResId = closeIcon, isSelected = true, onClick = {})
                Chip(text = "Icon chip selected", leadingIconResId = icon, isSelected = true, onClick = {})
                Chip(
                    text = "Icon chip selected dismissable",
                    leadingIconResId = icon,
                    trailingIconResId = closeIcon,
                    isSelected = true,
                    onClick = {},
                )
            }
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Only the all-zero color short-circuits. Any other color, including other fully
            // transparent ones, is judged on its RGB channels alone, with alpha ignored.
            if (color == Color.TRANSPARENT) {
                return false
            }

            // Convert to XYZ color space to better approximate how the eye perceives brightness
            val x = DoubleArray(3)
            // Each channel is linearised with the sRGB transfer curve. Values under 0.04045 are
            // divided by 12.92, and larger ones become ((c + 0.055) / 1.055)^2.4.
            var r: Double = Color.red(color) / 255.0
            r = if (r < 0.04045) (r / 12.92) else Math.pow((r + 0.055) / 1.055, 2.4)
            var g: Double = Color.green(color) / 255.0
            g = if (g < 0.04045) (g / 12.92) else Math.pow((g + 0.055) / 1.055, 2.4)
            var b: Double = Color.blue(color) / 255.0
            b = if (b < 0.04045) (b / 12.92) else Math.pow((b + 0.055) / 1.055, 2.4)
            x[0] = (r * 0.4124 + g * 0.3576 + b * 0.1805) * 100
            // x[1] is relative luminance Y on a 0..100 scale, and only this entry feeds the
            // result.
            x[1] = (r * 0.2126 + g * 0.7152 + b * 0.0722) * 100
            x[2] = (r * 0.0193 + g * 0.1192 + b * 0.9505) * 100

            // A color counts as light when Y is above one half. Mid gray 0x808080 linearises to
            // about 0.216, so it counts as dark. White gives 1.0 and black gives 0.
            return (x[1] / 100) > 0.5
        }

        @JvmStatic
        @Composable
        fun DialogsPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val initialData = DialogData()
                // The dialog state is remembered so visibility survives recomposition. AppDialog
                // is composed only while isVisible is true.
                val viewModel = remember {
                    DialogState().apply {
                        data = mutableStateOf(initialData)
                        isVisible = mutableStateOf(false)
                    }
                }
                SectionHeader("Dialogs")
                val style = ButtonType.OutlineSmall
                OutlineActionButton(
                    config = ButtonProperties("Click me to show dialog w/ Icon", style),
                    onClick = { viewModel.showWithIcon() },
                )
                OutlineActionButton(
                    config = ButtonProperties("Click me to show dialog w/o Icon", style),
                    onClick = { viewModel.showWithoutIcon() },
                )
                OutlineActionButton(
                    config = ButtonProperties("Click me to show dialog w/ single action", style),
                    onClick = { viewModel.showSingleAction() },
                )
                if (viewModel.isVisible.value) {
                    AppDialog(data = viewModel.data.value)
                }
            }
        }

        @JvmStatic
        fun openAvailableSoonScreen(fragment: Fragment, documents: ArrayList<Int>) {
            val intent = Intent(fragment.activity, AvailableSoonActivity::class.java)
            // The ids are copied into a fresh list, so changes to documents after this call do not
            // reach the extra.
            val arrayId: ArrayList<Int> = ArrayList<Int>()
            arrayId.addAll(documents)
            intent.putIntegerArrayListExtra("documents", arrayId)
            intent.putExtra("ARG_SELECTED_TAB", "LIBRARY")
            intent.putExtra("ARG_SHOW_GLOBALNAV", true)
            // The result returns to this fragment with request code 20, which the result handler
            // must match.
            fragment.startActivityForResult(intent, 20)
        }

        @JvmStatic
        @Composable
        fun DividersPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Dividers")
                SubHeader("Horizontal Dividers")
                Column(
                    Modifier.fillMaxWidth().height(100.dp).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    HorizontalDividerLine()
                    HorizontalDividerLine(thickness = DividerThickness.BOLD)
                }
                SubHeader("Vertical Dividers")
                Row(
                    Modifier.fillMaxWidth().height(100.dp).padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    VerticalDividerLine()
                    VerticalDividerLine(thickness = DividerThickness.BOLD)
                }
            }
        }

        @JvmStatic
        fun blendColor(backgroundColor: Int, overlayAlpha: Float, overlayColor: Int): Int {
            // overlayAlpha scales the overlay's own alpha before it is composited over
            // backgroundColor. An opaque overlay at 0.4 gets round(255 * 0.4) = 102. At 0.0 the
            // result is backgroundColor, and at 1.0 an opaque overlay replaces it fully.
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
                backgroundColor
            )
        }

        @JvmStatic
        @Composable
        fun DropdownPreview() {
            // The controller is read during composition because a CompositionLocal cannot be read
            // from inside the click lambdas.
            val snackbarController = LocalSnackbarController.current
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val coroutineScope = rememberCoroutineScope()
                // The item list is remembered once and shared by all four dropdowns.
                val dropdownItemsFlow = remember {
                    mutableStateOf(
                        listOf(
                            MenuItemData(text = "Option 1"),
                            MenuItemData(text = "Option 2"),
                            MenuItemData(text = "Option 3"),
                        )
                    )
                }
                SectionHeader("Drop Down buttons")
                FilledDropdownButton(
                    config = ButtonProperties("Select an option", ButtonType.FilledLarge),
                    items = dropdownItemsFlow.value,
                    onItemSelected = { item, _ -> coroutineScope.launch { snackbarController.showSelection(item) } },
                )
                FilterDropdownButton(
                    config = ButtonProperties("Select an option", ButtonType.Filter),
                    items = dropdownItemsFlow.value,
                    onItemSelected = { item, _ -> coroutineScope.launch { snackbarController.showSelection(item) } },
                )
                OutlineDropdownButton(
                    config = ButtonProperties("Select an option", ButtonType.OutlineLarge),
                    items = dropdownItemsFlow.value,
                    onItemSelected = { item, _ -> coroutineScope.launch { snackbarController.showSelection(item) } },
                )
                TextDropdownButton(
                    config = ButtonProperties("Select an option", ButtonType.Text),
                    items = dropdownItemsFlow.value,
                    onItemSelected = { item, _ -> coroutineScope.launch { snackbarController.showSelection(item) } },
                )
            }
        }

        @JvmStatic
        fun wrapCallbacks(transform: Function2<*, *, *>, callback: Function1<*, *>): iac {
            val wrapped = aa1(1, transform)
            return iac(10, wrapped, callback, false)
        }

        @JvmStatic
        @Composable
        fun FilledButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Filled Buttons")
                val small = ButtonType.FilledSmall
                val large = ButtonType.FilledLarge
                FilledActionButton(modifier = buttonModifier, config = ButtonProperties("Small", small), onClick = {})
                FilledActionButton(modifier = buttonModifier, config = ButtonProperties("Large", large), onClick = {})
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive Large", large, isDestructive = true),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive Small", small, isDestructive = true),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Disabled", large, isEnabled = false),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Loading", large, isLoading = true),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties(buttonType = large, isLoading = true),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Icon", large, leadingIcon = R.drawable.info_24),
                    onClick = {},
                )
            }
        }

        @JvmStatic
        fun saveOpenDocumentId(documentId: Int) {
            // apply() queues the write and returns at once. The file name and key must stay in
            // step with clearOpenDocumentId.
            getPrefs("solvirel_preferences").edit().putInt("open_document_id", documentId).apply()
        }

        @JvmStatic
        @Composable
        fun FilterButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Filter Buttons")
                val style = ButtonType.Filter
                FilterActionButton(modifier = buttonModifier, config = ButtonProperties("Filter Button", style), onClick = {})
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive", style, isDestructive = true),
                    onClick = {},
                )
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Disabled", style, isEnabled = false),
                    onClick = {},
                )
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Loading", style, isLoading = true),
                    onClick = {},
                )
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties(buttonType = style, isLoading = true),
                    onClick = {},
                )
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Icon", style, leadingIcon = R.drawable.info_24),
                    onClick = {},
                )
            }
        }

        @JvmStatic
        fun checkChar(input: String, expected: String, index: Int, predicate: (Char) -> Boolean): sg4? {
            val charAt = input[index]
            if (predicate(charAt)) {
                return null
            }
            return parseFailure(input, "Expected " + expected + ", but got '" + charAt + "' at position " + index)
        }

        @JvmStatic
        @Composable
        fun SectionHeader(text: String) {
            val style = LocalAppTypography.current.displaySmall
            val color = LocalAppColors.current.primary
            Text(
                text = text,
                color = color,
                fontWeight = wng.c,
                textAlign = TextAlign.Center,
                style = style,
            )
        }

        @JvmStatic
        fun parseFailure(input: String, message: String): sg4 {
            // The quoted input in the message is cut to 64 characters, but the full input is still
            // passed as the second argument.
            return sg4(
                StringBuilder(message).append(" when parsing an Instant from \"")
                    .append(truncateForMessage(64, input)).append('"').toString(),
                input,
                3
            )
        }

        @JvmStatic
        @Composable
        fun IconButtonsPreview() {
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Icon Buttons")
                SubHeader("Filled Icon Buttons")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    FilledIconButton(
                        config = IconButtonProperties(IconButtonType.FilledPrimary, R.drawable.add_24),
                        onClick = {},
                    )
                    FilledIconButton(
                        config = IconButtonProperties(IconButtonType.FilledPrimary, R.drawable.add_24, isEnabled = false),
                        onClick = {},
                    )
                    FilledIconButton(
                        config = IconButtonProperties(IconButtonType.FilledSecondary, R.drawable.add_24),
                        onClick = {},
                    )
                    FilledIconButton(
                        config = IconButtonProperties(IconButtonType.FilledSecondary, R.drawable.add_24, isEnabled = false),
                        onClick = {},
                    )
                }
                SubHeader("Outline Icon Buttons")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    OutlineIconButton(
                        config = IconButtonProperties(IconButtonType.OutlinePrimary, R.drawable.add_24),
                        onClick = {},
                    )
                    OutlineIconButton(
                        config = IconButtonProperties(IconButtonType.OutlinePrimary, R.drawable.add_24, isEnabled = false),
                        onClick = {},
                    )
                    OutlineIconButton(
                        config = IconButtonProperties(IconButtonType.OutlineSecondary, R.drawable.add_24),
                        onClick = {},
                    )
                    OutlineIconButton(
                        config = IconButtonProperties(IconButtonType.OutlineSecondary, R.drawable.add_24, isEnabled = false),
                        onClick = {},
                    )
                }
                SubHeader("Standard Icon Buttons")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // Each row starts one button unselected and one selected so both states are
                    // visible. The disabled button ignores taps.
                    val standardOnState = remember { mutableStateOf(false) }
                    val standardOffState = remember { mutableStateOf(true) }
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isActive = standardOnState.value,
                        ),
                        onClick = { standardOnState.value = !standardOnState.value },
                    )
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isActive = standardOffState.value,
                        ),
                        onClick = { standardOffState.value = !standardOffState.value },
                    )
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isEnabled = false,
                        ),
                        onClick = {},
                    )
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val standardOnState_16 = remember { mutableStateOf(false) }
                    val standardOffState_16 = remember { mutableStateOf(true) }
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isActive = standardOnState_16.value,
                        ),
                        onClick = { standardOnState_16.value = !standardOnState_16.value },
                    )
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isActive = standardOffState_16.value,
                        ),
                        onClick = { standardOffState_16.value = !standardOffState_16.value },
                    )
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isEnabled = false,
                        ),
                        onClick = {},
                    )
                }
                SubHeader("Standard Outline Icon Buttons")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val outlineOnState = remember { mutableStateOf(false) }
                    val outlineOffState = remember { mutableStateOf(true) }
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isActive = outlineOnState.value,
                        ),
                        onClick = { outlineOnState.value = !outlineOnState.value },
                    )
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isEnabled = false,
                        ),
                        onClick = {},
                    )
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isActive = outlineOffState.value,
                        ),
                        onClick = { outlineOffState.value = !outlineOffState.value },
                    )
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val outlineOnState_16 = remember { mutableStateOf(false) }
                    val outlineOffState_16 = remember { mutableStateOf(true) }
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isActive = outlineOnState_16.value,
                        ),
                        onClick = { outlineOnState_16.value = !outlineOnState_16.value },
                    )
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isEnabled = false,
                        ),
                        onClick = {},
                    )
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isActive = outlineOffState_16.value,
                        ),
                        onClick = { outlineOffState_16.value = !outlineOffState_16.value },
                    )
                }
                SubHeader("Rating Icon Button")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val ratingState = remember { mutableStateOf(false) }
                    val ratingStateDisabled = remember { mutableStateOf(true) }
                    RatingIconButton(
                        config = IconButtonProperties(
                            IconButtonType.RatingPrimary,
                            R.drawable.star_empty_16,
                            activeIcon = R.drawable.star_filled_16,
                            isActive = ratingState.value,
                        ),
                        onClick = { ratingState.value = !ratingState.value },
                    )
                    RatingIconButton(
                        config = IconButtonProperties(
                            IconButtonType.RatingPrimary,
                            R.drawable.star_empty_16,
                            activeIcon = R.drawable.star_filled_16,
                            isActive = ratingStateDisabled.value,
                        ),
                        onClick = { ratingStateDisabled.value = !ratingStateDisabled.value },
                    )
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val secondaryRatingState = remember { mutableStateOf(false) }
                    val secondaryRatingSelectedState = remember { mutableStateOf(true) }
                    RatingIconButton(
                        config = IconButtonProperties(
                            IconButtonType.RatingSecondary,
                            R.drawable.star_empty_16,
                            activeIcon = R.drawable.star_filled_16,
                            isActive = secondaryRatingState.value,
                        ),
                        onClick = { secondaryRatingState.value = !secondaryRatingState.value },
                    )
                    RatingIconButton(
                        config = IconButtonProperties(
                            IconButtonType.RatingSecondary,
                            R.drawable.star_empty_16,
                            activeIcon = R.drawable.star_filled_16,
                            isActive = secondaryRatingSelectedState.value,
                        ),
                        onClick = { secondaryRatingSelectedState.value = !secondaryRatingSelectedState.value },
                    )
                }
                SubHeader("Filter Icon Button")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val filterState = remember { mutableStateOf(false) }
                    val filterSelectedState = remember { mutableStateOf(true) }
                    FilterIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Filter,
                            R.drawable.filter_24,
                            isActive = filterState.value,
                        ),
                        badge = BadgeData("1", "1 filter applied"),
                        onClick = { filterState.value = !filterState.value },
                    )
                    FilterIconButton(
                        config = IconButtonProperties(IconButtonType.Filter, R.drawable.filter_24, isEnabled = false),
                        badge = BadgeData("1", "1 filter applied"),
                        onClick = {},
                    )
                    FilterIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Filter,
                            R.drawable.filter_24,
                            isActive = filterSelectedState.value,
                        ),
                        badge = BadgeData("1", "1 filter applied"),
                        onClick = { filterSelectedState.value = !filterSelectedState.value },
                    )
                }
            }
        }

        @JvmStatic
        fun parseTwoDigits(index: Int, text: String): Int {
            // Reads the two characters at index and index + 1 as decimal digits, so "07" gives 7
            // and "42" gives 42. The characters are not checked, so a non-digit gives an
            // out-of-range number instead of an exception. index + 1 must lie inside text.
            val tens = (text[index] - '0') * 10
            return text[index + 1] - '0' + tens
        }

        @JvmStatic
        @Composable
        fun ListItemsPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // These two flags are shared by the radio and checkbox rows below. Toggling one
                // row therefore flips its counterpart in the other group too.
                val isSelected = remember { mutableStateOf(false) }
                val isSelectedNonDefault = remember { mutableStateOf(true) }
                SectionHeader("List Item")
                SubHeader("Basic List Item")
                BasicListItem(title = "Title", onClick = {})
                BasicListItem(
                    title = "Title",
                    supportingText = SupportingTextData("Supporting Text", true),
                    onClick = {},
                )
                BasicListItem(
                    title = "Title",
                    supportingText = SupportingTextData("Supporting Text", false),
                    onClick = {},
                )
                BasicListItem(
                    title = "Title",
                    supportingText = SupportingTextData(
                        "Supporting Text Lorem Ipsum some really really really long display text  to show here",
                        false
                    ),
                    onClick = {},
                )
                SubHeader("Navigation List Item")
                NavigationListItem(title = "Title", onClick = {})
                NavigationListItem(
                    title = "Title",
                    supportingText = "Lorem Ipsum Some Really Long Supporting Text to Display Here I Don't Know.",
                    onClick = {},
                )
                SubHeader("Icon List Item")
                IconListItem(title = "Title", iconResId = R.drawable.settings_24, onClick = {})
                SubHeader("Radio Button List Item")
                RadioButtonListItem(
                    enabled = true,
                    selected = isSelected.value,
                    title = "Radio Button",
                    onClick = { isSelected.value = !isSelected.value },
                )
                RadioButtonListItem(
                    enabled = true,
                    selected = isSelectedNonDefault.value,
                    title = "Radio Button",
                    supportingText = "Supporting line text lorem ipsum dolor sit amet, consectetur...",
                    onClick = { isSelectedNonDefault.value = !isSelectedNonDefault.value },
                )
                RadioButtonListItem(
                    enabled = false,
                    selected = false,
                    title = "Radio Button",
                    supportingText = "Supporting line text",
                    onClick = {},
                )
                SubHeader("CheckBoxListItem")
                CheckboxListItem(
                    enabled = true,
                    checked = isSelected.value,
                    onClick = { isSelected.value = !isSelected.value },
                )
                CheckboxListItem(
                    enabled = true,
                    checked = isSelectedNonDefault.value,
                    supportingText = "Supporting text line lorem ipsum dolor sit amet, something really long here",
                    onClick = { isSelectedNonDefault.value = !isSelectedNonDefault.value },
                )
                CheckboxListItem(
                    enabled = false,
                    checked = false,
                    supportingText = "Supporting text line lorem ipsum dolor sit amet, something really long here",
                    onClick = {},
                )
            }
        }

        @JvmStatic
        fun clearOpenDocumentId() {
            // Uses the same file and key as saveOpenDocumentId, and only this key is removed.
            getPrefs("solvirel_preferences").edit().remove("open_document_id").apply()
        }

        @JvmStatic
        @Composable
        fun MenuItemsPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Menu Items")
                val words = xoa.a
                var firstWordIndex = 0
                // Each counter starts at 0 and take(1) reads a single word, so both texts are the
                // first word of xoa.a. An empty xoa.a makes the modulo throw ArithmeticException.
                val text1 = sequenceOf(
                    generateSequence { words[firstWordIndex++ % words.size] }.take(1).joinToString(" ")
                ).joinToString()
                MenuItem(item = MenuItemData(text = text1), onClick = {})
                var secondWordIndex = 0
                val text2 = sequenceOf(
                    generateSequence { words[secondWordIndex++ % words.size] }.take(1).joinToString(" ")
                ).joinToString()
                MenuItem(
                    item = MenuItemData(
                        text = text2,
                        leadingIconRes = R.drawable.info_24,
                        trailingIconRes = R.drawable.check_24,
                    ),
                    onClick = {},
                )
                MenuItem(
                    item = MenuItemData(text = "More like this", leadingIconRes = R.drawable.thumbs_up_24),
                    onClick = {},
                )
                MenuItem(
                    item = MenuItemData(text = "menu item", trailingIconRes = R.drawable.arrow_forward_24),
                    onClick = {},
                )
            }
        }

        @JvmStatic
        fun resolveColor(context: Context, value: TypedValue): Int {
            val resourceId = value.resourceId
            // A non-zero resourceId means the value points at a color resource, which
            // ContextCompat resolves for this context. Otherwise data already holds the literal
            // ARGB value.
            if (resourceId != 0) {
                return ContextCompat.getColor(context, resourceId)
            }
            return value.data
        }

        @JvmStatic
        @Composable
        fun OutlineButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Outline Buttons")
                val small = ButtonType.OutlineSmall
                val large = ButtonType.OutlineLarge
                OutlineActionButton(modifier = buttonModifier, config = ButtonProperties("Small", small), onClick = {})
                OutlineActionButton(modifier = buttonModifier, config = ButtonProperties("Large", large), onClick = {})
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive Large", large, isDestructive = true),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive Small", small, isDestructive = true),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Disabled", large, isEnabled = false),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Loading", large, isLoading = true),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties(buttonType = large, isLoading = true),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Icon", large, leadingIcon = R.drawable.info_24),
                    onClick = {},
                )
            }
        }

        /** Sets the paint alpha from a fraction clamped to 0..1; NaN leaves it unchanged. */
        @JvmStatic
        fun setAlphaFraction(paint: TextPaint, fraction: Float) {
            if (!fraction.isNaN()) {
                var value = fraction
                if (value < 0.0f) {
                    value = 0.0f
                }
                // The fraction is clamped to 0..1 and scaled to 0..255. 0.5 gives round(127.5) =
                // 128; -0.3 gives 0 and 1.7 gives 255.
                paint.alpha = Math.round((if (value > 1.0f) 1.0f else value) * 255.0f)
            }
        }

        @JvmStatic
        @Composable
        fun ProgressIndicatorsPreview() {
            // Tapping runs animateProgress in the remembered scope, which moves the first bar of
            // each kind from 0.01 to 1.0. The other bars stay fixed at 0, 0.5 and 1.0.
            val idleProgress = remember { mutableFloatStateOf(0.0f) }
            val scope = rememberCoroutineScope()
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.extraSmall),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Progress Indicators")
                FilledActionButton(
                    config = ButtonProperties("Tap to Load Progress", ButtonType.FilledLarge),
                    onClick = { scope.launch { animateProgress { idleProgress.floatValue = it } } },
                )
                LinearProgressBar(progress = idleProgress.floatValue)
                LinearProgressBar(progress = 0.0f)
                LinearProgressBar(progress = 0.5f)
                LinearProgressBar(progress = 1.0f)
                CircularProgressBar(progress = idleProgress.floatValue)
                CircularProgressBar(progress = 0.0f)
                CircularProgressBar(progress = 0.5f)
                CircularProgressBar(progress = 1.0f)
            }
        }

        @JvmStatic
        fun createClassifierType(attributes: f7h, descriptor: r04, arguments: List<*>): tif {
            // The constructor always comes from the descriptor, and the type is never marked
            // nullable here.
            val constructor = descriptor.x()
            return createSimpleType(attributes, constructor, arguments, false)
        }

        @JvmStatic
        @Composable
        fun PromoButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Promo Buttons")
                PromoActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Small", ButtonType.FilledSmall),
                    onClick = {},
                )
                PromoActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Large", ButtonType.FilledLarge),
                    onClick = {},
                )
            }
        }

        @JvmStatic
        fun createSimpleType(attributes: f7h, constructor: m7h, arguments: List<*>, nullable: Boolean): tif {
            // Fast path: with no attributes, no arguments, not nullable and a classifier present,
            // the classifier's own y0() type is reused instead of building a new one.
            if (attributes.isEmpty() && arguments.isEmpty() && !nullable && constructor.m() != null) {
                return constructor.m()!!.y0()
            }
            val descriptor = constructor.m()
            val memberScope: i7b
            // The member scope is picked by classifier kind. e8h classifiers take the scope of
            // their y0() type.
            if (descriptor is e8h) {
                memberScope = descriptor.y0().D1()
            } else if (descriptor is r04) {
                // qu5.c(descriptor) must be non-null here, or !! throws before any scope is built.
                tu5.h(qu5.c(descriptor)!!)
                val refiner = bz9.e
                val refinable = descriptor as? iib
                // Without arguments the unsubstituted scope is used. With arguments, a
                // substitution is first built from constructor and arguments. iib descriptors
                // receive bz9.e as refiner, and the others fall back to j2() or C1().
                memberScope = if (arguments.isEmpty()) {
                    refinable?.e(refiner) ?: descriptor.j2()
                } else {
                    val substitution = o7h.b.q(constructor, arguments)
                    refinable?.a(substitution, refiner) ?: descriptor.C1(substitution)
                }
            } else if (descriptor is vv5) {
                // vv5 classifiers get a scope from s97.a with SCOPE_FOR_ABBREVIATION_TYPE and the
                // classifier's name.
                memberScope = s97.a(k97.SCOPE_FOR_ABBREVIATION_TYPE, true, descriptor.name.d)
            } else {
                // Any other classifier needs an sa9 constructor. Other combinations throw
                // IllegalStateException naming both.
                if (constructor !is sa9) {
                    error("Unsupported classifier: $descriptor for constructor: $constructor")
                }
                memberScope = n1e.b("member scope for intersection type", constructor.e)
            }
            // yy9 is passed as the refiner and receives the same four inputs as the type itself.
            return createTypeInternal(
                attributes,
                constructor,
                arguments,
                nullable,
                memberScope,
                yy9(attributes, constructor, arguments, nullable)
            )
        }

        @JvmStatic
        @Composable
        fun RadioButtonsPreview() {
            val isSelected = remember { mutableStateOf(false) }
            val isSelectedNonDefault = remember { mutableStateOf(true) }
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Radio Button")
                AppRadioButton(selected = isSelected.value, onClick = { isSelected.value = !isSelected.value })
                AppRadioButton(
                    selected = isSelectedNonDefault.value,
                    onClick = { isSelectedNonDefault.value = !isSelectedNonDefault.value },
                )
                // No selected value is passed, so the disabled button shows its default state.
                AppRadioButton(enabled = false, onClick = {})
            }
        }

        @JvmStatic
        fun createIntersectionType(
            memberScope: i7b,
            attributes: f7h,
            constructor: m7h,
            arguments: List<*>,
            nullable: Boolean
        ): tif {
            val constructedType = uif(
                constructor,
                arguments,
                nullable,
                memberScope,
                yy9(memberScope, attributes, constructor, arguments, nullable)
            )
            // Empty attributes return the bare type; otherwise wif wraps it with them.
            if (attributes.isEmpty()) {
                return constructedType
            }
            return wif(constructedType, attributes)
        }

        /** Builds a rect from a packed offset and a packed size. */
        @JvmStatic
        fun rectOf(offset: Long, size: Long): Rect {
            // Each packed Long holds the first float's bits in its high 32 bits and the second
            // float's bits in its low 32 bits. The values are therefore recovered with
            // intBitsToFloat, not by numeric conversion.
            val xBits = (offset shr 32).toInt()
            val left = java.lang.Float.intBitsToFloat(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            val top = java.lang.Float.intBitsToFloat(yBits)
            // The size is a width/height pair, so right and bottom are the offset plus the size.
            // Offset (10, 20) with size (30, 40) gives Rect(10, 20, 40, 60).
            val right = java.lang.Float.intBitsToFloat((size shr 32).toInt()) + java.lang.Float.intBitsToFloat(xBits)
            val bottom = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()) + java.lang.Float.intBitsToFloat(yBits)
            return Rect(left, top, right, bottom)
        }

        @JvmStatic
        fun createTypeInternal(
            attributes: f7h,
            constructor: m7h,
            arguments: List<*>,
            nullable: Boolean,
            memberScope: i7b,
            refiner: Function1<*, *>
        ): tif {
            val type = uif(constructor, arguments, nullable, memberScope, refiner)
            // Same rule as createIntersectionType: wif is applied only when attributes are
            // present.
            if (attributes.isEmpty()) {
                return type
            }
            return wif(type, attributes)
        }

        @JvmStatic
        @Composable
        fun SearchPreview() {
            AppTheme(content = GallerySlots.galleryContent)
        }

        @JvmStatic
        fun getAnimationResourceId(attr: Int, context: Context): Int {
            // Reads attr from the platform Animation_Activity style, giving -1 when that style has
            // no resource for it. After recycle() the array must not be touched again.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        @JvmStatic
        @Composable
        fun ShapesPreview() {
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Shapes")
                SubHeader("Small")
                // Every shape uses the same size and fill, so only the corner treatment differs
                // between them.
                Box(Modifier.size(100.dp).clip(LocalAppShapes.current.small).background(p50.o))
                SubHeader("Medium")
                Box(Modifier.size(100.dp).clip(LocalAppShapes.current.medium).background(p50.o))
                SubHeader("Large")
                Box(Modifier.size(100.dp).clip(LocalAppShapes.current.large).background(p50.o))
                SubHeader("Extra Large")
                Box(Modifier.size(100.dp).clip(LocalAppShapes.current.extraLarge).background(p50.o))
            }
        }

        @JvmStatic
        fun toRemoteModel(source: t10): fz5 {
            // source.e must be a tt3 and every entry of source.i an fy5, or a ClassCastException
            // is thrown. Item order is kept.
            val info = source.e as tt3
            val header = hy5(info.b)
            val items = source.i as ArrayList<*>
            val models = items.map { item ->
                val model = item as fy5
                ey5(model.b, model.c, model.d, model.e)
            }
            return fz5(header, models)
        }

        @JvmStatic
        @Composable
        fun SlidersPreview() {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Sliders")
                AppSlider(value = 0.8f)
                AppSlider(value = 0.4f, steps = 9)
                AppSlider(value = 0.25f, enabled = false)
                AppSlider(value = 0.2f, enabled = false, steps = 9)
            }
        }

        @JvmStatic
        fun truncateForMessage(maxLength: Int, text: String): String {
            // Text no longer than maxLength is returned whole. Longer text keeps its first
            // maxLength characters plus "...", so with 64 a 100-character input becomes 67
            // characters.
            if (text.length <= maxLength) {
                return text.toString()
            }
            return text.subSequence(0, maxLength).toString() + "..."
        }

        @JvmStatic
        @Composable
        fun SnackbarsPreview() {
            Column(
                Modifier.fillMaxWidth().padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Snackbars")
                // Covers all four combinations of with and without an action and with and without
                // a dismiss callback.
                AppSnackbar(data = SnackbarProperties("Single line snackbar"))
                AppSnackbar(data = SnackbarProperties("Single line snackbar", actionButtonProperty = ActionButtonProperty(onClick = {})))
                AppSnackbar(data = SnackbarProperties("Single line snackbar", onDismiss = {}))
                AppSnackbar(data = SnackbarProperties("Single line snackbar", ActionButtonProperty(onClick = {}), {}))
            }
        }

        /**
         * Returns whether [error] should be reported, attaching any captured states to it.
         * Errors that already carry captured states are skipped.
         */
        @JvmStatic
        fun shouldReportError(error: Throwable, stateProvider: () -> me4?): Boolean {
            // An lx5 anywhere in the chain from hlh.k.b means states were already attached to this
            // error or to one it wraps. Such an error is not reported a second time.
            val chain = hlh.k.b(error)
            for (i in chain.indices) {
                if (chain[i] is lx5) {
                    return false
                }
            }
            var hasStates = false
            var suppressed: Throwable? = null
            try {
                val states = stateProvider()
                if (states != null) {
                    // When states.b is set, only entries whose b is non-null count. Otherwise any
                    // entry counts. An empty list never counts.
                    hasStates = if (states.b) {
                        states.a.any { (it as oe4).b != null }
                    } else {
                        states.a.isNotEmpty()
                    }
                }
                if (hasStates) {
                    // The states travel as a suppressed lx5, which is what the chain check above
                    // recognises on a later call for the same error.
                    suppressed = lx5(states!!)
                }
            } catch (t: Throwable) {
                suppressed = t
            }
            if (suppressed != null) {
                error.addSuppressed(suppressed)
            }
            // This is true only when the provider returned at least one entry that counts.
            return hasStates
        }

        @JvmStatic
        @Composable
        fun SubHeader(text: String) {
            val style = LocalAppTypography.current.headlineSmall
            Text(
                text = text,
                color = LocalAppColors.current.primary,
                textAlign = TextAlign.Center,
                style = style,
            )
        }

        /** Shifts a packed text range to account for the packed range [deleted] being removed. */
        @JvmStatic
        fun adjustRangeForDeletion(range: Long, deleted: Long): Long {
            // start and end are read from range through xqg.f and xqg.e, and deleted is read the
            // same way. xqg.d(deleted) is the amount taken off when the deletion sits before or
            // inside the span. Example: if xqg.d gives 3 for a deletion at 2..5, a span at 10..20
            // becomes 7..17.
            var start = xqg.f(range)
            var end = xqg.e(range)
            // Overlap test: the deletion begins before end, and start lies before the deletion's
            // end. Both sides of `and` are always evaluated, unlike `&&`.
            if ((xqg.f(deleted) < xqg.e(range)) and (xqg.f(range) < xqg.e(deleted))) {
                // The deletion covers the whole span, so the span collapses to an empty range at
                // the deletion's start.
                if ((xqg.f(deleted) <= xqg.f(range)) and (xqg.e(range) <= xqg.e(deleted))) {
                    start = xqg.f(deleted)
                    end = start
                } else if ((xqg.f(range) <= xqg.f(deleted)) and (xqg.e(deleted) <= xqg.e(range))) {
                    end -= xqg.d(deleted)
                } else {
                    // Partial overlap. Within an overlap, start is already below the deletion's
                    // end, so only deletedStart > start decides. If the deletion starts after
                    // start, end is cut back to where the deletion begins. Otherwise start moves
                    // to the deletion's start and end shifts back.
                    val deletedStart = xqg.f(deleted)
                    if (start >= xqg.e(deleted) || deletedStart > start) {
                        end = xqg.f(deleted)
                    } else {
                        start = xqg.f(deleted)
                        end -= xqg.d(deleted)
                    }
                }
            } else if (end > xqg.f(deleted)) {
                start -= xqg.d(deleted)
                end -= xqg.d(deleted)
            }
            return f1e.d(start, end)
        }

        @JvmStatic
        @Composable
        fun SwitchesPreview() {
            val isChecked = remember { mutableStateOf(true) }
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Switches")
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Equal weights give the three switches equal widths.
                    AppSwitch(
                        modifier = Modifier.weight(1.0f),
                        checked = isChecked.value,
                        onCheckedChange = { isChecked.value = it },
                    )
                    AppSwitch(
                        modifier = Modifier.weight(1.0f),
                        checked = false,
                        onCheckedChange = {},
                    )
                    AppSwitch(
                        modifier = Modifier.weight(1.0f),
                        checked = true,
                        enabled = false,
                        onCheckedChange = {},
                    )
                }
            }
        }

        @JvmStatic
        fun parseResourceCount(json: JsonObject): yc? {
            try {
                // count is required. Its absence or a malformed number is logged and gives null.
                val count = json.get("count").asLong
                return yc(count)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            }
        }

        @JvmStatic
        fun parseOsInfo(json: JsonObject): w0e? {
            try {
                // name, version and version_major are required through the !! below, so a null one
                // yields null from the method. Only build may be absent.
                val name = json.get("name").asString
                val version = json.get("version").asString
                val build = json.get("build")?.asString
                val versionMajor = json.get("version_major").asString
                return w0e(name!!, version!!, build, versionMajor!!)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Os", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Os", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Os", e)
                return null
            }
        }

        @JvmStatic
        fun getResId(icon: Any): Int {
            // From API 28 these Icon getters are public and are reached through y10. Older
            // releases call the same methods by reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                return y10.j(icon)
            }
            return try {
                // Reflection failures are logged and give 0, which is never a valid resource id.
                icon.javaClass.getMethod("getResId").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                FS.log_e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: InvocationTargetException) {
                FS.log_e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: NoSuchMethodException) {
                FS.log_e("IconCompat", "Unable to get icon resource", e)
                0
            }
        }

        @JvmStatic
        fun getResPackage(icon: Any): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return y10.k(icon)
            }
            return try {
                // Failures give null, which makes fromPlatformIcon throw for resource icons.
                icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
            } catch (e: IllegalAccessException) {
                FS.log_e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: InvocationTargetException) {
                FS.log_e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: NoSuchMethodException) {
                FS.log_e("IconCompat", "Unable to get icon package", e)
                null
            }
        }

        @JvmStatic
        fun getType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return y10.r(icon)
            }
            // Failures give -1. That matches no case in fromPlatformIcon, so the icon is kept as
            // is.
            return try {
                icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                FS.log_e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: InvocationTargetException) {
                FS.log_e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: NoSuchMethodException) {
                FS.log_e("IconCompat", "Unable to get icon type $icon", e)
                -1
            }
        }

        @JvmStatic
        fun getUri(icon: Any): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return y10.s(icon)
            }
            return try {
                // Failures give null, which makes fromPlatformIcon throw for URI icons.
                icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                FS.log_e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: InvocationTargetException) {
                FS.log_e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: NoSuchMethodException) {
                FS.log_e("IconCompat", "Unable to get icon uri", e)
                null
            }
        }
    }
}
