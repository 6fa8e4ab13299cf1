/*
 * Holds an annotated string whose annotations are rewritten once at construction, and renders one
 * clickable link overlay for each non-empty range of that string in Compose. The constructor
 * passes each annotation through a mapper, swaps the builder's annotation list for the mapped
 * ranges and freezes the result into `text`. Render walks the ranges of `text` and gives each one
 * a container with a draw-behind highlight, tap handling, a link pointer icon and a click action
 * that goes to the surrounding link handler. When the range's item carries any style, Render also
 * starts an interaction state and passes its flag bits and styles to TrackLinkStates as effect
 * keys, so the style callback reruns whenever one of them changes.
 */
package unnamed;

import androidx.compose.ui.draw.DrawModifierKt;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextLayout {
    public final DirectionFlow selectionState = ViewUtils5.createMutableState(null);
    /**
     * Built in the constructor from the mapped annotations; Render reads its ranges again on every
     * composition.
     */
    public AnnotatedString text;
    public final FocusTracker focusTracker;

    public AnnotatedTextLayout(AnnotatedString svc) {
        // The mapper returns a list for each annotation, so one annotation can become zero, one or
        // several ranges.
        MultiCaseFunction valueMapper = new MultiCaseFunction(26);
        AnnotatedStringBuilder builder = new AnnotatedStringBuilder(svc);
        ArrayList annotations = builder.annotations;
        // Mapped ranges go into a separate list and are swapped in after the loop, so the list
        // being iterated is never changed during the loop.
        ArrayList destination = new ArrayList<>(annotations.size());
        int count = annotations.size();
        // Each annotation is expanded through the mapper and rebuilt as mutable ranges.
        for (int index = 0; index < count; index++) {
            List list = (List) valueMapper.invoke(((MutableRange) annotations.get(index)).toRange(Integer.MIN_VALUE));
            ArrayList mapped = new ArrayList<>(list.size());
            int rangeCount = list.size();
            for (int j = 0; j < rangeCount; j++) {
                TaggedRange it = (TaggedRange) list.get(j);
                Object item = it.item;
                int start = it.start;
                int end = it.end;
                String str = it.tag;
                // Mapped ranges keep their order: every range produced for annotation n comes
                // before those for annotation n+1.
                mapped.add(new MutableRange(str, start, end, item));
            }
            ListUtils.addAll(destination, mapped);
        }
        // The builder's own list is replaced in place, so toAnnotatedString below sees only the
        // mapped ranges.
        annotations.clear();
        annotations.addAll(destination);
        this.text = builder.toAnnotatedString();
        this.focusTracker = new FocusTracker();
    }

    /**
     * Trims a range so it ends no later than the end offset of the paragraph's last line, or
     * returns null when the range starts at or after that offset. Example: if the last line ends
     * at 40, a range 30..55 becomes 30..40 and a range 45..50 gives null.
     */
    public static TaggedRange clipToLastLine(TaggedRange range, ItemEventState itemEventState) {
        ParagraphLayout paragraph = itemEventState.paragraph;
        int endOffset = paragraph.lineEnd(paragraph.lineCount - 1, false);
        if (range.start < endOffset) {
            return TaggedRange.copy(range, (Object) null, Math.min(range.end, endOffset), 11);
        }
        return null;
    }

    public final void Render(int i, Composer composer) {
        Composer composer1 = composer.startRestartGroup(1154651354);
        // Change bits for this instance are 4 (changed) or 2 (unchanged), OR'd with the caller's
        // bits; the body is skipped only when the low two bits equal 2, so a set bit 0 from the
        // caller forces it to run.
        int changed2 = (composer1.changedInstance(this) ? 4 : 2) | i;
        if (composer1.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
            // The link handler is read from a composition local, so clicks go to whatever handler
            // the enclosing tree provides.
            LinkHandler density = (LinkHandler) composer1.consume(ClipPredicate.linkHandlerLocal);
            AnnotatedString annotatedString = this.text;
            List ranges = annotatedString.a(annotatedString.e.length());
            int size = ranges.size();
            for (int index = 0; index < size; index++) {
                TaggedRange sel2 = (TaggedRange) ranges.get(index);
                int start = sel2.start;
                Object item = sel2.item;
                // An empty range (start == end) gets only an empty replace group, which keeps the
                // group structure of later ranges aligned across recompositions.
                if (start != sel2.end) {
                    composer1.startReplaceGroup(725478935);
                    // One interaction source per range is remembered across recompositions and
                    // shared by the modifiers, the clickable and the style state below.
                    Object it2 = composer1.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (it2 == empty) {
                        it2 = StringBuilderUtils.rememberNew(composer1);
                    }
                    MutableInteractionSource colorProvider = (MutableInteractionSource) it2;
                    ClosureDispatcher highlight = new ClosureDispatcher(11, this, sel2);
                    Modifier modifier = DrawModifierKt.drawBehind(Modifier.Companion, highlight);
                    Object it3 = composer1.rememberedValue();
                    if (it3 == empty) {
                        // The semantics lambda captures nothing, so it is created once and never
                        // rebuilt.
                        it3 = new MultiCaseFunction(27);
                        composer1.updateRememberedValue(it3);
                    }
                    Modifier modifier1 = SemanticsUtils.semantics(modifier, false, (Function1) it3)
                            .then(new TapGestureElement(new BoundCallback(29, this, sel2)))
                            .then(new ModifierElement(colorProvider));
                    Modifier modifier2 = HoverModifiers.withIcon(modifier1, PointerIcons.LINK);
                    // The click action is rebuilt when this object, the range or the link handler
                    // changes, so a click never acts on stale values.
                    boolean invalid = composer1.changedInstance(this) | composer1.changed(sel2) | composer1.changedInstance(density);
                    Object clickAction = composer1.rememberedValue();
                    if (invalid || clickAction == empty) {
                        clickAction = new LinkClickAction(this, sel2, density);
                        composer1.updateRememberedValue(clickAction);
                    }
                    // The clickable gets the same interaction source as the modifier chain above.
                    ComposeLayouts.Container(ClickableKt.c(modifier2, colorProvider, null, true, null, null, null, null, null,
                            (Function0) clickAction), composer1, 0);
                    // The range's item must be a ProviderBase; any other type fails this cast.
                    ProviderBase text2 = (ProviderBase) item;
                    Metadata2 susp = text2.getRequest();
                    // The style branch runs only when the request exists and has at least one of
                    // its four styles; otherwise an empty replace group keeps the group shape the
                    // same.
                    if (!(susp == null || (susp.style == null && susp.focusedStyle == null && susp.hoveredStyle == null
                            && susp.pressedStyle == null))) {
                        composer1.startReplaceGroup(726303039);
                        Object it5 = composer1.rememberedValue();
                        if (it5 == empty) {
                            it5 = new WorkerConfig(colorProvider);
                            composer1.updateRememberedValue(it5);
                        }
                        WorkerConfig state = (WorkerConfig) it5;
                        Unit unit = Unit.INSTANCE;
                        Object effect = composer1.rememberedValue();
                        SpanStyle2 pressedStyle = null;
                        // The effect is keyed on Unit, so it starts once for this group and
                        // recomposition does not restart it.
                        if (effect == empty) {
                            effect = new CoroutineActionLambda(state, null, 6);
                            composer1.updateRememberedValue(effect);
                        }
                        AppContainer.runEffect(composer1, unit, (Function2) effect);
                        WorkerRequestFlags flagsSnapshot = state.flags;
                        WorkerRequestFlags flagsSnapshot2 = state.flags;
                        // Bits 2, 1 and 4 of the flags become three Boolean keys; a change in any
                        // of them changes the key array and restarts the effect in
                        // TrackLinkStates.
                        Boolean updatedA = Boolean.valueOf((flagsSnapshot.getInt() & 2) != 0);
                        Boolean updatedB = Boolean.valueOf((flagsSnapshot2.getInt() & 1) != 0);
                        Boolean updatedC = Boolean.valueOf((flagsSnapshot2.getInt() & 4) != 0);
                        // The request is fetched again for each style, and each fetch may return
                        // null, in which case that style key is null.
                        Metadata2 susp2 = text2.getRequest();
                        SpanStyle2 style = susp2 != null ? susp2.style : null;
                        Metadata2 susp3 = text2.getRequest();
                        SpanStyle2 focusedStyle = susp3 != null ? susp3.focusedStyle : null;
                        Metadata2 susp4 = text2.getRequest();
                        SpanStyle2 hoveredStyle = susp4 != null ? susp4.hoveredStyle : null;
                        Metadata2 susp5 = text2.getRequest();
                        if (susp5 != null) {
                            pressedStyle = susp5.pressedStyle;
                        }
                        // Seven keys in fixed order: the three flag bits, then the plain, focused,
                        // hovered and pressed styles.
                        Object[] keys = {updatedA, updatedB, updatedC, style, focusedStyle, hoveredStyle, pressedStyle};
                        boolean invalid2 = composer1.changedInstance(this) | composer1.changed(sel2);
                        Object stateCallback = composer1.rememberedValue();
                        if (invalid2 || stateCallback == empty) {
                            stateCallback = new ClosureDispatcher(this, sel2, state, 10);
                            composer1.updateRememberedValue(stateCallback);
                        }
                        // Shifting by 6 moves this instance's change bit into the slot
                        // TrackLinkStates reads for `this`: 4 << 6 = 256 (changed) and 2 << 6 =
                        // 128 (unchanged).
                        TrackLinkStates(keys, (Function1) stateCallback, composer1, changed2 << 6 & 0x380);
                        composer1.endReplaceGroup();
                    } else {
                        composer1.startReplaceGroup(728331710);
                        composer1.endReplaceGroup();
                    }
                    composer1.endReplaceGroup();
                } else {
                    composer1.startReplaceGroup(728345598);
                    composer1.endReplaceGroup();
                }
            }
        } else {
            composer1.skipToGroupEnd();
        }
        // The restart lambda lets Compose call Render again for this scope with the same flags.
        ScopeUpdateScope end2 = composer1.endRestartGroup();
        if (end2 != null) {
            end2.updateScope(new TextLayoutRestart(this, i));
        }
    }

    public final void TrackLinkStates(Object[] objArr, Function1 function1, Composer composer, int i) {
        Composer composer1 = composer.startRestartGroup(-2083052099);
        // Unless the caller already supplied them, the callback's state goes into bits 32/16 and
        // this instance's state into bits 256/128 (changed/unchanged).
        int changed = (i & 48) == 0 ? ((composer1.changedInstance(function1) ? 32 : 16) | i) : i;
        int dirty = (i & 384) == 0 ? changed | (composer1.changedInstance(this) ? 256 : 128) : changed;
        // The key array is checked inside a movable group keyed on its length; a new length or any
        // changed element sets bit 4.
        composer1.startMovableGroup(-358306546, objArr.length);
        dirty |= composer1.changed(objArr.length) ? 4 : 0;
        for (Object item : objArr) {
            dirty |= composer1.changedInstance(item) ? 4 : 0;
        }
        composer1.endMovableGroup();
        // If no key changed, bit 2 marks the keys as unchanged.
        if ((dirty & 14) == 0) {
            dirty |= 2;
        }
        // 146 is 128 + 16 + 2, meaning this instance, the callback and the keys are all unchanged;
        // only that combination, with bit 0 clear, skips the body.
        if (composer1.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            MultiAdapter adapter = new MultiAdapter(2);
            ArrayList arrayList = (ArrayList) adapter.target;
            adapter.append(function1);
            // The effect's keys are the callback followed by the caller's keys, so a new callback
            // also restarts the effect.
            adapter.addAllItems(objArr);
            Object[] items = arrayList.toArray(new Object[arrayList.size()]);
            // (112 & dirty) == 32 is true when the callback was reported as changed.
            boolean invalid = composer1.changedInstance(this) | ((112 & dirty) == 32);
            Object it2 = composer1.rememberedValue();
            if (invalid || it2 == Composer.Companion.getEmpty()) {
                it2 = new StateUpdateCallback(this, function1, 1);
                composer1.updateRememberedValue(it2);
            }
            AppContainer.runEffectForKeys(items, (Function1) it2, composer1);
        } else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope end3 = composer1.endRestartGroup();
        if (end3 != null) {
            // The restart lambda captures the same key array, callback and flags so the scope can
            // be recomposed on its own.
            end3.updateScope(new RestartLambda(this, objArr, function1, i, 17));
        }
    }
}
