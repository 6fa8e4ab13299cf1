@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.ui.Modifier

import androidx.compose.ui.platform.LocalContext

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import androidx.compose.foundation.layout.Arrangement

import androidx.compose.ui.materialize

import android.content.Context
import androidx.compose.runtime.Composer
import com.solvirel.app.reader0.R
import kotlin.coroutines.CoroutineContext

/**
 * Unbuilt cases (lead decisions 35/36), kept out of the build like a twin: the cases of
 * PreviewComposables.invoke (unnamed/PreviewComposables.kt) that no file builds, moved word for word:
 * indexes 1-5, 7, 8, 10 and 20-28. Built by no file (CatalogScreens builds 0, ComposableLambdas and
 * ComposableSingletons build 9 and 11-19; those stay).
 */
/**
 * Dispatches on [index] to one of several preview composables and small helper lambdas
 * (savers, equality checks, formatters).
 */
class PreviewComposablesUnbuiltCases(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    constructor(host: PreviewHost) : this(4)

    /**
     * Branches that take a Composer read p1 as the Composer and p2 as the Int change flags. The
     * other branches take plain values. Branch 4 compares, 5 tests equality, 6 folds, and 3 uses
     * only p2. Any other index falls to the empty composable at the end.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val top = Arrangement.Top
        val modifierCompanion = Modifier
        val empty = Composer.Empty
        return when (index) {
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The title style is the theme's title style copied with a font size of 17 sp
                    // and a line height of 22 sp.
                    val title = ComposeResources.stringResource(R.string.pay_now_success_dialog_title, composer)
                    val style = TextStyleSpec.copy(
                        (composer.consume(DesignLocals.localTypography) as TypographySet).title,
                        0L,
                        Units.sp(17),
                        null,
                        null,
                        0L,
                        Units.sp(22),
                        null,
                        16646141,
                    )
                    Texts.text(
                        title, SizeModifiers.fillMaxWidth, 0L, 0L, null, 0L, null, TextAlignment(3), 0L, 0, false, 2, 0, style,
                        composer, 48, 24576, 113660,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                // The fixed group key brackets the insets lookup in a replace group. The start and
                // end calls must stay paired, with nothing returned between them.
                composer.startReplaceGroup(551977309)
                val insets = SheetDefaults.windowInsets(composer)
                composer.endReplaceGroup()
                insets
            }
            3 -> {
                // Saves the state into a Bundle under the keys "KEY", "TITLE" and "VISIBLE". A
                // null or wrongly typed key or title fails at its cast, as does a non-Boolean
                // visible value.
                val state = p2 as TabbedContentState
                val key = state.key.value as String
                val title = state.title.value as String
                val visible = state.visible.value as Boolean
                val pairs = arrayOf<Pair<*, *>>(
                    Pair("KEY", key),
                    Pair("TITLE", title),
                    Pair("VISIBLE", visible),
                )
                Bundles.bundleOf(pairs)
            }
            4 -> {
                // This is an equality check between the previous and next monitoring data. It
                // returns true when they count as unchanged. When they differ it also writes the
                // previous position into next.lastPosition, so the check has a side effect on
                // next.
                val previous = p1 as EpubMonitoringData
                val next = p2 as EpubMonitoringData
                val previousPosition = previous.position
                val nextPosition = next.position
                var changed = false
                // A null next position always counts as unchanged, and lastPosition is left alone,
                // even if the previous position was set.
                if (nextPosition != null) {
                    val previousStart = previousPosition?.start
                    val nextStart = nextPosition.start
                    // With a null previous position, previousStart is null, so any non-null next
                    // start counts as a change. For example, a previous span of 5 to 10 and a next
                    // span of 5 to 12 is a change. Then next.lastPosition becomes the 5 to 10
                    // position and the result is false.
                    if (previousStart == nextStart) {
                        val previousEnd = previousPosition?.end
                        val nextEnd = nextPosition.end
                        if (previousEnd != nextEnd) {
                            changed = true
                        }
                    } else {
                        changed = true
                    }
                }
                if (changed) {
                    next.lastPosition = previousPosition
                }
                !changed
            }
            5 -> {
                // Two sections are equal only when both their SectionKey and their item lists are
                // equal. List equality compares element by element in order.
                val first = p1 as Pair<*, *>
                val second = p2 as Pair<*, *>
                val firstKey = first.first as SectionKey
                val firstItems = first.second as List<*>
                val secondKey = second.first as SectionKey
                val secondItems = second.second as List<*>
                firstKey == secondKey && firstItems == secondItems
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    FabKt.FAB(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Shows the frame preview with its first argument false and the shared frame
                    // content.
                    PreviewFrame.Frame(false, PreviewLambdas.frameContent, composer, 48, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val seekOptions = listOf(*arrayOf(10, 15, 20, 30, 60, 90))
                    val state = SeekControlState(3, 3, seekOptions)
                    // The marker list is built from an empty array, so the control is shown with
                    // no markers.
                    val markers = arrayOf<SeekMarker>()
                    val markerList = MarkerList(16, markers)
                    var onSelect = composer.rememberedValue()
                    if (onSelect === empty) {
                        onSelect = CallbackLambda(20)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectCallback = onSelect as Function1<*, *>
                    // The select callback is read before the seek callback. That slot order must
                    // stay fixed across compositions.
                    var onSeek = composer.rememberedValue()
                    if (onSeek === empty) {
                        onSeek = CallbackLambda(21)
                        composer.updateRememberedValue(onSeek)
                    }
                    SeekControlKt.SeekControl(null, state, markerList, selectCallback, onSeek as Function1<*, *>, composer, 27696)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    StylePreviews.Show(null, composer.consume(StylePreviews.localStyle) as StyleSet, composer, 0, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val state = TabbedContentKt.rememberTabbedContentState(null, composer, 1)
                    ScreenScaffold.screen(
                        null, null, null, PreviewTopBars.topBar, null, 0, 0L, 0L, null,
                        composableLambda(composer, 2133044919, true, ContentLambda(state, 0)), composer, 805309440, 503,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val measurePolicy = ColumnPolicies.measurePolicy(top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifierCompanion)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The image request needs the Android Context from the composition local.
                    // Defaults are applied before build so the built request includes them.
                    val context = composer.consume(LocalContext) as Context
                    val requestBuilder = ImageRequestBuilder(context)
                    requestBuilder.data = "https://cdn.pixabay.com/photo/2024/05/26/10/15/bird-8788491_1280.jpg"
                    ImageRequests.applyDefaults(requestBuilder)
                    val request = requestBuilder.build()
                    // The placeholder painter is passed to asyncImage with the request.
                    val placeholder = PainterResources.painterResource(R.drawable.everand_24, 0, composer)
                    val sized = SizeModifiers.size(modifierCompanion, 100.0f)
                    // The same circle shape is used for both clip and border. The clip is applied
                    // first, so the 2-wide black border follows the clipped circle around the
                    // 100-size image.
                    val circle = ShapeTokens.circle
                    ComposeResources.asyncImage(
                        request, BorderModifiers.border(ClipModifiers.clip(sized, circle), 2.0f, Palette.black, circle),
                        placeholder, composer,
                    )
                    Texts.text(
                        "This is the content of bottom sheet with out any title. This content could be anything as long as it's arrangable in a column",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                    // Closes the Column node opened by startReusableNode above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val measurePolicy = ColumnPolicies.measurePolicy(top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifierCompanion)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val context = composer.consume(LocalContext) as Context
                    val requestBuilder = ImageRequestBuilder(context)
                    requestBuilder.data = "https://cdn.pixabay.com/photo/2024/05/26/10/15/bird-8788491_1280.jpg"
                    ImageRequests.applyDefaults(requestBuilder)
                    val request = requestBuilder.build()
                    val placeholder = PainterResources.painterResource(R.drawable.everand_24, 0, composer)
                    val sized = SizeModifiers.size(modifierCompanion, 100.0f)
                    val circle = ShapeTokens.circle
                    ComposeResources.asyncImage(
                        request, BorderModifiers.border(ClipModifiers.clip(sized, circle), 2.0f, Palette.black, circle),
                        placeholder, composer,
                    )
                    Texts.text(
                        "This is the content of bottom sheet with title", null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                    // Closes the Column node opened by startReusableNode above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val kind = IconButtonKind.outlined
                    val button = IconButtonSpec(kind, R.drawable.filter_24, null, null, false, 28)
                    // The badge shows "1" and has the description "1 filter applied".
                    val badge = BadgeInfo("1", "1 filter applied")
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        // The click action is remembered so FilterBar gets a stable callback
                        // across recompositions.
                        onClick = ActionLambda(14)
                        composer.updateRememberedValue(onClick)
                    }
                    HeaderBars.FilterBar(null, null, button, badge, null, onClick as Function0<*>, composer, 196608, 19)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = SizeModifiers.size(modifierCompanion, 16.0f)
                    // The close icon is sized to 16 and tinted with the theme's primary color,
                    // which is read from the color composition local.
                    IconViews.iconPainter(
                        PainterResources.painterResource(R.drawable.close_16, 0, composer), "close", modifier,
                        (composer.consume(DesignLocals.localColors) as ColorPalette).primary, composer, 440, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val measurePolicy = ColumnPolicies.measurePolicy(top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifierCompanion)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val context = composer.consume(LocalContext) as Context
                    val requestBuilder = ImageRequestBuilder(context)
                    requestBuilder.data = "https://cdn.pixabay.com/photo/2024/05/26/10/15/bird-8788491_1280.jpg"
                    ImageRequests.applyDefaults(requestBuilder)
                    val request = requestBuilder.build()
                    val placeholder = PainterResources.painterResource(R.drawable.everand_24, 0, composer)
                    val sized = SizeModifiers.size(modifierCompanion, 100.0f)
                    val circle = ShapeTokens.circle
                    ComposeResources.asyncImage(
                        request, BorderModifiers.border(ClipModifiers.clip(sized, circle), 2.0f, Palette.black, circle),
                        placeholder, composer,
                    )
                    Texts.text(
                        "This is a bottom sheet with title and actionable icons as well as actionable buttons in it's content",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                    // Closes the Column node opened by startReusableNode above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val kind = IconButtonKind.outlined
                    val button = IconButtonSpec(kind, R.drawable.filter_24, null, null, false, 28)
                    val badge = BadgeInfo("1", "1 filter applied")
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ActionLambda(3)
                        composer.updateRememberedValue(onClick)
                    }
                    HeaderBars.FilterBar(null, null, button, badge, null, onClick as Function0<*>, composer, 196608, 19)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = SizeModifiers.size(modifierCompanion, 16.0f)
                    IconViews.iconPainter(
                        PainterResources.painterResource(R.drawable.close_16, 0, composer), "close", modifier,
                        (composer.consume(DesignLocals.localColors) as ColorPalette).primary, composer, 440, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> Unit
        }
    }
}
