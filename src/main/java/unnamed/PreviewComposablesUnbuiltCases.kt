/*
 * Runs one of several bodies chosen by an index, as a two-argument function object. Most indexes
 * treat p1 as the Composer and p2 as the changed flags, and compose a preview: a dialog title, a
 * FAB, an action bar, popovers, icons, tabbed content, bottom sheets with an image and text, and
 * filter bars. The other indexes are helpers: 2 returns sheet window insets, 3 saves a tabbed
 * state into a Bundle, and 4 and 5 compare two values. The composable bodies share one pattern: a
 * skip check, callbacks remembered once per composition slot, and a call into a component, with
 * skipToGroupEnd on the skip path.
 */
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
 * Unbuilt cases, kept out of the build like a twin: the cases of
 * PreviewComposables.invoke (unnamed/PreviewComposables.kt) that no file builds, moved word for word:
 * indexes 1-5, 7, 8, 10 and 20-28. Built by no file (CatalogScreens builds 0, which stays).
 * 9 and 11-19 were moved here too: only ComposableLambdas and ComposableSingletons build them,
 * and those are left out and off the launch path.
 */
/**
 * Dispatches on [index] to one of several preview composables and small helper lambdas
 * (savers, equality checks, formatters).
 */
class PreviewComposablesUnbuiltCases(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The host argument is not stored. Every instance built this way runs index 4, the position
     * comparison.
     */
    constructor(host: PreviewHost) : this(4)

    /**
     * What p1 and p2 mean depends on the index. Composable indexes cast them to Composer and Int,
     * index 3 reads only p2, and 4 and 5 compare p1 with p2. An index with no matching case
     * returns Unit and does nothing.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // These values are read once up front and shared by the cases below: Arrangement.Top and
        // the Modifier companion by the column bodies, and Composer.Empty as the marker of a not
        // yet remembered slot.
        val top = Arrangement.Top
        val modifierCompanion = Modifier
        val empty = Composer.Empty
        return when (index) {
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // shouldExecute is told that parameters changed unless the low two bits of changed
                // equal 2. Bit 0 is passed as the flags. On the false path, skipToGroupEnd keeps
                // what was composed before.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val title = ComposeResources.stringResource(R.string.pay_now_success_dialog_title, composer)
                    // The title typography is copied with a 17 sp font size and a 22 sp line
                    // height, and every other argument is left at its copy default.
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
                    // The title fills the width and is capped at two lines, with TextAlignment(3)
                    // and the copied style.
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
                // The replace group brackets the insets read, so the composer tracks it as its own
                // group. Unlike the other composable cases, this one returns the insets instead of
                // Unit.
                composer.startReplaceGroup(551977309)
                val insets = SheetDefaults.windowInsets(composer)
                composer.endReplaceGroup()
                insets
            }
            3 -> {
                // Saves the three state values into a Bundle under "KEY", "TITLE" and "VISIBLE".
                // The state holders must hold a String, a String and a Boolean, or the casts
                // throw.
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
                // Returns true when the positions count as equal. For example, previous 5..10 and
                // next 5..12 have equal starts but different ends: changed becomes true,
                // next.lastPosition becomes 5..10 and the result is false. A null next position is
                // never a change, so the result is true.
                val previous = p1 as EpubMonitoringData
                val next = p2 as EpubMonitoringData
                val previousPosition = previous.position
                val nextPosition = next.position
                var changed = false
                if (nextPosition != null) {
                    val previousStart = previousPosition?.start
                    val nextStart = nextPosition.start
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
                    // Only a change writes lastPosition, and it writes it into next, so the new
                    // value remembers the position it replaced.
                    next.lastPosition = previousPosition
                }
                !changed
            }
            5 -> {
                // Two pairs are equal when their section keys are equal and their item lists are
                // equal element by element. Both pairs must hold a SectionKey and a List, or the
                // casts throw.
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
                    // Six seek durations are offered, and an empty marker array is wrapped in the
                    // MarkerList.
                    val seekOptions = listOf(*arrayOf(10, 15, 20, 30, 60, 90))
                    val state = SeekControlState(3, 3, seekOptions)
                    val markers = arrayOf<SeekMarker>()
                    val markerList = MarkerList(16, markers)
                    // rememberedValue returns Composer.Empty on the first composition, so the
                    // callback is created once and stored. Later recompositions get the same
                    // instance, which keeps SeekControl's arguments stable.
                    var onSelect = composer.rememberedValue()
                    if (onSelect === empty) {
                        onSelect = CallbackLambda(20)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectCallback = onSelect as Function1<*, *>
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
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Builds five menu items. Four are ActionItems with a title and a drawable,
                    // and Download is a DownloadActionItem that also takes a flag and a fraction.
                    // The menu is shown in the expanded bar mode.
                    val chapters = PlayerAction.CHAPTERS
                    val chaptersItem = ActionItem(chapters, "Chapters", true, R.drawable.align_left_24)
                    val bookmarks = PlayerAction.BOOKMARKS
                    val bookmarksItem = ActionItem(bookmarks, "Bookmarks", true, R.drawable.bookmark_default_24)
                    val share = PlayerAction.SHARE
                    val shareItem = ActionItem(share, "Share", true, R.drawable.share_24)
                    val download = PlayerAction.TOGGLE_DOWNLOAD
                    val downloadItem = DownloadActionItem(download, "Download", true, R.drawable.download_24, true, 0.5f)
                    val about = PlayerAction.ABOUT
                    val items = listOf(
                        *arrayOf<MenuItem>(
                            chaptersItem, bookmarksItem, shareItem, downloadItem,
                            ActionItem(about, "About audiobook", true, R.drawable.books_24),
                        )
                    )
                    val menu = ActionMenu(2, items)
                    // The action and dismiss callbacks fill two consecutive remembered slots. The
                    // order of these reads must stay the same across compositions, or each slot
                    // would hand back the other's lambda.
                    var onAction = composer.rememberedValue()
                    if (onAction === empty) {
                        onAction = CallbackLambda(18)
                        composer.updateRememberedValue(onAction)
                    }
                    val actionCallback = onAction as Function1<*, *>
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = CallbackLambda(19)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismissCallback = onDismiss as Function1<*, *>
                    ActionBarKt.PlayerActionBar(null, menu, BarMode.expanded, actionCallback, dismissCallback, composer, 27648)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Both popover previews differ only in the dismiss lambda and in which preview
                    // singleton supplies the content.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = ActionLambda(2)
                        composer.updateRememberedValue(onDismiss)
                    }
                    PopoverKt.CustomPopover(
                        onDismiss as Function0<*>, null, false, null, null, PreviewSingletons.firstPopoverContent,
                        composer, 1572870, 62,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A 16 px close drawable is drawn as an icon with the content description
                    // "close", and the remaining arguments are left at their defaults.
                    IconViews.iconPainter(
                        PainterResources.painterResource(R.drawable.close_16, 0, composer), "close", null, 0L,
                        composer, 56, 12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = ActionLambda(0)
                        composer.updateRememberedValue(onDismiss)
                    }
                    PopoverKt.CustomPopover(
                        onDismiss as Function0<*>, null, false, null, null, PreviewSingletons.secondPopoverContent,
                        composer, 1572870, 62,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Takes the first 20 items of a generated sequence sized by the sample word
                    // list, joins them with single spaces into the one array slot, and then joins
                    // that one-element array again to get the text that is shown.
                    val lines = arrayOfNulls<String>(1)
                    val wordProvider = WordProvider(0)
                    val size = SampleWords.words.size
                    lines[0] = SequenceUtils.join(
                        SequenceUtils.take(SequenceFactory.asSequence(IndexedGenerator(size, 1, wordProvider)), 20),
                        " ",
                        62,
                    )
                    Texts.text(
                        SequenceUtils.join(ArrayUtils.toSequence(lines), null, 63), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The tab state is remembered from a config with two tab bodies, a header and
                    // a footer. It is passed straight into TabbedContent, so both are created in
                    // the same composition.
                    TabbedContentKt.TabbedContent(
                        null,
                        TabbedContentKt.rememberTabbedContentState(
                            TabbedContentConfig(
                                listOf(*arrayOf<Function2<*, *, *>>(PreviewSingletons.firstTab, PreviewSingletons.secondTab)),
                                PreviewSingletons.tabsHeader,
                                PreviewSingletons.tabsFooter,
                            ),
                            composer,
                            0,
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val sheetDefaults = SheetDefaults.instance
                    // The remembered semantics block is attached to the Modifier companion before
                    // it is given to the sheet's drag handle.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = CallbackLambda(22)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    sheetDefaults.dragHandle(
                        SemanticsModifiers.semantics(modifierCompanion, semanticsBlock as Function1<*, *>), 0.0f, 0.0f,
                        null, 0L, composer, 196608, 30,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The vector is built only while IconCache.favoriteIcon is null. Once built it
                    // is stored there, so later compositions and other callers reuse the same
                    // ImageVector.
                    var favoriteIcon = IconCache.favoriteIcon
                    if (favoriteIcon == null) {
                        val builder = VectorBuilder("Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val black = Palette.black
                        val fill = SolidFill(black)
                        // The path commands mix absolute moves, lines and curves with relative
                        // ones in a 24 by 24 viewport. PathClose ends the shape.
                        val nodes = ArrayList<Any>(32)
                        nodes.add(PathMove(12.0f, 21.35f))
                        nodes.add(PathRelativeLine(-1.45f, -1.32f))
                        nodes.add(PathCurve(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f))
                        nodes.add(PathCurve(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f))
                        nodes.add(PathRelativeCurve(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f))
                        nodes.add(PathCurve(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f))
                        nodes.add(PathCurve(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f))
                        nodes.add(PathRelativeCurve(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f))
                        nodes.add(PathLine(12.0f, 21.35f))
                        nodes.add(PathClose.instance)
                        // An ImageVector.Builder can be built only once. This guard throws before
                        // a second build, and a fresh builder is made on every cache miss.
                        if (builder.isConsumed) {
                            Checks.illegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                        }
                        (ListUtils.fromEnd(1, builder.groupStack) as VectorGroup).children
                            .add(VectorPath("", nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f))
                        favoriteIcon = builder.build()
                        IconCache.favoriteIcon = favoriteIcon
                    }
                    IconViews.iconVector(favoriteIcon, "favorite", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The style set is read from the StylePreviews composition local, so the
                    // preview shows whatever style an enclosing provider supplies.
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
                    // composableLambda wraps the content under a fixed key and tracks it as
                    // restartable. The remembered tab state is handed to that content, not to the
                    // scaffold itself.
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
                    // Opens a column node inline. When the composer is inserting, a new
                    // ComposeUiNode is created, otherwise the existing node is reused. The updater
                    // then sets the measure policy, composition locals, key hash and modifier, and
                    // endNode closes the node.
                    val measurePolicy = ColumnPolicies.measurePolicy(top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifierCompanion)
                    val factory = ComposeUiNode.Constructor
                    // A composer without an applier cannot emit nodes. invalidApplier throws here,
                    // before any node operation runs.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // The node is created only while the composer is inserting. On recomposition
                    // useNode moves onto the node that already exists, and the updater's set calls
                    // write a value only when it differs.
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
                    // The image request is built from the current Context with the request
                    // defaults applied. The placeholder drawable is shown until the image loads.
                    val requestBuilder = ImageRequestBuilder(context)
                    requestBuilder.data = "https://cdn.pixabay.com/photo/2024/05/26/10/15/bird-8788491_1280.jpg"
                    ImageRequests.applyDefaults(requestBuilder)
                    val request = requestBuilder.build()
                    val placeholder = PainterResources.painterResource(R.drawable.everand_24, 0, composer)
                    // The image is sized 100 by 100, clipped to a circle and given a 2-unit black
                    // border in the same circle shape. Clipping before the border keeps the border
                    // on the circle's edge.
                    val sized = SizeModifiers.size(modifierCompanion, 100.0f)
                    val circle = ShapeTokens.circle
                    ComposeResources.asyncImage(
                        request, BorderModifiers.border(ClipModifiers.clip(sized, circle), 2.0f, Palette.black, circle),
                        placeholder, composer,
                    )
                    Texts.text(
                        "This is the content of bottom sheet with out any title. This content could be anything as long as it's arrangable in a column",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                    // endNode must pair with the startReusableNode above. Everything emitted
                    // between the two becomes a child of the column node.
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
                    // This is the same column, image and text as case 22. Only the sheet text
                    // differs, and its text call passes 6 as the first changed value instead of 0.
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
                    // The filter bar gets an outlined filter icon button and a badge reading "1"
                    // with an accessible description. Its click lambda is remembered once.
                    val button = IconButtonSpec(kind, R.drawable.filter_24, null, null, false, 28)
                    val badge = BadgeInfo("1", "1 filter applied")
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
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
                    // The close icon is sized to 16 and tinted with the primary color of the
                    // colors composition local. Cases 25 and 28 are identical.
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
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // This column repeats cases 22 and 23 with the longest sheet text. As there,
                    // the node's start and end must stay paired, or the composer's node stack
                    // breaks.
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
                    // This filter bar matches case 24 except for its click lambda,
                    // ActionLambda(3). The two cases therefore run different actions behind the
                    // same button.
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
                    // Like case 25, the icon takes its tint from the colors local, so a different
                    // palette provider recolors it without any change here.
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
