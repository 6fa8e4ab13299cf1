/*
 * Implements a two-argument Kotlin function whose behaviour is chosen by the kind field, using
 * five operands captured at construction and cast to whatever types the chosen case needs. Most
 * kinds treat the arguments as a Composer and boxed flags, and forward the five operands in stored
 * order to one composable together with a fixed spreadBits value. Kind 0 builds a column of player
 * controls directly, emitting nested layout nodes and remembering click adapters keyed on the
 * captured callback. Kind 8 emits one box that hosts captured content followed by a renderer. Kind
 * 3 is a drag handler rather than a composable: it recomputes a value from three state holders,
 * stores it in the first operand and passes it to the callback held by the fifth.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import androidx.compose.runtime.internal.ComposableLambda;

// Composable lambda wrapper storing up to 5 captured operands in fields.
// `kind` selects among merged lambdas; interpretation of fields and bodies varies.
public final class ComposableLambda3 implements Function2 {
    /**
     * Selects which case of invoke runs; values 0 to 13 each have their own case and every other
     * value, negative ones included, falls to the default case.
     */
    public final int kind;
    /**
     * First captured operand; like the four after it, its type depends on kind and it is cast at
     * the start of each case, so an operand that does not match the chosen kind fails with
     * ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Overload taking the last two operands typed as ObservableValue; it stores kind and all five
     * operands exactly as the six-argument constructor does and keeps nothing from flags.
     */
    public ComposableLambda3(Object first, Object second, Object third, ObservableValue fourth, ObservableValue fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Both arguments are untyped: for every kind except 3 they are the Composer and the boxed
     * changed flags, while kind 3 receives a change object and a boxed Float; every case returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Sentinel that rememberedValue returns for a slot never written; each remember block
        // below compares against it so its value is built on first composition or when its key has
        // changed.
        Object empty = Composer.Companion.getEmpty();
        switch (kind) {
            case 0: {
                LocalColors colors = (LocalColors) first;
                PlayerParams state = (PlayerParams) second;
                String onChapterClickRaw = (String) third;
                Function1 onChapterClick = (Function1) fourth;
                x9h typography = (x9h) fifth;
                Composer $composer = (Composer) p1;
                int $changed = ((Integer) p2).intValue();

                // When shouldExecute reports that this group need not run, it is skipped wholesale
                // and none of the nodes below are touched; this check has to stay ahead of any
                // composer call that reads or writes slots.
                if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                // Shared base modifier: the outer column, the separator box, the info row and both
                // button rows are all built from it.
                Modifier fillWidth = LayoutModifiers.width;
                // The background uses colors.backgroundColor together with
                // MeasureState.defaultCache.
                Modifier background = AppUtils.backgroundModifier(fillWidth, colors.backgroundColor, MeasureState.defaultCache);
                ProvidableLocal spacingLocal = SpacingLocals.spacing;
                ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                // Each consume of spacingLocal ahead of a padding call only runs getClass on the
                // result, which throws NullPointerException if the local holds null; the value
                // itself is never read. Spacing amounts go through scaleForDensity, so 24 here is
                // a base amount, not a final size.
                Modifier horizontalPadding = PaddingModifiers.paddingSymmetric(background, ReaderMenuItemsKt.scaleForDensity(24.0f, $composer), 0.0f, 2);
                ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                // Adds a second padding with 16 scaled units as the second of its four values,
                // then wraps the result with ModifierEffects.DEFAULT.
                Modifier columnModifier = ModifierEffects.withEffect(
                    PaddingModifiers.padding(horizontalPadding, 0.0f, ReaderMenuItemsKt.scaleForDensity(16.0f, $composer), 0.0f, 0.0f, 13),
                    ModifierEffects.DEFAULT);
                sd1 startAlignment = m79.T;
                // Column policy remembered from w90.d and startAlignment; startAlignment is reused
                // later by both the chapter button and the chapter label.
                j84 columnPolicy = PairCache.rememberPair(w90.d, startAlignment, $composer, 54);
                // Key hash, composition locals and materialized modifier are gathered before the
                // node starts because they are written into it right after it is created or
                // reused.
                int hashCode = Long.hashCode($composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = $composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier($composer, columnModifier);
                ComposeUiNode.Companion.getClass();
                // The node factory and the five setters fetched below are obtained once here and
                // reused for every nested node in this case.
                Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
                // Precondition: without an applier no node can be emitted, so
                // Cache2.failIllegalState is called and the throw null ends the path if that call
                // ever returns.
                if ($composer.getApplier() == null) {
                    Cache2.failIllegalState();
                    throw null;
                }
                // Opens the column node; it stays open until the final endNode of this case, so
                // each node emitted before then becomes its child.
                $composer.startReusableNode();
                // While inserting, a fresh node is built by the factory; otherwise the node
                // already at this position is reused.
                if ($composer.getInserting()) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                Function2 setPolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
                // Values are handed to Helpers.rememberAndUpdate with their setters in a fixed
                // order: measure policy, composition locals, key hash, the deactivated-node
                // callback, then modifier. Each later node in this case repeats the same order.
                Helpers.rememberAndUpdate($composer, columnPolicy, setPolicy);
                Function2 setLocals = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                Helpers.rememberAndUpdate($composer, locals, setLocals);
                Integer setIntoSet = Integer.valueOf(hashCode);
                Function2 setHash = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
                Helpers.rememberAndUpdate($composer, setIntoSet, setHash);
                Function1 setContext = (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                Helpers.rememberCallback($composer, setContext);
                Function2 setModifier = (Function2) ComposeUiNode.Companion.getSetModifier();
                Helpers.rememberAndUpdate($composer, modifier, setModifier);
                // Snapshot of three state fields: hasChapters picks the header branch, interactive
                // later enables the menu and bookmark buttons, and skipSeconds feeds both skip
                // buttons.
                boolean hasChapters = state.showChapterButton;
                boolean interactive = state.isEnabled;
                int skipSeconds = state.skipSeconds;
                Modifier.Companion emptyModifier = Modifier.Companion;
                // The two branches open replace groups with different keys, so toggling
                // showChapterButton swaps the whole header instead of reusing slots written by the
                // other branch.
                if (hasChapters) {
                    $composer.startReplaceGroup(-1974883829);
                    ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                    // Chapter button modifier: a padding of 24 scaled units as the fourth value,
                    // full width from fillWidth, then start alignment.
                    Modifier chapterModifier = PaddingModifiers.padding(emptyModifier, 0.0f, 0.0f, 0.0f, ReaderMenuItemsKt.scaleForDensity(24.0f, $composer), 7)
                        .then(fillWidth)
                        .then(new AlignmentModifier(startAlignment));
                    // The handler given to clickable is rebuilt as a TextLambda only when
                    // onChapterClickRaw changes or the slot is new; otherwise the remembered one
                    // is reused.
                    boolean descriptionChanged = $composer.changed(onChapterClickRaw);
                    Object chapterSemantics = $composer.rememberedValue();
                    if (descriptionChanged || chapterSemantics == empty) {
                        chapterSemantics = new TextLambda(onChapterClickRaw, 3);
                        $composer.updateRememberedValue(chapterSemantics);
                    }
                    Modifier chapterButtonModifier = ModifierClick.clickable(chapterModifier, false, (Function1) chapterSemantics);
                    // The button shows state.chapterTitle with the toc_list_16 icon and is enabled
                    // by state.chapterEnabled.
                    ButtonProperties chapterButton = new ButtonProperties(state.chapterTitle, ChapterSpec.DEFAULT, com.solvirel.app.reader0.R.drawable.toc_list_16, false, state.chapterEnabled, false, 88);
                    // Every ClickAdapter and FunctionAdapter in this case wraps the same
                    // onChapterClick callback with a different integer and is keyed on it, so
                    // passing a new callback instance rebuilds all of them on the next
                    // composition.
                    boolean chapterClickChanged = $composer.changed(onChapterClick);
                    Object onChapterPressed = $composer.rememberedValue();
                    if (chapterClickChanged || onChapterPressed == empty) {
                        onChapterPressed = new ClickAdapter(onChapterClick, 9);
                        $composer.updateRememberedValue(onChapterPressed);
                    }
                    UiHelpers2.IconTextButton(chapterButtonModifier, null, chapterButton, (Function0) onChapterPressed, $composer, 0);
                    $composer.endReplaceGroup();
                } else {
                    // Without a chapter button, state.chapterLabel is shown as plain text with a
                    // padding of 12 scaled units instead.
                    $composer.startReplaceGroup(-1973883118);
                    ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                    Modifier chapterLabelModifier = PaddingModifiers.padding(emptyModifier, 0.0f, 0.0f, 0.0f, ReaderMenuItemsKt.scaleForDensity(12.0f, $composer), 7)
                        .then(new AlignmentModifier(startAlignment));
                    // Text uses colors.textColor and typography.k; the trailing integers are
                    // passed through as given.
                    TextComposables.renderText(state.chapterLabel, chapterLabelModifier, colors.textColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, typography.k, $composer, 0, 24960, 110584);
                    $composer.endReplaceGroup();
                }
                ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                // Separator box 4 scaled units high across the full width; it hosts either the
                // queue list or the placeholder.
                Modifier separatorModifier = LayoutModifiers.height(fillWidth, ReaderMenuItemsKt.scaleForDensity(4.0f, $composer));
                // Box policy from m79.w with false; kind 8 builds its box from the same m79.w but
                // with true.
                MeasurePolicy boxPolicy = ComposeLayouts.getMeasurePolicy(m79.w, false);
                int hashCode2 = Long.hashCode($composer.getCompositeKeyHashCode());
                CompositionLocalMap locals2 = $composer.getCurrentCompositionLocalMap();
                Modifier modifier2 = ComposedModifierKt.materializeModifier($composer, separatorModifier);
                if ($composer.getApplier() == null) {
                    Cache2.failIllegalState();
                    throw null;
                }
                // Box node nested inside the column; it is closed by the endNode that follows the
                // queue branch.
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                // Same setter order as the column node, reusing the setters fetched there.
                Helpers.rememberAndUpdate($composer, boxPolicy, setPolicy);
                Helpers.rememberAndUpdate($composer, locals2, setLocals);
                Helpers.rememberAndUpdate($composer, hashCode2, setHash); Helpers.rememberCallback($composer, setContext);
                Helpers.rememberAndUpdate($composer, modifier2, setModifier);
                // The queue list is shown only when state.hasQueue is set, and its interactive
                // flag reads the same field, so inside this branch it is always true.
                if (state.hasQueue) {
                    $composer.startReplaceGroup(137470801);
                    Modifier queueModifier = ModifierBuilders.empty();
                    boolean queueInteractive = state.hasQueue;
                    float queueHeight = state.listHeight;
                    List queueItems = state.queueItems;
                    // Move and select handlers occupy two separate remember slots, both keyed on
                    // onChapterClick, so they are rebuilt together when the callback changes.
                    boolean moveChanged = $composer.changed(onChapterClick);
                    Object onMove = $composer.rememberedValue();
                    if (moveChanged || onMove == empty) {
                        onMove = new FunctionAdapter(onChapterClick, 1);
                        $composer.updateRememberedValue(onMove);
                    }
                    Function1 onMoveItem = (Function1) onMove;
                    boolean selectChanged = $composer.changed(onChapterClick);
                    Object onSelect = $composer.rememberedValue();
                    if (selectChanged || onSelect == empty) {
                        onSelect = new FunctionAdapter(onChapterClick, 2);
                        $composer.updateRememberedValue(onSelect);
                    }
                    // ReorderableList receives state.listHeight and state.queueItems, with null
                    // passed for three parameters.
                    AppHelpers3Composables.ReorderableList(queueModifier, queueHeight, queueItems, queueInteractive, null, onMoveItem, null, null, (Function1) onSelect, $composer, 0);
                    $composer.endReplaceGroup();
                } else {
                    // Placeholder path: FragmentHolder.render gets an empty modifier with an
                    // 8-unit symmetric padding that, unlike the others here, is not run through
                    // scaleForDensity.
                    $composer.startReplaceGroup(137124004);
                    Modifier placeholderModifier = ModifierBuilders.empty();
                    ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                    FragmentHolder.render(PaddingModifiers.paddingSymmetric(placeholderModifier, 8.0f, 0.0f, 2), $composer, 0);
                    $composer.endReplaceGroup();
                }
                // Closes the separator box, so the following nodes are again direct children of
                // the column.
                $composer.endNode();

                // The info row height comes from typography.m's font size: requireSpecified checks
                // the size, the scaled value is multiplied by 1.2 and packed with the bits of
                // textSize kept by the 0xFF00000000L mask, and the result is turned into pixels
                // with the current density. A fontScale of 14, for instance, gives 16.8 before
                // conversion.
                UnitConverter density = (UnitConverter) $composer.consume(CompositionLocalsKt.getLocalDensity());
                long textSize = typography.m.spanStyle.fontSize;
                ViewAlphaHelper.requireSpecified(textSize);
                Modifier infoRowHeight = LayoutModifiers.height(
                    fillWidth,
                    density.spToPx(ViewAlphaHelper.packFloat(UnitValue.fontScale(textSize) * 1.2f, textSize & 0xFF00000000L)));
                ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                // Then adds 8 scaled units of symmetric padding and a further padding of 16 scaled
                // units as the second value.
                Modifier infoRowPadding = PaddingModifiers.paddingSymmetric(infoRowHeight, ReaderMenuItemsKt.scaleForDensity(8.0f, $composer), 0.0f, 2);
                ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                Modifier infoRowModifier = PaddingModifiers.padding(infoRowPadding, 0.0f, ReaderMenuItemsKt.scaleForDensity(16.0f, $composer), 0.0f, 0.0f, 13);
                VerticalAlign centerVertical = m79.Q;
                LayoutMarker rowArrangement = w90.g;
                // Row policy from w90.g and centerVertical; the controls row reuses both inputs.
                r8e infoRowPolicy = RememberedPairs.rememberPair(rowArrangement, centerVertical, $composer, 54);
                int hashCode3 = Long.hashCode($composer.getCompositeKeyHashCode());
                CompositionLocalMap locals3 = $composer.getCurrentCompositionLocalMap();
                Modifier modifier3 = ComposedModifierKt.materializeModifier($composer, infoRowModifier);
                if ($composer.getApplier() == null) {
                    Cache2.failIllegalState();
                    throw null;
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                Helpers.rememberAndUpdate($composer, infoRowPolicy, setPolicy);
                Helpers.rememberAndUpdate($composer, locals3, setLocals);
                Helpers.rememberAndUpdate($composer, hashCode3, setHash); Helpers.rememberCallback($composer, setContext);
                Helpers.rememberAndUpdate($composer, modifier3, setModifier);
                // rowScope.a is applied to the three children of this row with factors 1, 2 and 1.
                t8e rowScope = t8e.a;
                Modifier titleWeight = rowScope.a(emptyModifier, 1.0f);
                // Title and detail handlers are ParamsAdapter instances keyed on the whole state
                // object, so any change to state that the composer detects rebuilds them.
                boolean titleStateChanged = $composer.changed(state);
                Object titleSemantics = $composer.rememberedValue();
                if (titleStateChanged || titleSemantics == empty) {
                    titleSemantics = new ParamsAdapter(state, 0);
                    $composer.updateRememberedValue(titleSemantics);
                }
                Modifier titleModifier = ModifierClick.clickable(titleWeight, false, (Function1) titleSemantics);
                String titleText = state.titleText;
                // An empty string is replaced by one space, so a titleText of "" renders as " ";
                // subtitle and detail get the same substitution.
                String titleDisplay = titleText.length() == 0 ? " " : titleText;
                // All three texts use colors.secondaryTextColor and typography.m, each with its
                // own SemanticsAdapter built with 5, 3 and 6 respectively.
                TextComposables.renderText(titleDisplay, titleModifier, colors.secondaryTextColor, 0L, null, 0L, null, new SemanticsAdapter(5), 0L, 1, false, 1, 0, typography.m, $composer, 0, 24960, 109560);
                Modifier subtitleModifier = rowScope.a(emptyModifier, 2.0f);
                String subtitleText = state.subtitleText;
                String subtitleDisplay = subtitleText.length() == 0 ? " " : subtitleText;
                TextComposables.renderText(subtitleDisplay, subtitleModifier, colors.secondaryTextColor, 0L, null, 0L, null, new SemanticsAdapter(3), 0L, 1, false, 1, 0, typography.m, $composer, 0, 24960, 109560);
                Modifier detailWeight = rowScope.a(emptyModifier, 1.0f);
                boolean detailStateChanged = $composer.changed(state);
                Object detailSemantics = $composer.rememberedValue();
                if (detailStateChanged || detailSemantics == empty) {
                    detailSemantics = new ParamsAdapter(state, 1);
                    $composer.updateRememberedValue(detailSemantics);
                }
                Modifier detailModifier = ModifierClick.clickable(detailWeight, false, (Function1) detailSemantics);
                String detailText = state.detailText;
                String detailDisplay = detailText.length() == 0 ? " " : detailText;
                TextComposables.renderText(detailDisplay, detailModifier, colors.secondaryTextColor, 0L, null, 0L, null, new SemanticsAdapter(6), 0L, 1, false, 1, 0, typography.m, $composer, 0, 24960, 109560);
                // Closes the info row.
                $composer.endNode();

                ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                // Controls row spans the full width with 24 scaled units as the second padding
                // value.
                Modifier controlsModifier = PaddingModifiers.padding(fillWidth, 0.0f, ReaderMenuItemsKt.scaleForDensity(24.0f, $composer), 0.0f, 0.0f, 13);
                r8e controlsPolicy = RememberedPairs.rememberPair(rowArrangement, centerVertical, $composer, 54);
                int hashCode4 = Long.hashCode($composer.getCompositeKeyHashCode());
                CompositionLocalMap locals4 = $composer.getCurrentCompositionLocalMap();
                Modifier modifier4 = ComposedModifierKt.materializeModifier($composer, controlsModifier);
                if ($composer.getApplier() == null) {
                    Cache2.failIllegalState();
                    throw null;
                }
                // Controls row node holding five buttons in order: previous chapter, skip back,
                // play-pause, skip forward and next chapter.
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                Helpers.rememberAndUpdate($composer, controlsPolicy, setPolicy);
                Helpers.rememberAndUpdate($composer, locals4, setLocals);
                Helpers.rememberAndUpdate($composer, hashCode4, setHash); Helpers.rememberCallback($composer, setContext);
                Helpers.rememberAndUpdate($composer, modifier4, setModifier);
                boolean hasPreviousChapter = state.hasPreviousChapter;
                // Content description read from a string resource for the current configuration.
                String previousChapterDescription = StringResources_androidKt.stringResource(com.solvirel.app.reader0.R.string.audio_previous_chapter_action, $composer, 0);
                boolean previousChanged = $composer.changed(onChapterClick);
                Object onPrevious = $composer.rememberedValue();
                if (previousChanged || onPrevious == empty) {
                    onPrevious = new ClickAdapter(onChapterClick, 10);
                    $composer.updateRememberedValue(onPrevious);
                }
                // Previous chapter button, enabled only by state.hasPreviousChapter, with a null
                // modifier.
                ReaderMenuItemsKt.ActionButton(null, com.solvirel.app.reader0.R.drawable.track_back_32, hasPreviousChapter, previousChapterDescription, (Function0) onPrevious, $composer, 0);
                // Both skip buttons are fixed at 48 scaled units through requiredSize, and
                // play-pause at 64.
                Modifier skipBackwardModifier = LayoutModifiers.requiredSize(emptyModifier, ReaderMenuItemsKt.scaleForDensity(48.0f, $composer));
                boolean canSkipBackward = state.canSkipBack;
                // skipSeconds serves as the visible label and as both the plural quantity and the
                // format argument; with 15 the label is "15" and the description is the plural
                // form chosen for 15.
                String skipBackwardLabel = String.valueOf(skipSeconds);
                String skipBackwardDescription = StringResources_androidKt.pluralStringResource(com.solvirel.app.reader0.R.plurals.audio_skip_backward_action_description, skipSeconds, new Object[]{skipSeconds}, $composer, 0);
                boolean skipBackwardChanged = $composer.changed(onChapterClick);
                Object onSkipBackward = $composer.rememberedValue();
                if (skipBackwardChanged || onSkipBackward == empty) {
                    onSkipBackward = new ClickAdapter(onChapterClick, 11);
                    $composer.updateRememberedValue(onSkipBackward);
                }
                ReaderMenuItemsKt.LabeledIconButton(skipBackwardModifier, com.solvirel.app.reader0.R.drawable.skip_back_48, canSkipBackward, skipBackwardLabel, skipBackwardDescription, (Function0) onSkipBackward, $composer, 0);
                Modifier playPauseModifier = LayoutModifiers.requiredSize(emptyModifier, ReaderMenuItemsKt.scaleForDensity(64.0f, $composer));
                // Play-pause is enabled by state.hasQueue, the same flag that chose the queue list
                // above.
                boolean playPauseEnabled = state.hasQueue;
                boolean playPauseChanged = $composer.changed(onChapterClick);
                Object onPlayPause = $composer.rememberedValue();
                if (playPauseChanged || onPlayPause == empty) {
                    onPlayPause = new ClickAdapter(onChapterClick, 13);
                    $composer.updateRememberedValue(onPlayPause);
                }
                Function0 onTogglePlayPause = (Function0) onPlayPause;
                // The button content is a PlayerContentLambda over state, passed through
                // rememberComposableLambda with a fixed key so the composer keeps one lambda
                // instance at this position.
                UiHelpers2.ComposeButton(onTogglePlayPause, playPauseModifier, playPauseEnabled, null, null,
                    ComposableLambdaKt.rememberComposableLambda(965603706, true, new PlayerContentLambda(3, state), $composer, 54), $composer, 1572864, 56);
                Modifier skipForwardModifier = LayoutModifiers.requiredSize(emptyModifier, ReaderMenuItemsKt.scaleForDensity(48.0f, $composer));
                boolean canSkipForward = state.canSkipForward;
                String skipForwardLabel = String.valueOf(skipSeconds);
                String skipForwardDescription = StringResources_androidKt.pluralStringResource(com.solvirel.app.reader0.R.plurals.audio_skip_forward_action_description, skipSeconds, new Object[]{skipSeconds}, $composer, 0);
                boolean skipForwardChanged = $composer.changed(onChapterClick);
                Object onSkipForward = $composer.rememberedValue();
                if (skipForwardChanged || onSkipForward == empty) {
                    onSkipForward = new ClickAdapter(onChapterClick, 17);
                    $composer.updateRememberedValue(onSkipForward);
                }
                // Skip forward is enabled by state.canSkipForward and shares the skipSeconds
                // label.
                ReaderMenuItemsKt.LabeledIconButton(skipForwardModifier, com.solvirel.app.reader0.R.drawable.skip_forward_48, canSkipForward, skipForwardLabel, skipForwardDescription, (Function0) onSkipForward, $composer, 0);
                boolean hasNextChapter = state.hasNextChapter;
                String nextChapterDescription = StringResources_androidKt.stringResource(com.solvirel.app.reader0.R.string.audio_next_chapter_action, $composer, 0);
                boolean nextChanged = $composer.changed(onChapterClick);
                Object onNext = $composer.rememberedValue();
                if (nextChanged || onNext == empty) {
                    onNext = new ClickAdapter(onChapterClick, 18);
                    $composer.updateRememberedValue(onNext);
                }
                // Next chapter button, enabled only by state.hasNextChapter.
                ReaderMenuItemsKt.ActionButton(null, com.solvirel.app.reader0.R.drawable.track_forward_32, hasNextChapter, nextChapterDescription, (Function0) onNext, $composer, 0);
                // Closes the controls row.
                $composer.endNode();

                ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                Modifier secondaryTop = PaddingModifiers.padding(fillWidth, 0.0f, ReaderMenuItemsKt.scaleForDensity(24.0f, $composer), 0.0f, 0.0f, 13);
                ((SpacingValues) $composer.consume(spacingLocal)).getClass();
                Modifier secondaryModifier = PaddingModifiers.padding(secondaryTop, 0.0f, 0.0f, 0.0f, ReaderMenuItemsKt.scaleForDensity(8.0f, $composer), 7);
                // Secondary row policy uses w90.e with centerVertical.
                r8e secondaryPolicy = RememberedPairs.rememberPair(w90.e, centerVertical, $composer, 54);
                int hashCode5 = Long.hashCode($composer.getCompositeKeyHashCode());
                CompositionLocalMap locals5 = $composer.getCurrentCompositionLocalMap();
                Modifier modifier5 = ComposedModifierKt.materializeModifier($composer, secondaryModifier);
                if ($composer.getApplier() == null) {
                    Cache2.failIllegalState();
                    throw null;
                }
                // Secondary row node: menu, bookmark, sleep timer and playback speed, each given
                // rowScope.a with factor 1.
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                Helpers.rememberAndUpdate($composer, secondaryPolicy, setPolicy);
                Helpers.rememberAndUpdate($composer, locals5, setLocals);
                Helpers.rememberAndUpdate($composer, hashCode5, setHash); Helpers.rememberCallback($composer, setContext);
                Helpers.rememberAndUpdate($composer, modifier5, setModifier);
                Modifier menuWeight = rowScope.a(emptyModifier, 1.0f);
                boolean menuChanged = $composer.changed(onChapterClick);
                Object onMenu = $composer.rememberedValue();
                if (menuChanged || onMenu == empty) {
                    onMenu = new ClickAdapter(onChapterClick, 19);
                    $composer.updateRememberedValue(onMenu);
                }
                // MenuButton takes its arguments in a different order from the others: flags,
                // composer, modifier, callback, then the enabled flag.
                ReaderMenuItemsKt.MenuButton(0, $composer, menuWeight, (Function0) onMenu, interactive);
                Modifier bookmarkWeight = rowScope.a(emptyModifier, 1.0f);
                boolean bookmarkChanged = $composer.changed(onChapterClick);
                Object onBookmark = $composer.rememberedValue();
                if (bookmarkChanged || onBookmark == empty) {
                    onBookmark = new ClickAdapter(onChapterClick, 6);
                    $composer.updateRememberedValue(onBookmark);
                }
                ReaderMenuItemsKt.BookmarkButton(48, $composer, bookmarkWeight, (Function0) onBookmark, interactive);
                Modifier sleepTimerWeight = rowScope.a(emptyModifier, 1.0f);
                // Sleep timer and speed controls read state.isEnabled again, the same value
                // already held in interactive.
                boolean sleepTimerEnabled = state.isEnabled;
                String sleepLabel = state.sleepLabel;
                boolean sleepTimerChanged = $composer.changed(onChapterClick);
                Object onSleepTimer = $composer.rememberedValue();
                if (sleepTimerChanged || onSleepTimer == empty) {
                    onSleepTimer = new ClickAdapter(onChapterClick, 7);
                    $composer.updateRememberedValue(onSleepTimer);
                }
                // The sleep timer also receives state.sleepLabel and a literal true.
                ReaderMenuItemsKt.SleepTimerButton(sleepTimerWeight, sleepTimerEnabled, sleepLabel, true, (Function0) onSleepTimer, $composer, 3072);
                Modifier speedWeight = rowScope.a(emptyModifier, 1.0f);
                boolean speedEnabled = state.isEnabled;
                float playbackSpeed = state.playbackSpeed;
                boolean speedChanged = $composer.changed(onChapterClick);
                Object onSpeed = $composer.rememberedValue();
                if (speedChanged || onSpeed == empty) {
                    onSpeed = new ClickAdapter(onChapterClick, 8);
                    $composer.updateRememberedValue(onSpeed);
                }
                Function0 onChangeSpeed = (Function0) onSpeed;
                // The speed control displays state.playbackSpeed.
                ReaderMenuItemsKt.PlaybackSpeedControl(speedWeight, speedEnabled, playbackSpeed, onChangeSpeed, $composer, 0);
                // The first endNode closes the secondary row and the second closes the column
                // opened at the start of this case; every startReusableNode here is paired with
                // exactly one endNode, and a missing or extra one would attach later nodes to the
                // wrong parent.
                $composer.endNode();
                $composer.endNode();
                return Unit.INSTANCE;
            }

            // Kinds 1, 2, 4 to 7, 9 to 13 and the default case all cast their operands and forward
            // them in stored order to one composable with the composer and a fixed spreadBits
            // value, only null-checking the incoming flags.
            case 1: {
                Modifier modifier = (Modifier) first;
                AutoplayViewState state = (AutoplayViewState) second;
                Flow flow = (Flow) third;
                Function1 onActionResolved = (Function1) fourth;
                Function1 onHandleAction = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                // Passes spreadBits(24577); other forwarding cases pass either this value or
                // spreadBits(1).
                Density2.render(modifier, state, flow, onActionResolved, onHandleAction, $composer, UiHelpers2.spreadBits(24577));
                return Unit.INSTANCE;
            }

            case 2: {
                Modifier modifier = (Modifier) first;
                PlayerParams state = (PlayerParams) second;
                Flow deferredItem = (Flow) third;
                Function1 noticeState = (Function1) fourth;
                Function1 onDismiss = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                ReaderMenuItemsKt.ChapterLoadingContent(modifier, state, deferredItem, noticeState, onDismiss, $composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            }

            // Kind 3 is not composable: p1 is cast to wxc and only null-checked, and p2 is the
            // boxed Float drag amount.
            case 3: {
                xhc positionState = (xhc) first;
                SliderTrack track = (SliderTrack) second;
                xhc trackLengthState = (xhc) third;
                xhc edgeState = (xhc) fourth;
                ReadableValue offsetState = (OffsetState) fifth;
                wxc change = (wxc) p1;
                float dragAmount = (Float) p2;
                change.getClass();
                // fraction comes from fractionOfRange over track, applied to positionState's
                // current value.
                float fraction = FlowViewUtils.fractionOfRange(track, positionState.g());
                // trackHeight is the length minus twice the edge; with a length of 300 and an edge
                // of 20 it is 260.
                float trackHeight = trackLengthState.g() - edgeState.g() * 2.0f;
                // When the span is zero or negative nothing is updated, so the drag is dropped.
                if (trackHeight > 0.0f) {
                    // The input is fraction times span plus edge plus drag; with fraction 0.5,
                    // span 260, edge 20 and drag 10, computeThumbOffset is given 160.
                    float newValue = FlowViewUtils.computeThumbOffset(track, trackLengthState, edgeState, positionState, fraction * trackHeight + edgeState.g() + dragAmount);
                    // The result is stored in positionState first and then passed to the Function1
                    // held in offsetState.
                    positionState.i(newValue);
                    ((Function1) offsetState.getValue()).invoke(newValue);
                }
                return Unit.INSTANCE;
            }

            case 4: {
                Modifier modifier = (Modifier) first;
                ExperimentationViewState state = (ExperimentationViewState) second;
                Flow flow = (Flow) third;
                Function1 onToggle = (Function1) fourth;
                Function1 onSelect = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                SettingsComposables.ScaffoldWithTopBar(modifier, state, flow, onToggle, onSelect, $composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            }

            case 5: {
                Modifier modifier = (Modifier) first;
                PlayerViewState state = (PlayerViewState) second;
                Flow flow = (Flow) third;
                Function1 actionButtonBitmap = (Function1) fourth;
                Function1 onAction = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                MetadataLogUtils.RenderActionCard(modifier, state, flow, actionButtonBitmap, onAction, $composer, UiHelpers2.spreadBits(24577));
                return Unit.INSTANCE;
            }

            case 6: {
                Modifier modifier = (Modifier) first;
                ViewState6 state = (ViewState6) second;
                Flow flow = (Flow) third;
                Function1 onPlayIfNeeded = (Function1) fourth;
                Function1 onSizeKnown = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                ybc.TabbedContent(modifier, state, flow, onPlayIfNeeded, onSizeKnown, $composer, UiHelpers2.spreadBits(24577));
                return Unit.INSTANCE;
            }

            case 7: {
                PayNowState state = (PayNowState) first;
                Modifier modifier = (Modifier) second;
                Function0 onPressedEvent = (Function0) third;
                Function0 onRestoreReleased = (Function0) fourth;
                Function0 onDelegated = (Function0) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                ComposeAppUtils.PayNowFootnote(state, modifier, onPressedEvent, onRestoreReleased, onDelegated, $composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            }

            // Kind 8 emits one box node, composes the captured content in it, then has the
            // renderer draw with onDismiss.
            case 8: {
                Modifier modifier = (Modifier) first;
                OffsetState isVisibleState = (OffsetState) second;
                ComposableLambda content = (ComposableLambda) third;
                ActionRenderer renderer = (ActionRenderer) fourth;
                Function0 onDismiss = (Function0) fifth;
                Composer $composer = (Composer) p1;
                int $changed = ((Integer) p2).intValue();

                // Same skip check as kind 0; on skip the box and its content stay as they were.
                if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                // The MutableAdapter is remembered without a key, so it is built from the
                // isVisibleState seen first and kept for as long as this slot lives.
                Object modalDismissState = $composer.rememberedValue();
                if (modalDismissState == empty) {
                    modalDismissState = new MutableAdapter(isVisibleState, 10);
                    $composer.updateRememberedValue(modalDismissState);
                }
                // The adapter is attached to the captured modifier through ComposeDirtier.onDirty.
                Modifier modalDismissExtra = ComposeDirtier.onDirty(modifier, (Function1) modalDismissState);
                MeasurePolicy boxPolicy = ComposeLayouts.getMeasurePolicy(m79.w, true);
                int hashCode = Long.hashCode($composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = $composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier($composer, modalDismissExtra);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
                if ($composer.getApplier() == null) {
                    Cache2.failIllegalState();
                    throw null;
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                Helpers.rememberAndUpdate($composer, boxPolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                Helpers.rememberAndUpdate($composer, locals, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Helpers.rememberAndUpdate($composer, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                Helpers.rememberCallback($composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                Helpers.rememberAndUpdate($composer, materialized, (Function2) ComposeUiNode.Companion.getSetModifier());
                // Content runs before the renderer, so anything the renderer emits comes after the
                // content inside the same box.
                content.invoke($composer, Integer.valueOf(0));
                renderer.render(onDismiss, $composer, 6);
                // Closes the box opened above.
                $composer.endNode();
                return Unit.INSTANCE;
            }

            case 9: {
                Modifier modifier = (Modifier) first;
                PlaybackSpeedViewState speedViewState = (PlaybackSpeedViewState) second;
                Flow playbackSpeedChangeEvent = (Flow) third;
                Function1 onAction = (Function1) fourth;
                Function1 onDetailedAction = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                MiscUtils.PlaybackSpeedSheet(modifier, speedViewState, playbackSpeedChangeEvent, onAction, onDetailedAction, $composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            }

            case 10: {
                Modifier modifier = (Modifier) first;
                PlayerSettings state = (PlayerSettings) second;
                Flow screenName = (Flow) third;
                Function1 closeDrawerEvent = (Function1) fourth;
                Function1 onAudioResetEvent = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                GeneralUtils.PlayerSettingsContent(modifier, state, screenName, closeDrawerEvent, onAudioResetEvent, $composer, UiHelpers2.spreadBits(24577));
                return Unit.INSTANCE;
            }

            case 11: {
                Modifier modifier = (Modifier) first;
                ViewState7 state = (ViewState7) second;
                Flow chapterViewState = (Flow) third;
                Function1 switchToReaderEveryTimeEvent = (Function1) fourth;
                Function1 onOnboardingDismiss = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                ContentTypeResolver.renderContent(modifier, state, chapterViewState, switchToReaderEveryTimeEvent, onOnboardingDismiss, $composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            }

            case 12: {
                Modifier modifier = (Modifier) first;
                ComposeState state = (ComposeState) second;
                Flow isLandingStrippedEvent = (Flow) third;
                Function1 onClose = (Function1) fourth;
                Function1 initialTextSize = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                ComposeFunctions.renderList(modifier, state, isLandingStrippedEvent, onClose, initialTextSize, $composer, UiHelpers2.spreadBits(24577));
                return Unit.INSTANCE;
            }

            case 13: {
                Modifier modifier = (Modifier) first;
                ListContentHolder state = (ListContentHolder) second;
                Flow flow = (Flow) third;
                Function1 paddingZeroDp = (Function1) fourth;
                Function1 onPrepareState = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                ListContent.render(modifier, state, flow, paddingZeroDp, onPrepareState, $composer, UiHelpers2.spreadBits(24577));
                return Unit.INSTANCE;
            }

            // Any kind not matched above, including values outside 0 to 13, lands here and treats
            // its operands as the dialog frame's inputs.
            default: {
                Modifier modifier = (Modifier) first;
                UnlockRolloverViewState state = (UnlockRolloverViewState) second;
                Flow unlockRolloverType = (Flow) third;
                Function1 closeEvent = (Function1) fourth;
                Function1 onView = (Function1) fifth;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();

                MiscUtils.DialogFrame(modifier, state, unlockRolloverType, closeEvent, onView, $composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Main constructor; stores kind, then the five operands in order without checks, so invoke
     * depends on the caller pairing operand types with kind.
     */
    public ComposableLambda3(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
