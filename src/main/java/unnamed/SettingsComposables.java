package unnamed;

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
     * Shows content in a full-width surface coloured with cardBackground. A skipped call
     * re-registers the same content and the caller's $composable for the next restart.
     */
    public static final void ContentCard(Function1 content, Composer composer, int $composable) {
        Composer composer2 = composer.startRestartGroup(676655987);
        // The content field takes 4 or 2 in the low bits, and the caller's bits in $composable are
        // kept alongside.
        int leftDirty = (composer2.k(content) ? 4 : 2) | $composable;
        // The second argument is false only when the low two bits equal exactly 2, meaning content
        // took the 2 choice and bit 0 is clear.
        if (composer2.D(leftDirty & 1, (leftDirty & 3) != 2)) {
            long background = ((LocalColors) composer2.J(ThemeProvider.ThemeColorsLocal)).cardBackground;
            ((SpacingValues) composer2.J(ComposeHolder.LocalStyle)).getClass();
            ComposableBlock tb = ComposableLambdaKt.b(1329604216, new ContentLambda(content, 0, (byte) 0), composer2);
            ComposeSurface.surface(LayoutModifiers.horizontalFill, null, background, 0L, 0.0F, 4.0F, null, tb, composer2,
                    12582918, 90);
        } else {
            composer2.v();
        }
        RestartScope y = composer2.r();
        if (y != null) {
            // The original $composable is stored, not leftDirty, so a restart recomputes the
            // content bits.
            y.block = new ContentLambda(content, $composable);
        }
    }

    /**
     * Opens a settings dialog for one ContentKey, with Save and Use default actions and an editor
     * whose keyboard type follows item.type.
     */
    public static final void KeyboardTypeEditor(
            ContentKey item,
            Function1 onSave,
            Composer composer,
            int $composable
    ) {
        Composer composer2 = composer.startRestartGroup(-1120650762);
        // Item takes 4 or 2 in bits 0 to 2 and onSave takes 32 or 16 in bits 4 to 6.
        int i = (com.solvirel.app.reader0.R(item) ? 4 : 2) | $composable | (composer2.k(onSave) ? 32 : 16);
        // The mask 0x13 keeps bit 0 plus the low bit of each field. 18 is 16 | 2, the value when
        // both fields took their lower choice and bit 0 is clear.
        if (composer2.D(i & 1, (i & 0x13) != 18)) {
            // Only ordinals 2 and 3 get their own keyboard types. Every other ordinal, including
            // any added later, falls back to the same default.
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
            // 32 here means onSave took its higher choice. All three callbacks below test this
            // same condition, so they are rebuilt together.
            int onSaveBits = i & 0x70;
            boolean obj$iv = onSaveBits == 32;
            Object value$iv = composer2.f();
            ComposeEmpty composeEmpty = ComposeDefaults.empty;
            if (obj$iv || value$iv == composeEmpty) {
                value$iv = new DialogCallback(onSave, 29);
                composer2.G(value$iv);
            }
            Function0 onDismiss = (Function0) value$iv;
            String nameValue = item.name;
            String defaultValueLabel = StringHelpers.concat("Default: ", item.defaultValue);
            boolean obj$iv2 = onSaveBits == 32;
            Object value$iv2 = composer2.f();
            if (obj$iv2 || value$iv2 == composeEmpty) {
                value$iv2 = new DialogCallback(onSave, 25);
                composer2.G(value$iv2);
            }
            Function0 onSaveClick = (Function0) value$iv2;
            boolean obj$iv3 = onSaveBits == 32;
            Object value$iv3 = composer2.f();
            if (obj$iv3 || value$iv3 == composeEmpty) {
                value$iv3 = new DialogCallback(onSave, 26);
                composer2.G(value$iv3);
            }
            Function0 onUseDefault = (Function0) value$iv3;
            ComposableBlock tb2 = ComposableLambdaKt.b(449879988,
                    new KeyboardEditorContent(item, keyboardType, onSave), composer2);
            SettingsDialog.Render(null, new DialogModel(onDismiss, nameValue, defaultValueLabel, "Save", onSaveClick,
                    "Use default", onUseDefault, tb2), composer2, 0, 1);
        } else {
            composer2.v();
        }
        RestartScope recomposeScope = composer2.r();
        if (recomposeScope != null) {
            // The restart receives the original item, onSave and $composable.
            recomposeScope.block = new RestartBlock(item, onSave, $composable, 17);
        }
    }

    /**
     * Builds the scaffold with top bar, bottom bar and body wired to onAction, and forwards
     * effects to onEffect.
     */
    public static final void ScaffoldWithTopBar(
            Modifier modifier,
            ExperimentationViewState viewModel,
            EventFlow effects,
            Function1 onAction,
            Function1 onEffect,
            Composer composer,
            int $composable
    ) {
        // getClass() throws NullPointerException on null, so these four arguments must not be
        // null. The modifier is not checked.
        viewModel.getClass();
        effects.getClass();
        onAction.getClass();
        onEffect.getClass();
        Composer composer2 = composer.startRestartGroup(-1523129320);
        // The modifier field is fixed at 6. The fields of the other four arguments sit at 16/32,
        // 128/256, 1024/2048 and 8192/16384.
        int i2 = $composable | 6 | (com.solvirel.app.reader0.R(viewModel) ? 32 : 16) | (composer2.k(effects) ? 256 : 128)
                | (composer2.k(onAction) ? 2048 : 1024) | (composer2.k(onEffect) ? 16384 : 8192);
        Modifier modifier3;
        // 0x2493 keeps bit 0 and the lower bit of each field. 9362 is 2 + 16 + 128 + 1024 + 8192,
        // so it matches only when every argument took its lower choice and bit 0 is clear.
        if (composer2.D(i2 & 1, (i2 & 0x2493) != 9362)) {
            // The EffectHandler is rebuilt when onEffect's field holds 16384 or the stored value
            // is ComposeDefaults.empty.
            boolean obj$iv = (0xe000 & i2) == 16384;
            Object value$iv = composer2.f();
            if (obj$iv || value$iv == ComposeDefaults.empty) {
                value$iv = new EffectHandler(onEffect, 7);
                composer2.G(value$iv);
            }
            // Shifting right by 6 moves the effects field into the first slot. For example, 256
            // becomes 4 and 128 becomes 2.
            MetadataLogUtils.RenderPreference(effects, (Function1) value$iv, composer2, i2 >> 6 & 0xe);
            ComposableBlock topBar = ComposableLambdaKt.b(717194716, new ContentLambda(onAction, 2, (byte) 0), composer2);
            ComposableBlock bottomBar = ComposableLambdaKt.b(1295960861, new ContentLambda(onAction, 3, (byte) 0),
                    composer2);
            ComposableBlock body = ComposableLambdaKt.b(-1309150105, new SettingsItemContent(0, viewModel, onAction),
                    composer2);
            // The modifier argument is not used here; the scaffold always gets the empty modifier.
            ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
            CommonUtils.Scaffold(modifierDefaults, topBar, bottomBar, null, null, 0, 0L, 0L, null, body, composer2,
                    805306806, 504);
            modifier3 = modifierDefaults;
        } else {
            composer2.v();
            modifier3 = modifier;
        }
        RestartScope y = composer2.r();
        if (y != null) {
            y.block = new ScaffoldRestartBlock(modifier3, viewModel, effects, onAction, onEffect, $composable, 4);
        }
    }

    /**
     * Draws a padded header column on headerBackground with the upper-cased title above the
     * description.
     */
    public static final void SectionHeader(
            String title,
            String description,
            Composer composer,
            int $composable
    ) {
        Composer composer2 = composer.startRestartGroup(-1458922835);
        int i = $composable | (com.solvirel.app.reader0.R(title) ? 4 : 2) | (com.solvirel.app.reader0.R(description) ? 32 : 16);
        if (composer2.D(i & 1, (i & 0x13) != 18)) {
            StrokeElement fillMaxWidth = LayoutModifiers.horizontalFill;
            NullableStateFactory colorsLocal = ThemeProvider.ThemeColorsLocal;
            Modifier modifier$iv = AppUtils.backgroundModifier(fillMaxWidth,
                    ((LocalColors) composer2.J(colorsLocal)).headerBackground, ShapeDefaults.defaultShape);
            NullableStateFactory present$iv2 = ComposeHolder.LocalStyle;
            ((SpacingValues) composer2.J(present$iv2)).getClass();
            ((SpacingValues) composer2.J(present$iv2)).getClass();
            Modifier modifier$iv2 = PaddingModifiers.symmetricPadding(modifier$iv, 16.0F, 12.0F);
            // Emits the column node that holds the title and the description.
            ColumnPolicy columnMeasurePolicy = PairCache.rememberPair(ArrangementDefaults.defaultVertical,
                    AlignmentDefaults.defaultHorizontal, composer2, 0);
            int keyHash = Long.hashCode(composer2.w());
            LocalValueMap localMap = composer2.A();
            Modifier materializedModifier = ModifierLayout.materialize(composer2, modifier$iv2);
            ModifierSetter.companion.getClass();
            NodeFactory factory = ComposeNodeSetters.constructor;
            if (composer2.q() == null) {
                IllegalStateHelper.invalidApplier();
                throw null;
            }
            composer2.o();
            if (composer2.l()) {
                composer2.s(factory);
            } else {
                composer2.C();
            }
            NodeUpdater.set(composer2, columnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            NodeUpdater.set(composer2, localMap, ComposeNodeSetters.setLocalMap);
            NodeUpdater.set(composer2, keyHash, ComposeNodeSetters.setKeyHash);
            NodeUpdater.update(composer2, ComposeNodeSetters.keyHashUpdater);
            NodeUpdater.set(composer2, materializedModifier, ComposeNodeSetters.setModifier);
            // Locale.ROOT keeps the upper-casing the same on every device. For example, a Turkish
            // locale would turn "i" into a dotted capital.
            String uppercaseTitle = title.toUpperCase(Locale.ROOT);
            uppercaseTitle.getClass();
            NullableStateFactory typographyLocal = ThemeProvider.ThemeShapesLocal;
            TextStyleSpec caption = ((TextStyles) composer2.J(typographyLocal)).caption;
            TextComposables.text(uppercaseTitle, null, ((LocalColors) composer2.J(colorsLocal)).secondaryText, 0L, null,
                    0L, null, null, 0L, 0, false, 0, 0, caption, composer2, 0, 0, 131066);
            TextStyleSpec bodyMedium = ((TextStyles) composer2.J(typographyLocal)).bodyMedium;
            long j2 = ((LocalColors) composer2.J(colorsLocal)).secondaryText;
            ((SpacingValues) composer2.J(present$iv2)).getClass();
            // i >> 3 & 0xe moves the description field into the text call's first slot. For
            // example, 32 becomes 4.
            TextComposables.text(description,
                    PaddingModifiers.paddingWithDefaults(ModifierDefaults.INSTANCE, 0.0F, 2.0F, 0.0F, 0.0F, 13), j2, 0L,
                    null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer2, i >> 3 & 0xe, 0, 131064);
            composer2.P();
        } else {
            composer2.v();
        }
        RestartScope y = composer2.r();
        if (y != null) {
            y.block = new RestartBlock(title, description, $composable, 18);
        }
    }

    /**
     * Shows a spec row with specId as its headline and "kind: value" as supporting text. Clicking
     * it hands the row to onSpecSelected.
     */
    public static final void LabeledListItem(SpecRow item, Function1 onSpecSelected, Composer composer,
            int $composable) {
        Composer $composer = composer.startRestartGroup(-1717818771);
        int i2 = ($com.solvirel.app.reader0.R(item) ? 4 : 2) | $composable | ($composer.k(onSpecSelected) ? 32 : 16);
        if ($composer.D(i2 & 1, (i2 & 0x13) != 18)) {
            List options = item.options;
            String selectedValue = (String) CollectionsKt.O(item.selectedIndex, options);
            // A null option becomes "", so the line still reads "kind: " with nothing after it.
            String metadataText = selectedValue == null ? "" : selectedValue;
            SpecDefinition spec = item.spec;
            String specId = spec.specId;
            String kindName = spec.kind.name().toLowerCase(Locale.ROOT);
            kindName.getClass();
            // For example, a kind named FLAG with selected option "on" gives "flag: on".
            String valueLine = kindName + ": " + metadataText;
            SupportingTextProperties trailingComposable = new SupportingTextProperties(valueLine, true);
            // The callback is rebuilt when either field took its higher choice or the stored value
            // is ComposeDefaults.empty. Both tests always run because | does not short-circuit.
            boolean invalid = ((i2 & 0x70) == 32) | ((i2 & 0xe) == 4);
            Object value$iv = $composer.f();
            if (invalid || value$iv == ComposeDefaults.empty) {
                value$iv = new SpecSelectCallback(27, onSpecSelected, item);
                $composer.G(value$iv);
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
            $composer.v();
        }
        RestartScope y = $composer.r();
        if (y != null) {
            y.block = new RestartBlock(item, onSpecSelected, $composable, 19);
        }
    }

    /**
     * Adds one section to the list: a header, then either the rows or an empty message, then an
     * optional divider.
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
        // Header, empty and divider keys are a fixed prefix plus the title. Two sections with the
        // same title would produce equal keys.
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
        // An empty rows list yields only the emptyMessage item, never a row item.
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
            // Row keys are the bare specId, with no title prefix. A specId repeated in another
            // section or matching a prefixed key would give the same key.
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
        // The divider, when shown, always comes last, after the rows or the empty message.
        if (showDivider) {
            ListBuilderScope.item($this$SectionList, "__divider_".concat(title), DividerItems.divider, 2);
        }
    }
}
