package unnamed

import com.google.gson.JsonObject

import android.net.Uri
import android.system.Os
import android.view.View
import android.view.ViewOutlineProvider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.solvirel.api.models.legacy.UserLegacy

import java.io.File
import java.io.IOException

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * Labels by ordinal: 0 and 2 use primary text, 1 uses accent text, 2 alone gets the accent border
 * at 2.dp; any ordinal past 2 throws.
 */
object UserMapper {

    @Composable
    fun renderLabel(
        text: String,
        state: LabelState,
        onClicked: () -> Unit,
        modifier: Modifier,
    ) {
        val theme = ThemeExtensions.themeColors.current
        val typography = ThemeExtensions.themeTypography.current
        // Registers the dimensions local as a dependency; the border widths below are fixed values.
        DimensionExtensions.dimensions.current
        val backgroundColor = theme.surface

        // colors
        val textColor =
            when (state.ordinal) {
                0 -> theme.textPrimary
                1 -> theme.textAccent
                2 -> theme.textPrimary
                else -> throw NoWhenBranchMatchedException()
            }
        val borderColor =
            when (state.ordinal) {
                0, 1 -> theme.border
                2 -> theme.borderAccent
                else -> throw NoWhenBranchMatchedException()
            }
        val borderWidth =
            when (state.ordinal) {
                0, 1 -> 1.dp
                2 -> 2.dp
                else -> throw NoWhenBranchMatchedException()
            }
        // DISABLED both drops the click handler and marks the node disabled for accessibility.
        val isEnabled = state != LabelState.DISABLED

        // Spacing values are fixed; each read registers the spacing local as a dependency.
        val spacing = SpacingExtensions.spacing
        spacing.current
        // Clipping before the background makes the fill follow the 8.dp corners; the border draws
        // with the same shape.
        val backgroundModifier = modifier.clip(RoundedCornerShape(8.dp)).background(backgroundColor)
        spacing.current
        val borderModifier =
            backgroundModifier
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(8.dp),
                )
                .let {
                    if (isEnabled) {
                        it.clickable(onClick = onClicked)
                    } else {
                        it
                    }
                }
                .semantics(mergeDescendants = false) {
                    if (state == LabelState.DISABLED) {
                        disabled()
                    }
                }
        spacing.current
        spacing.current

        // Padding comes after the border and click modifiers, so the whole padded area is
        // clickable and sits inside the border.
        Box(
            modifier = borderModifier.padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = text, color = textColor, style = typography.label)
        }
    }

    /**
     * Children are clipped to the outline the view's background drawable provides, such as rounded
     * corners.
     */
    fun clipViewToOutline(view: View) {
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        view.clipToOutline = true
    }

    /**
     * Returns the chain stored for the current thread, creating and storing an empty one if needed.
     */
    fun getLocalScope(): AdjusterChain {
        val local = ScopeLocals.currentChain
        @Suppress("UNCHECKED_CAST")
        var scope = local.getCurrentValue() as AdjusterChain?
        if (scope == null) {
            // The empty chain is stored before returning, so the next call on this thread reuses
            // it instead of creating another.
            scope = AdjusterChain(emptyArray<CounterAdjuster>())
            local.setValueForCurrentThread(scope)
        }
        return scope
    }

    /**
     * Creates a [ScopedTask] for [key] that runs [block].
     */
    fun createKeyedScope(
        key: ScopeKey,
        block: () -> Unit,
    ): ScopedTask {
        return ScopedTask(key, block)
    }

    /**
     * Creates a [ScopedTask] without a key that runs [block].
     */
    fun createScope(block: () -> Unit): ScopedTask {
        return ScopedTask(null, block)
    }

    /**
     * Creates a [MediatorValue] that follows [flow].
     */
    fun createFlowResult(flow: ObservableValue): MediatorValue {
        // The flag stays true only while the flow has no value; otherwise the mediator starts with
        // the flow's current value.
        val isFirstTime = FlagHolder3(0)
        isFirstTime.value = true
        val computedValueLiveData =
            if (flow.storedData === ObservableValueConstants.NOT_SET) {
                MediatorValue(2)
            } else {
                isFirstTime.value = false
                MediatorValue(flow.currentValue())
            }
        computedValueLiveData.addSource(flow, ObserverAdapter(ClosureDispatcher(13, computedValueLiveData, isFirstTime), 3))
        return computedValueLiveData
    }

    fun parseViewEvent(jsonObject: JsonObject): ViewEvent? {
        return try {
            // Fields read without ?. are required; a missing or malformed one throws, and the
            // catches below turn that into null.
            ViewEvent(
                date = jsonObject.get("date").asLong,
                application =
                parseApplication(jsonObject.get("application").asJsonObject),
                service = jsonObject.get("service")?.asString,
                version = jsonObject.get("version")?.asString,
                build_version = jsonObject.get("build_version")?.asString,
                build_id = jsonObject.get("build_id")?.asString,
                ddtags = jsonObject.get("ddtags")?.asString,
                session = Helpers.parseViewEventSession(jsonObject.get("session").asJsonObject),
                source =
                jsonObject.get("source")?.asString?.let { value ->
                    ViewEventSource.values().first { it.jsonValue == value }
                },
                view = parseViewEvent(jsonObject.get("view").asJsonObject),
                usr = jsonObject.get("usr")?.let { UserParsers.parseUsr(it.asJsonObject) },
                account = jsonObject.get("account")?.let { UserParsers.parseAccount(it.asJsonObject) },
                connectivity =
                jsonObject.get("connectivity")?.let { TextFieldUtils.parseConnectivity(it.asJsonObject) },
                display = jsonObject.get("display")?.let { CommonUtils.parseDisplay(it.asJsonObject) },
                synthetics = jsonObject.get("synthetics")?.let { SyntheticsParsers.parseSynthetics(it.asJsonObject) },
                ci_test = jsonObject.get("ci_test")?.let { ViewUtils4.parseCiTest(it.asJsonObject) },
                os = jsonObject.get("os")?.let { ScriptHelpers.parseOs(it.asJsonObject) },
                device = jsonObject.get("device")?.let { DeviceParsers.parseDevice(it.asJsonObject) },
                dd = ParcelUtils.parseFromJson(jsonObject.get("_dd").asJsonObject),
                context =
                jsonObject.get("context")?.let { SemanticsUtils.parseJsonContext(it.asJsonObject) },
                container = jsonObject.get("container")?.let { ErrorReporting.parseContainer(it.asJsonObject) },
                featureFlags =
                jsonObject.get("feature_flags")?.let { SemanticsUtils.parseJsonContext(it.asJsonObject) },
                privacy = jsonObject.get("privacy")?.let { ReaderUtils2.parsePrivacy(it.asJsonObject) },
            ).apply {
                // check throws IllegalStateException, caught below, so a type other than "view"
                // yields null even after the whole object was built.
                val jsonValue = jsonObject.get("type").asString
                check(jsonValue == "view")
            }
        } catch (e: IllegalStateException) {
            ErrorReporter.logError("Unable to parse json into type ViewEvent", e)
            null
        } catch (e: NumberFormatException) {
            ErrorReporter.logError("Unable to parse json into type ViewEvent", e)
            null
        } catch (e: NullPointerException) {
            ErrorReporter.logError("Unable to parse json into type ViewEvent", e)
            null
        }
    }

    /**
     * Creates a [MediatorValue] that follows [flow] through [transform].
     */
    fun mapFlow(
        flow: ObservableValue,
        transform: (Any?) -> Any?,
    ): MediatorValue {
        val computedValueLiveData =
            if (flow.storedData === ObservableValueConstants.NOT_SET) {
                MediatorValue(2)
            } else {
                // transform runs here, at creation, on a value the flow already holds.
                MediatorValue(transform(flow.currentValue()))
            }

        computedValueLiveData.addSource(
            flow,
            ObserverAdapter(ClosureDispatcher(14, computedValueLiveData, transform), 3),
        )
        return computedValueLiveData
    }

    fun <T> createMutableState(value: T): DirectionFlow {
        return DirectionFlow(value, AlertTypeCompanion.DEFAULT_POLICY)
    }

    fun reportCursorRect(
        fieldValue: PackedSize,
        textLayoutResult: TextMeasureInput,
        selectable: ItemEventState,
        ownerCoordinates: LayoutCoordinates,
        textFieldSelectionManager: InputSessionHandle,
        bringIntoView: Boolean,
        offsetMapping: DensityHelper,
    ) {
        if (bringIntoView) {
            // The mapped offset is compared against the laid-out text below, so it must be in that
            // text's coordinates.
            val offset = offsetMapping.mapOffset(TextRange2.getMax(fieldValue.selection))
            val offsetRect =
                when {
                    // For text of length 5, offsets 0 to 4 use their own box and offset 5 uses box
                    // 4.
                    offset < selectable.input.content.text.length -> selectable.boundingBox(offset)
                    // Past the end of the text: use the box of the last character.
                    offset != 0 -> {
                        selectable.boundingBox(offset - 1)
                    }

                    // Empty text: use a one pixel wide rect of the default text height.
                    else -> {
                        val defaultSize =
                            DefaultTextSize.compute(
                                textLayoutResult.textStyle,
                                textLayoutResult.density,
                                textLayoutResult.fontResolver,
                            )
                        Rect(0f, 0f, 1f, defaultSize.height.toFloat())
                    }
                }
            val rootOffset = ownerCoordinates.S(Offset(offsetRect.left, offsetRect.top))
            // The character box keeps its size; only its top-left corner is replaced by the offset
            // computed above.
            val fieldRect =
                TextRangeUtils.rectOf(
                    Offset(rootOffset.x, rootOffset.y),
                    Size(offsetRect.width, offsetRect.height),
                )

            val scope = textFieldSelectionManager.inputService.currentSession.get()
            // Only the manager that owns the current input session reports; any other does
            // nothing.
            if (scope == textFieldSelectionManager) {
                textFieldSelectionManager.platformService.notifyFocusedRect(fieldRect)
            }
        }
    }

    @Composable
    fun <T> rememberState(value: T): OffsetState {
        // remember keeps one state per call site; writing value on every recomposition keeps it
        // equal to the latest argument.
        return remember { createMutableState(value) }.also { it.setValue(value) }
    }

    /**
     * Clears the interrupt flag of the current thread, then runs [block] in a new coroutine and
     * blocks the current thread until it completes.
     */
    fun <T> runBlockingSuspend(
        block: suspend CoroutineScope.() -> T,
    ): T {
        // A pending interrupt is discarded here, so neither the blocking wait nor later code on
        // this thread sees it.
        Thread.interrupted()
        return CoroutineLauncher.runBlocking(EmptyCoroutineContext) { block() }
    }

    fun createDeferred(block: () -> Any?): FunctionFlowCollector {
        return FunctionFlowCollector { emit(block()) }
    }

    /**
     * A null editorial blurb or null contribution counts stay null; only the book and audiobook
     * counts are copied.
     */
    fun toUserProfile(apiUser: UserLegacy): ContributionItem {
        return ContributionItem(
            id = apiUser.serverId,
            name = apiUser.name,
            nameOrUsername = apiUser.nameOrUsername,
            primaryContributionType = AccountMapper.findContributionType(apiUser.primaryContributionType),
            hasProfileImage = apiUser.hasProfileImage,
            profileImageText = apiUser.profileImageText,
            editorialBlurb = apiUser.editorialBlurb?.let { ModifierLayout.mapEditorialBlurb(it) },
            contributionCounts =
                apiUser.contributionCounts?.let {
                    ContributionCounts2(
                        it.booksAuthored,
                        it.audiobooksAuthored,
                    )
                },
        )
    }

    fun FileBackend.fileAccessError(
        uri: Uri,
        exception: IOException,
        protoName: String,
    ): IOException {
        // If resolving fails, only the original exception is wrapped, with no file report.
        val file =
            try {
                val options = ResolveOptions()
                // Links are followed so the checks examine the target file, not the link.
                options.followLinks = true
                resolve(uri, options) as File
            } catch (ignore: IOException) {
                // The file could not be resolved.
                return IOException(exception)
            }
        // Every access check leads to the same report.
        if (file.exists()) {
            if (file.isFile) {
                if (file.canRead()) {
                    if (file.canWrite()) {
                        return checkParentAccess(file, exception, protoName)
                    }
                    return checkParentAccess(file, exception, protoName)
                }
                if (file.canWrite()) {
                    return checkParentAccess(file, exception, protoName)
                }
                return checkParentAccess(file, exception, protoName)
            }
            if (file.canRead()) {
                if (file.canWrite()) {
                    return checkParentAccess(file, exception, protoName)
                }
                return checkParentAccess(file, exception, protoName)
            }
            if (file.canWrite()) {
                return checkParentAccess(file, exception, protoName)
            }
            return checkParentAccess(file, exception, protoName)
        }
        return checkParentAccess(file, exception, protoName)
    }

    fun checkParentAccess(
        file: File,
        exception: IOException,
        protoName: String,
    ): IOException {
        // File.parentFile is null for a root or a bare name, and the report then covers only the
        // file.
        val parentFile = file.parentFile ?: return buildFileError(file, exception, protoName)
        // Every access check leads to the same report.
        if (parentFile.exists()) {
            if (parentFile.isDirectory) {
                if (parentFile.canRead()) {
                    if (parentFile.canWrite()) {
                        return buildFileError(file, exception, protoName)
                    }
                    return buildFileError(file, exception, protoName)
                }
                if (parentFile.canWrite()) {
                    return buildFileError(file, exception, protoName)
                }
                return buildFileError(file, exception, protoName)
            }
            if (parentFile.canRead()) {
                if (parentFile.canWrite()) {
                    return buildFileError(file, exception, protoName)
                }
                return buildFileError(file, exception, protoName)
            }
            if (parentFile.canWrite()) {
                return buildFileError(file, exception, protoName)
            }
            return buildFileError(file, exception, protoName)
        }
        return buildFileError(file, exception, protoName)
    }

    fun buildFileError(
        file: File,
        exception: IOException,
        protoName: String,
    ): IOException {
        // Prepare a detailed error message.
        var message: String
        try {
            // Example: canonical[/data/a.pb] freeSpace[1024] protoName[Foo]. canonicalPath can
            // throw, which gives the short "failed" message instead.
            message = "Inoperable file:" + " canonical[" + file.canonicalPath + "] freeSpace[" + file.freeSpace +
                "] protoName[" + protoName + "]"
        } catch (ignored: IOException) {
            return IOException("Inoperable file:" + " failed", exception)
        }
        try {
            // Os.stat throws ErrnoException on failure; catching Exception keeps the message built
            // so far.
            message += " mode[" + Os.stat(file.canonicalPath).st_mode + "]"
        } catch (ignored: Exception) {
            // The mode is left out when it cannot be read.
        }
        // Both return paths keep the original exception as the cause.
        return IOException(message, exception)
    }

    /** Returns a human-readable representation of an array of arbitrary bytes. */
    fun ByteArray.escapeBytes(): String {
        // The capacity equals the byte count, a lower bound, since every escape adds characters.
        val result = StringBuilder(size)
        for (element in this) {
            // Masking to 0..255 makes bytes unsigned, so byte -1 becomes 0xff here.
            val b = element.toInt() and 0xff
            when (b) {
                0x5c -> result.append("\\\\")

                0x0d -> result.append("\\r")

                0x0a -> result.append("\\n")

                0x07 -> result.append("\\a")

                0x08 -> result.append("\\b")

                0x09 -> result.append("\\t")

                0x0b -> result.append("\\v")

                0x0c -> result.append("\\f")

                0x27 -> result.append("\\\'")

                0x22 -> result.append("\\\"")

                else -> {
                    // Backslash and both quotes are caught by earlier branches, so this range
                    // passes only characters that need no escape.
                    if (b >= 0x20 && b <= 0x7e) {
                        // Printable ascii
                        result.append(b.toChar())
                    } else {
                        result.append('\\')
                        // This is a three-digit octal escape from the top two, middle three and
                        // low three bits: 0xff gives \377, 0x80 gives \200, 0x00 gives \000.
                        result.append('0' + (b ushr 6 and 0x3))
                        result.append('0' + (b ushr 3 and 0x7))
                        result.append('0' + (b and 0x7))
                    }
                }
            }
        }
        return result.toString()
    }
}
