/*
 * Implements several Compose content lambdas in one Function3 class. The kind chosen at
 * construction selects which body invoke runs, and captured supplies that body's data. Kinds 0 to
 * 5 take a scope, tab or color, then the Composer and the changed flags, emit UI, and return Unit.
 * Kind 6 and any other value take a Modifier instead and return a new Modifier animated by a
 * Boolean transition. Each composable body either runs or calls skipToGroupEnd, as decided by
 * shouldExecute from the changed flags.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ComposablesKt;
import android.app.RemoteAction;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda implements Function3 {

    /**
     * Selects the body in invoke. captured must have the type that body casts to, or invoke throws
     * ClassCastException: 0 DownloadButtonState, 1 TextContextMenuItem, 2 ComposeState4, 3 String,
     * 4 Drawable, 5 RemoteAction, and any other value TransitionState.
     */
    public final int kind;
    public final Object captured;

    public ComposeContentLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                ContentScope content = (ContentScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                DownloadButtonState acquire = (DownloadButtonState) captured;
                content.getClass();
                // shouldExecute skips the body when the changed flags report unchanged inputs and
                // no forced run. In that case skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // The two branches open replace groups with different keys, so their
                    // slot-table state stays separate when downloading flips.
                    if (acquire.downloading) {
                        composer.startReplaceGroup(-396902156);
                        // Emits a layout node by hand: a required 36 square whose measure policy
                        // places children by alignment. It holds the progress indicator and a 16
                        // close icon, both aligned with the same alignment.
                        Modifier modifierRequiredSize = LayoutModifiers.requiredSize(Modifier.Companion, 36.0f);
                        BiasAlignment alignment = Alignment.K;
                        MeasurePolicy measurePolicy = ComposeLayouts.getMeasurePolicy(alignment, false);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap layoutNode2 = composer.getCurrentCompositionLocalMap();
                        Modifier applier = ComposedModifierKt.materializeModifier(composer, modifierRequiredSize);
                        ComposeUiNode.Companion.getClass();
                        Function0 lazyDefaults = (Function0) ComposeUiNode.Companion.getConstructor();
                        // A node can only be emitted when the composer has an applier;
                        // invalidApplier reports the error otherwise.
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        // The node is created only while inserting new content. On recomposition
                        // the existing node is reused, and the property updates below apply to it
                        // in place.
                        if (composer.getInserting()) {
                            composer.createNode(lazyDefaults);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy, composition locals, key hash and modifier are set
                        // after the node is opened and before its children are emitted, so the
                        // node is configured before its content.
                        Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                        Helpers.rememberAndUpdate(composer, layoutNode2, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Helpers.rememberAndUpdate(composer, keyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                        Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        Helpers.rememberAndUpdate(composer, applier, (Function2) ComposeUiNode.Companion.getSetModifier());

                        DownloadProgressViews.DownloadProgress(BoxAlign.align(LayoutModifiers.requiredSize(Modifier.Companion, 36.0f), alignment), acquire.progress, composer, 0, 0);

                        // Close icon
                        Modifier modifierA = BoxAlign.align(LayoutModifiers.requiredSize(Modifier.Companion, 16.0f), alignment);
                        Painter painterLoadVectorResource = MiscUtils.loadVectorResource(com.solvirel.app.reader0.R.drawable.close_16, 0, composer);
                        long themeIconColor = ((LocalColors) composer.consume(ThemeProvider.ThemeColorsLocal)).getContentColor();
                        PlaybackSectionComponents.PainterSection(painterLoadVectorResource, StringResources_androidKt.stringResource(com.solvirel.app.reader0.R.string.book_page_action_stop_downloading, composer, 0), modifierA, themeIconColor, composer, 8, 0);
                        // endNode closes the node opened by startReusableNode and must come before
                        // the replace group ends.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-395446055);
                        // When not downloading, a ComposeHolder.Divider of 36 is emitted in place
                        // of the button.
                        ComposeHolder.Divider(36.0f, composer, 6);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                long color = ((ColorSpec) p1).value;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // When the caller left color's flag bits (mask 6) clear, the color is compared
                // here: 4 marks it changed, 2 unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(color) ? 4 : 2;
                }
                // The body is skipped only when the flags equal 18 under mask 19, meaning the
                // color is unchanged and bit 1 is clear.
                if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
                    // (changed << 3) & 112 moves color's flag slot from this lambda's first
                    // parameter to MenuItemIcon's second; e.g. changed 2 becomes 16.
                    SubscriptionComposablesKt.MenuItemIcon(((TextContextMenuItem) captured).leadingIcon, color, composer, (changed << 3) & 112);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ContentScope btn = (ContentScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                btn.getClass();
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // Shows the bookmark remove button for the captured ComposeState4.
                    AppUtils3.BookmarkRemoveButton((ComposeState4) captured, composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                TabItemScope tab = (TabItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // For the tab, bit 8 requests an instance comparison instead of equals. The result
                // again sets 4 for changed or 2 for unchanged.
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? composer.changed(tab) : composer.changedInstance(tab)) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
                    // changed & 14 forwards the tab's own flag slot as TabItems.Item's first
                    // parameter. The item's content is a remembered StringContentLambda of kind 6
                    // over the captured string.
                    TabItems.Item(tab, null, 0.0f, null, 0L, 0L,
                            ComposableLambdaKt.rememberComposableLambda(-999924215, true, new StringContentLambda(6, (String) captured), composer, 54),
                            composer, (changed & 14) | 805306368);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                long color = ((ColorSpec) p1).value;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // Draws the captured Drawable through MenuIcons.DrawableIcon.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    MenuIcons.INSTANCE.DrawableIcon((Drawable) captured, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                long color = ((ColorSpec) p1).value;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // Draws the captured RemoteAction's icon through MenuIcons.PlatformIcon.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    MenuIcons.INSTANCE.PlatformIcon(((RemoteAction) captured).getIcon(), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6:
            default: {
                // Scale runs between 0.8 and 1.0 and alpha between 0.0 and 1.0, each from the
                // transition's current Boolean to its target. For example, a false-to-true
                // transition starts at scale 0.8 and alpha 0.0 and ends at 1.0 and 1.0.
                Modifier mod = (Modifier) p1;
                Composer composer = (Composer) p2;
                ((Number) p3).intValue();

                // scale and alpha animated together with the captured transition
                composer.startReplaceGroup(-1498516085);
                // Scale and alpha follow the same transition but use different motion specs,
                // FastSpatial and FastEffects.
                AnimationTarget zSpatialScale = Cache2.motionSpec(PlaybackPreset.FastSpatial, composer);
                AnimationTarget zSpatialAlpha = Cache2.motionSpec(PlaybackPreset.FastEffects, composer);
                TransitionState transition = (TransitionState) captured;
                ValueConverter infiniteRuntime = FilterBase2.FLOAT_CONVERTER;
                boolean visibleNow = (Boolean) transition.getCurrentState();
                composer.startReplaceGroup(-1553362193);
                Float from = visibleNow ? 1.0f : 0.8f;
                composer.endReplaceGroup();
                boolean visibleTarget = (Boolean) transition.targetState.getValue();
                composer.startReplaceGroup(-1553362193);
                Float to = visibleTarget ? 1.0f : 0.8f;
                composer.endReplaceGroup();
                transition.getStateChange();
                composer.startReplaceGroup(386845748);
                composer.endReplaceGroup();
                // The returned animation's valueState supplies the current scale that is read when
                // the modifier is built below.
                TransitionAnimation result = TextFieldUtils.rememberTextFieldLayout(transition, from, to, zSpatialScale, infiniteRuntime, composer, 196608);

                boolean alphaVisibleNow = (Boolean) transition.getCurrentState();
                composer.startReplaceGroup(2073045083);
                Float alphaFrom = alphaVisibleNow ? 1.0f : 0.0f;
                composer.endReplaceGroup();
                boolean alphaVisibleTarget = (Boolean) transition.targetState.getValue();
                composer.startReplaceGroup(2073045083);
                Float alphaTo = alphaVisibleTarget ? 1.0f : 0.0f;
                composer.endReplaceGroup();
                transition.getStateChange();
                composer.startReplaceGroup(-281714272);
                composer.endReplaceGroup();
                TransitionAnimation alphaResult = TextFieldUtils.rememberTextFieldLayout(transition, alphaFrom, alphaTo, zSpatialAlpha, infiniteRuntime, composer, 196608);

                // The scale value fills the first two numeric arguments and alpha the third.
                // Reading valueState during composition makes this modifier recompose as the
                // animations advance.
                Modifier layered = AppUtils.shadowModifier(mod, ((Number) result.valueState.getValue()).floatValue(), ((Number) result.valueState.getValue()).floatValue(), ((Number) alphaResult.valueState.getValue()).floatValue(), 0.0f, null, 131064);
                composer.endReplaceGroup();
                return layered;
            }
        }
    }
}
