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
 * Dispatches on [index] to one of several preview composables and small helper lambdas
 * (savers, equality checks, formatters).
 */
class PreviewComposables(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Branches that take a Composer read p1 as the Composer and p2 as the Int change flags. The
     * other branches take plain values. Branch 4 compares, 5 tests equality, 6 folds, and 3 uses
     * only p2. Any other index falls to the empty composable at the end. The indexes no file builds stand in
     * PreviewComposablesUnbuiltCases.kt.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val top = Arrangement.Top
        val modifierCompanion = Modifier
        val empty = Composer.Empty
        return when (index) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The check gets the low bit of changed and whether the two low bits differ from
                // 2. For example, changed = 2 gives (0, false) and changed = 3 gives (1, true).
                // When it returns false the whole group is skipped with skipToGroupEnd, and
                // nothing inside it runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var dualValue = composer.rememberedValue()
                    // Remembered slots are read by position. The four IntState reads here, and the
                    // four callback reads below, must stay in the same order on every composition,
                    // or each read would pick up another slot's value.
                    if (dualValue === empty) {
                        dualValue = IntState(0)
                        composer.updateRememberedValue(dualValue)
                    }
                    val dualSelection = dualValue as IntState
                    var dualIconValue = composer.rememberedValue()
                    if (dualIconValue === empty) {
                        dualIconValue = IntState(0)
                        composer.updateRememberedValue(dualIconValue)
                    }
                    val dualIconSelection = dualIconValue as IntState
                    var tripleValue = composer.rememberedValue()
                    if (tripleValue === empty) {
                        tripleValue = IntState(0)
                        composer.updateRememberedValue(tripleValue)
                    }
                    val tripleSelection = tripleValue as IntState
                    var tripleIconValue = composer.rememberedValue()
                    if (tripleIconValue === empty) {
                        tripleIconValue = IntState(0)
                        composer.updateRememberedValue(tripleIconValue)
                    }
                    val tripleIconSelection = tripleIconValue as IntState
                    val fillWidth = SizeModifiers.fillMaxWidth
                    val centered = Alignment.CenterHorizontally
                    composer.consume(LocalSpacing)
                    val alignment = AlignmentFunction(5)
                    val measurePolicy = ColumnPolicies.measurePolicy(SpacedArrangement(16.0f, true, alignment), centered, composer, 48)
                    // The hash of this result is stored on the node as its composite key hash
                    // through setCompositeKeyHash below.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fillWidth)
                    val factory = ComposeUiNode.Constructor
                    // The node cannot be started without an applier, so a missing applier fails
                    // here before any node work is done.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // startReusableNode must be paired with the endNode at the end of this branch.
                    // Any early return between them would leave the node open.
                    composer.startReusableNode()
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused, and the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These setters run in a fixed order on every pass. Keep the modifier last,
                    // after the onUpdate step, matching the order shown.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    PreviewText.heading(composer, 6, "Segmented Buttons")
                    PreviewText.subheading(composer, 6, "Dual Segment")
                    val dualLabels = listOf(*arrayOf("Favorites", "Trending"))
                    val dualIndex = dualSelection.intValue()
                    var dualCallback = composer.rememberedValue()
                    if (dualCallback === empty) {
                        // Each segmented row gets its own remembered SetIntStateLambda bound to
                        // its own IntState. Selecting in one row never moves another row. The
                        // callback stays the same instance across recompositions.
                        dualCallback = SetIntStateLambda(0, dualSelection)
                        composer.updateRememberedValue(dualCallback)
                    }
                    // The dual rows pass no icon (null) and the icon rows pass a drawable id. The
                    // same pattern holds for the triple rows below.
                    SegmentedButtonsKt.SegmentedButtons(null, dualLabels, dualIndex, null, dualCallback as Function1<*, *>, composer, 24624, 9)
                    val dualIconLabels = listOf(*arrayOf("Songs", "Podcasts"))
                    val dualIconIndex = dualIconSelection.intValue()
                    val starIcon: Int? = R.drawable.star_filled_16
                    var dualIconCallback = composer.rememberedValue()
                    if (dualIconCallback === empty) {
                        dualIconCallback = SetIntStateLambda(1, dualIconSelection)
                        composer.updateRememberedValue(dualIconCallback)
                    }
                    SegmentedButtonsKt.SegmentedButtons(null, dualIconLabels, dualIconIndex, starIcon, dualIconCallback as Function1<*, *>, composer, 24624, 1)
                    PreviewText.subheading(composer, 6, "Triple Segment")
                    val tripleLabels = listOf(*arrayOf("Favorites", "Trending", "Saved"))
                    val tripleIndex = tripleSelection.intValue()
                    var tripleCallback = composer.rememberedValue()
                    if (tripleCallback === empty) {
                        tripleCallback = SetIntStateLambda(2, tripleSelection)
                        composer.updateRememberedValue(tripleCallback)
                    }
                    SegmentedButtonsKt.SegmentedButtons(null, tripleLabels, tripleIndex, null, tripleCallback as Function1<*, *>, composer, 24624, 9)
                    val tripleIconLabels = listOf(*arrayOf("Songs", "Albums", "Podcasts"))
                    val tripleIconIndex = tripleIconSelection.intValue()
                    val checkIcon: Int? = R.drawable.circle_check_on_24
                    var tripleIconCallback = composer.rememberedValue()
                    if (tripleIconCallback === empty) {
                        tripleIconCallback = SetIntStateLambda(3, tripleIconSelection)
                        composer.updateRememberedValue(tripleIconCallback)
                    }
                    SegmentedButtonsKt.SegmentedButtons(null, tripleIconLabels, tripleIconIndex, checkIcon, tripleIconCallback as Function1<*, *>, composer, 24624, 1)
                    // Closes the Column node opened by startReusableNode above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val accumulated = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins context elements with ", " and adds no leading separator. For example,
                // folding A then B from "" gives "A", then "A, B".
                if (accumulated.length == 0) element.toString() else accumulated + ", " + element
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val chapters = PlayerAction.CHAPTERS
                    // The menu order is chapters, bookmarks, share, download, then about. The list
                    // is built in that order.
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
                    // Remembering both callbacks keeps their instances stable, so PlayerActionBar
                    // receives the same lambdas on each recomposition. The action callback is read
                    // before the dismiss callback, and that slot order must be kept.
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
                // This index draws nothing. It only skips the group when the check says to.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        // The dismiss action is remembered so the popover receives the same
                        // instance on every recomposition.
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
                    // The text is one line. It holds at most 20 words from the generator, joined
                    // by single spaces. The generator is bounded by the size of SampleWords.words.
                    val lines = arrayOfNulls<String>(1)
                    val wordProvider = WordProvider(0)
                    val size = SampleWords.words.size
                    lines[0] = SequenceUtils.join(
                        SequenceUtils.take(SequenceFactory.asSequence(IndexedGenerator(size, 1, wordProvider)), 20),
                        " ",
                        62,
                    )
                    // The one-element array is joined again into the final string before it is
                    // shown.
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
                    // The tab state is remembered from a config holding two tabs in order
                    // (firstTab, then secondTab), plus a header and a footer.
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
                    // The semantics block is remembered so the drag handle's modifier is built
                    // from the same lambda on each recomposition.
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
                // This index draws nothing. It only skips the group when the check says to.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The heart vector is built only once and then kept in IconCache.favoriteIcon.
                    // Later compositions reuse the cached vector and skip the path building.
                    var favoriteIcon = IconCache.favoriteIcon
                    if (favoriteIcon == null) {
                        // The vector has a 24 by 24 size and a 24 by 24 viewport, so the path
                        // coordinates below are in that 0 to 24 space.
                        val builder = VectorBuilder("Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val black = Palette.black
                        val fill = SolidFill(black)
                        val nodes = ArrayList<Any>(32)
                        // The heart outline starts at the bottom point (12, 21.35). It runs up the
                        // left lobe and across the top through (12, 5.09). It comes down the right
                        // lobe and back to (12, 21.35), then closes.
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
                        // An ImageVector builder cannot be used again after build. Adding a path
                        // to a consumed builder fails here with an IllegalStateException instead
                        // of changing a built vector.
                        if (builder.isConsumed) {
                            Checks.illegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                        }
                        (ListUtils.fromEnd(1, builder.groupStack) as VectorGroup).children
                            .add(VectorPath("", nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f))
                        // Building consumes the builder, so it is done only after the single path
                        // has been added.
                        favoriteIcon = builder.build()
                        IconCache.favoriteIcon = favoriteIcon
                    }
                    IconViews.iconVector(favoriteIcon, "favorite", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Any index not listed above draws nothing. It only skips the group when the check
                // says to.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
