/*
 * Builds settings screens in Compose: a themed card, a value editor dialog whose keyboard depends
 * on the item type, a scaffold with top and bottom bars, section headers, spec rows, and lazy-list
 * sections assembled from headers and rows. The composables share one pattern: start a restart
 * group with a fixed key, fold whether each parameter changed into dirty bits, skip the body when
 * nothing changed and no run is forced, and register a restart block that reruns the call with the
 * same arguments. Callbacks are cached in remembered slots and rebuilt only when their source
 * parameter changed.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.KeyboardType;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Composables for editing and listing configurable values.
 */
public abstract class SettingsComposables {

    /**
     * Dirty bits: 4 means content changed, 2 means unchanged, and bit 0 comes from the caller as a
     * force flag. Unchanged content with flags 0 gives 2, and 2 & 3 == 2 allows skipping; changed
     * content gives 4, and 4 & 3 is 0, so the body runs.
     */
    public static final void ContentCard(Function1 content, Composer composer, int $composable) {
        Composer composer2 = composer.startRestartGroup(676655987);
        int leftDirty = (composer2.changedInstance(content) ? 4 : 2) | $composable;
        if (composer2.shouldExecute((leftDirty & 3) != 2, leftDirty & 1)) {
            long background = ((LocalColors) composer2.consume(ThemeProvider.ThemeColorsLocal)).getCardBackground();
            ((SpacingValues) composer2.consume(ComposeHolder.LocalStyle)).getClass();
            ComposableLambda tb = ComposableLambdaKt.rememberComposableLambda(1329604216, true, new ContentLambda(content, 0, (byte) 0), composer2, 54);
            ComposeSurface.surface(LayoutModifiers.horizontalFill, null, background, 0L, 0.0F, 4.0F, null, tb, composer2,
                    12582918, 90);
        } else {
            composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when the group has nothing that can invalidate it;
        // otherwise the block reruns this composable with the same content and flags.
        ScopeUpdateScope y = composer2.endRestartGroup();
        if (y != null) {
            y.updateScope(new ContentLambda(content, $composable));
        }
    }

    /**
     * The item occupies dirty bits 1 to 3 (4 changed, 2 unchanged) and onSave bits 4 to 6 (32
     * changed, 16 unchanged). Mask 0x13 keeps the force bit and both unchanged markers: with
     * nothing changed and no force, 2 | 16 = 18 and the body may be skipped.
     */
    public static final void KeyboardTypeEditor(
            ContentKey item,
            Function1 onSave,
            Composer composer,
            int $composable
    ) {
        Composer composer2 = composer.startRestartGroup(-1120650762);
        int i = (composer2.changed(item) ? 4 : 2) | $composable | (composer2.changedInstance(onSave) ? 32 : 16);
        if (composer2.shouldExecute((i & 0x13) != 18, i & 1)) {
            // Item types with ordinal 2 and 3 each get their own keyboard type; every other
            // ordinal falls back to KeyboardType.h.
            int ordinal = item.type.ordinal();
            int keyboardType;
            if (ordinal != 2) {
                if (ordinal != 3) {
                    KeyboardType.Companion.getClass();
                    keyboardType = KeyboardType.h();
                } else {
                    KeyboardType.Companion.getClass();
                    keyboardType = KeyboardType.b();
                }
            } else {
                KeyboardType.Companion.getClass();
                keyboardType = KeyboardType.d();
            }
            // A value of 32 in onSave's slot means onSave changed, which forces all three
            // remembered callbacks below to be rebuilt.
            int onSaveBits = i & 0x70;
            boolean obj$iv = onSaveBits == 32;
            // Each rememberedValue call reads the next remembered slot in order, so the three
            // blocks must keep their order; reordering them would hand one callback's cached value
            // to another.
            Object value$iv = composer2.rememberedValue();
            ComposeEmpty composeEmpty = ComposeDefaults.empty;
            if (obj$iv || value$iv == composeEmpty) {
                // The tag 29 sets this dismiss callback apart from the save (25) and use-default
                // (26) callbacks built from the same onSave.
                value$iv = new DialogCallback(onSave, 29);
                composer2.updateRememberedValue(value$iv);
            }
            Function0 onDismiss = (Function0) value$iv;
            String nameValue = item.name;
            // For a default value of 12 the label reads "Default: 12".
            String defaultValueLabel = StringBuilderUtils.concat("Default: ", item.defaultValue);
            boolean obj$iv2 = onSaveBits == 32;
            Object value$iv2 = composer2.rememberedValue();
            if (obj$iv2 || value$iv2 == composeEmpty) {
                value$iv2 = new DialogCallback(onSave, 25);
                composer2.updateRememberedValue(value$iv2);
            }
            Function0 onSaveClick = (Function0) value$iv2;
            boolean obj$iv3 = onSaveBits == 32;
            Object value$iv3 = composer2.rememberedValue();
            if (obj$iv3 || value$iv3 == composeEmpty) {
                value$iv3 = new DialogCallback(onSave, 26);
                composer2.updateRememberedValue(value$iv3);
            }
            Function0 onUseDefault = (Function0) value$iv3;
            ComposableLambda tb2 = ComposableLambdaKt.rememberComposableLambda(449879988, true, new KeyboardEditorContent(item, keyboardType, onSave), composer2, 54);
            // The dialog model pairs the item name and default label with a Save button and a Use
            // default button, each wired to its remembered callback.
            SettingsDialog.Render(null, new DialogModel(onDismiss, nameValue, defaultValueLabel, "Save", onSaveClick,
                    "Use default", onUseDefault, tb2), composer2, 0, 1);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer2.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new RestartBlock(item, onSave, $composable, 17));
        }
    }

    public static final void ScaffoldWithTopBar(
            Modifier modifier,
            ExperimentationViewState viewModel,
            EventFlow effects,
            Function1 onAction,
            Function1 onEffect,
            Composer composer,
            int $composable
    ) {
        // getClass on each argument throws NullPointerException before any group is started, so a
        // null viewModel, effects or callback fails at once.
        viewModel.getClass();
        effects.getClass();
        onAction.getClass();
        onEffect.getClass();
        Composer composer2 = composer.startRestartGroup(-1523129320);
        // The modifier slot is fixed at 6; the other four parameters use slots starting at bits 4,
        // 7, 10 and 13, each adding its higher value when changed. With everything unchanged and
        // no force flag, 2 + 16 + 128 + 1024 + 8192 = 9362, which matches the masked value and
        // allows skipping.
        int i2 = $composable | 6 | (composer2.changed(viewModel) ? 32 : 16) | (composer2.changedInstance(effects) ? 256 : 128)
                | (composer2.changedInstance(onAction) ? 2048 : 1024) | (composer2.changedInstance(onEffect) ? 16384 : 8192);
        Modifier modifier3;
        if (composer2.shouldExecute((i2 & 0x2493) != 9362, i2 & 1)) {
            // The effect handler is rebuilt only when onEffect's slot (bits 13 to 15) reads 16384,
            // meaning it changed.
            boolean obj$iv = (0xe000 & i2) == 16384;
            Object value$iv = composer2.rememberedValue();
            if (obj$iv || value$iv == ComposeDefaults.empty) {
                value$iv = new EffectHandler(onEffect, 7);
                composer2.updateRememberedValue(value$iv);
            }
            // Shifting by 6 and masking with 0xe moves the effects dirty bits from 7 to 9 down to
            // bits 1 to 3, the callee's first parameter slot.
            MetadataLogUtils.RenderPreference(effects, (Function1) value$iv, composer2, i2 >> 6 & 0xe);
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(717194716, true, new ContentLambda(onAction, 2, (byte) 0), composer2, 54);
            ComposableLambda bottomBar = ComposableLambdaKt.rememberComposableLambda(1295960861, true, new ContentLambda(onAction, 3, (byte) 0), composer2, 54);
            ComposableLambda body = ComposableLambdaKt.rememberComposableLambda(-1309150105, true, new SettingsItemContent(0, viewModel, onAction), composer2, 54);
            // The modifier argument is not used here; the scaffold always gets the empty modifier.
            Modifier.Companion modifierDefaults = Modifier.Companion;
            CommonUtils.Scaffold(modifierDefaults, topBar, bottomBar, null, null, 0, 0L, 0L, null, body, composer2,
                    805306806, 504);
            modifier3 = modifierDefaults;
        } else {
            composer2.skipToGroupEnd();
            modifier3 = modifier;
        }
        // The restart block replays with modifier3, which is the empty Modifier after the body ran
        // and the caller's modifier after a skip.
        ScopeUpdateScope y = composer2.endRestartGroup();
        if (y != null) {
            y.updateScope(new ScaffoldRestartBlock(modifier3, viewModel, effects, onAction, onEffect, $composable, 4));
        }
    }

    public static final void SectionHeader(
            String title,
            String description,
            Composer composer,
            int $composable
    ) {
        Composer composer2 = composer.startRestartGroup(-1458922835);
        // The title takes dirty bits 1 to 3 and the description bits 4 to 6, with the same 0x13
        // and 18 skip test used by the editor above.
        int i = $composable | (composer2.changed(title) ? 4 : 2) | (composer2.changed(description) ? 32 : 16);
        if (composer2.shouldExecute((i & 0x13) != 18, i & 1)) {
            Modifier fillMaxWidth = LayoutModifiers.horizontalFill;
            ProvidableCompositionLocal colorsLocal = ThemeProvider.ThemeColorsLocal;
            // The column spans the full width, is filled with the header background color in the
            // default shape, and is then padded with the values 16 and 12.
            Modifier modifier$iv = AppUtils.backgroundModifier(fillMaxWidth,
                    ((LocalColors) composer2.consume(colorsLocal)).headerBackground, ShapeDefaults.defaultShape);
            ProvidableCompositionLocal present$iv2 = ComposeHolder.LocalStyle;
            ((SpacingValues) composer2.consume(present$iv2)).getClass();
            ((SpacingValues) composer2.consume(present$iv2)).getClass();
            Modifier modifier$iv2 = PaddingModifiers.symmetricPadding(modifier$iv, 16.0F, 12.0F);
            // Emits the column node that holds the title and the description.
            ColumnPolicy columnMeasurePolicy = PairCache.rememberPair(ArrangementDefaults.defaultVertical,
                    AlignmentDefaults.defaultHorizontal, composer2, 0);
            // The key hash, composition locals and materialized modifier are read before the node
            // starts because the setters below apply them to it.
            int keyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, modifier$iv2);
            ComposeUiNode.Companion.getClass();
            Function0 factory = (Function0) ComposeUiNode.Companion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer2.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only the values that changed are set again.
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            Helpers.rememberAndUpdate(composer2, columnMeasurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
            Helpers.rememberAndUpdate(composer2, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberAndUpdate(composer2, keyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            Helpers.rememberCallback(composer2, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Helpers.rememberAndUpdate(composer2, materializedModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
            // Locale.ROOT keeps the uppercasing independent of the device locale, so "display"
            // always becomes "DISPLAY", even under a Turkish locale.
            String uppercaseTitle = title.toUpperCase(Locale.ROOT);
            uppercaseTitle.getClass();
            ProvidableCompositionLocal typographyLocal = ThemeProvider.ThemeShapesLocal;
            TextStyleSpec caption = ((TextStyles) composer2.consume(typographyLocal)).caption;
            TextComposables.text(uppercaseTitle, null, ((LocalColors) composer2.consume(colorsLocal)).secondaryText, 0L, null,
                    0L, null, null, 0L, 0, false, 0, 0, caption, composer2, 0, 0, 131066);
            TextStyleSpec bodyMedium = ((TextStyles) composer2.consume(typographyLocal)).bodyMedium;
            long j2 = ((LocalColors) composer2.consume(colorsLocal)).secondaryText;
            ((SpacingValues) composer2.consume(present$iv2)).getClass();
            // The expression i >> 3 & 0xe moves the description's dirty bits 4 to 6 into bits 1 to
            // 3, the text call's first slot; the description also gets a padding value of 2.0 in
            // the second position.
            TextComposables.text(description,
                    PaddingModifiers.paddingWithDefaults(Modifier.Companion, 0.0F, 2.0F, 0.0F, 0.0F, 13), j2, 0L,
                    null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer2, i >> 3 & 0xe, 0, 131064);
            // Closes the node opened by startReusableNode; the two calls must stay paired or the
            // composer's groups go out of step.
            composer2.endNode();
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope y = composer2.endRestartGroup();
        if (y != null) {
            y.updateScope(new RestartBlock(title, description, $composable, 18));
        }
    }

    public static final void LabeledListItem(SpecRow item, Function1 onSpecSelected, Composer composer,
            int $composable) {
        Composer $composer = composer.startRestartGroup(-1717818771);
        int i2 = ($composer.changed(item) ? 4 : 2) | $composable | ($composer.changedInstance(onSpecSelected) ? 32 : 16);
        if ($composer.shouldExecute((i2 & 0x13) != 18, i2 & 1)) {
            List options = item.options;
            // A null result from the lookup becomes an empty string, so the value line then ends
            // in ": ".
            String selectedValue = (String) CollectionsKt.O(item.selectedIndex, options);
            String metadataText = selectedValue == null ? "" : selectedValue;
            SpecDefinition spec = item.spec;
            String specId = spec.specId;
            // Locale.ROOT keeps the lowercased kind name stable across locales; a kind named MODE
            // with selected value "fast" gives "mode: fast".
            String kindName = spec.kind.name().toLowerCase(Locale.ROOT);
            kindName.getClass();
            String valueLine = kindName + ": " + metadataText;
            SupportingTextProperties trailingComposable = new SupportingTextProperties(valueLine, true);
            // The click callback captures both parameters, so it is rebuilt when onSpecSelected
            // changed (32 in bits 4 to 6) or item changed (4 in bits 1 to 3).
            boolean invalid = ((i2 & 0x70) == 32) | ((i2 & 0xe) == 4);
            Object value$iv = $composer.rememberedValue();
            if (invalid || value$iv == ComposeDefaults.empty) {
                value$iv = new SpecSelectCallback(27, onSpecSelected, item);
                $composer.updateRememberedValue(value$iv);
            }
            DataUtils.listItem(
                    null,
                    false,
                    false,
                    specId,
                    trailingComposable,
                    (Function0) value$iv,
                    $composer,
                    0,
                    7
            );
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope y = $composer.endRestartGroup();
        if (y != null) {
            y.updateScope(new RestartBlock(item, onSpecSelected, $composable, 19));
        }
    }

    /**
     * Adds one section to a lazy list: a header, then either a single empty-message item or one
     * item per row, then an optional divider. The header, empty and divider keys are the title
     * with a fixed prefix, so each section in one list needs a distinct title; row keys are spec
     * ids and must not repeat either.
     */
    public static final void SectionList(
            ListBuilderScope $this$SectionList,
            String title,
            String description,
            ArrayList rows,
            String emptyMessage,
            boolean showDivider,
            Function1 onPresetUpdated
    ) {
        ListBuilderScope.item(
                $this$SectionList,
                "__header_".concat(title),
                ComposableLambdaKt.composableLambdaInstance(
                        -1372527607,
                        true,
                        new SectionHeaderItem(title, description, 0)
                ),
                2
        );
        // An empty rows list shows emptyMessage in place of rows; for a title "Fonts" its key is
        // "__empty_Fonts".
        if (rows.isEmpty()) {
            ListBuilderScope.item(
                    $this$SectionList,
                    "__empty_".concat(title),
                    ComposableLambdaKt.composableLambdaInstance(
                            -1292240114,
                            true,
                            new EmptyMessageItem(emptyMessage, 0)
                    ),
                    2
            );
        } else {
            // Each element must be a SpecRow; anything else throws ClassCastException when the
            // loop reads it.
            for (SpecRow row : (ArrayList<SpecRow>) rows) {
                ListBuilderScope.item(
                        $this$SectionList,
                        row.spec.specId,
                        ComposableLambdaKt.composableLambdaInstance(
                                -1615610339,
                                true,
                                new SettingsItemContent(5, row, onPresetUpdated)
                        ),
                        2
                );
            }
        }
        if (showDivider) {
            ListBuilderScope.item($this$SectionList, "__divider_".concat(title), DividerItems.divider, 2);
        }
    }
}
