/*
 * Draws the menu buttons and the chapter-loading screen as composables that drive the runtime
 * Composer directly. Every composable method here opens a restart group, packs the change state of
 * its arguments into a dirty word of three bits per parameter starting at bit 1, runs its body
 * only when that word or bit 0 calls for it, and hands the closing scope a restart object built
 * from the same arguments. BookmarkButton, MenuButton and SleepTimerButton derive a width-scaled
 * modifier and delegate to MenuItem, which, like SpeedButton and LabeledIconButton, emits its own
 * layout node step by step. Sizes go through scaleForDensity, and the static fontFamily styles
 * only the speed figure.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.ComposablesKt;

import androidx.compose.ui.res.StringResources_androidKt;

import android.content.Context;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.solvirel.app.reader0.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class ReaderMenuItemsKt {
    /**
     * Built once at class load from a single extra-bold font resource and read only by
     * SpeedButton.
     */
    public static final FontSourceFamily fontFamily;

    static {
        FontSource[] fontSources = {ComposeHelpers.font(R.font.sairacondensed_extrabold, FontWeightValue.extraBold, 0)};
        fontFamily = new FontSourceFamily(Objects.requireNonNull(Arrays.asList(fontSources)));
    }

    /**
     * Shows a container whose bar title is the loading text until playerParams.chaptersLoaded is
     * true and the chapter title after that, while the chapters flow is collected into
     * onSeekPositionChanged and onChapterSelected is wired into a launched effect and back
     * handling.
     */
    public static final void ChapterLoadingContent(Modifier modifier, PlayerParams playerParams, EventFlow chapters,
            Function1 onChapterSelected, Function1 onSeekPositionChanged, Composer composer, int i) {
        int titleRes = playerParams.titleRes;
        Composer composerStartRestartGroup = composer.startRestartGroup(770381870);
        // Slot layout: modifier bits 1-3 (ORed with 6 without any comparison), playerParams 4-6,
        // chapters 7-9, onChapterSelected 10-12, onSeekPositionChanged 13-15; within a slot, 2
        // after the shift means changed and 1 means same, e.g. 32 is 2 shifted by 4.
        int dirty = i | 6 | (composerStartRestartGroup.changed(playerParams) ? 32 : 16)
                | (composerStartRestartGroup.changedInstance(chapters) ? 256 : 128)
                | (composerStartRestartGroup.changedInstance(onChapterSelected) ? 2048 : 1024)
                | (composerStartRestartGroup.changedInstance(onSeekPositionChanged) ? 16384 : 8192);
        Modifier modifier2;
        // 0x2493 keeps bit 0 and the low bit of all five slots, so the body is skipped only when
        // the result is 9362 (0x2492): every slot reads same and bit 0 is clear.
        if (composerStartRestartGroup.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // Context, typography, colors and elevation come from composition locals, so a change
            // in any of them invalidates this group as well.
            Context context = (Context) composerStartRestartGroup.consume(ContextLocals.LocalContext);
            AppTypography typography = (AppTypography) composerStartRestartGroup.consume(ThemeProvider.ThemeShapesLocal);
            ColorSpec localColors = (ColorSpec) composerStartRestartGroup.consume(ThemeProvider.ThemeColorsLocal);
            ElevationLevel elevation = ((Elevation) composerStartRestartGroup.consume(ElevationLocals.LocalElevation)).level;
            // Bits 13-15 equal to 16384 mean onSeekPositionChanged changed; only then, or on first
            // composition, is a new EventForwarder stored, otherwise the one from the slot table
            // is reused.
            boolean collectorChanged = (0xe000 & dirty) == 16384;
            Object collector = composerStartRestartGroup.rememberedValue();
            EmptyMarker empty = ComposerSlots.empty;
            if (collectorChanged || collector == empty) {
                collector = new EventForwarder(onSeekPositionChanged, 0);
                composerStartRestartGroup.updateRememberedValue(collector);
            }
            // dirty >> 6 & 0xe moves the chapters slot from bits 7-9 down to bits 1-3, giving the
            // callee this method's change knowledge for its first argument.
            FlowEffects.collect(chapters, (Function1) collector, composerStartRestartGroup, dirty >> 6 & 0xe);
            Unit unit = Unit.INSTANCE;
            // Bits 10-12 hold onChapterSelected's state; the same value guards both the
            // StartEffect and the DismissAction below, because both capture that callback.
            int callbackBits = dirty & 0x1c00;
            boolean effectChanged = callbackBits == 2048;
            Object effect = composerStartRestartGroup.rememberedValue();
            if (effectChanged || effect == empty) {
                effect = new StartEffect(onChapterSelected, null, 0);
                composerStartRestartGroup.updateRememberedValue(effect);
            }
            // The key is the constant Unit.INSTANCE, so no key change ever comes from this call
            // site; a new callback only reaches the rebuilt StartEffect object.
            Effects.launched(composerStartRestartGroup, unit, (Function2) effect);
            boolean backChanged = callbackBits == 2048;
            Object backAction = composerStartRestartGroup.rememberedValue();
            if (backChanged || backAction == empty) {
                backAction = new DismissAction(onChapterSelected, 12);
                composerStartRestartGroup.updateRememberedValue(backAction);
            }
            BackHandlers.handle((Function0) backAction, null, composerStartRestartGroup, 0);
            // surface is captured by value into both ContentContainer and AppBarsSlot below.
            long surface = localColors.surface;
            boolean loaded = playerParams.chaptersLoaded;
            // titleRes is not a tracked parameter, so changed() on the int itself decides whether
            // the boxed id is stored again; it is read back through Number below.
            boolean titleResChanged = composerStartRestartGroup.changed(titleRes);
            Object rememberedTitleRes = composerStartRestartGroup.rememberedValue();
            if (titleResChanged || rememberedTitleRes == empty) {
                rememberedTitleRes = titleRes;
                composerStartRestartGroup.updateRememberedValue(rememberedTitleRes);
            }
            String header = StringResources_androidKt.stringResource(((Number) rememberedTitleRes).intValue(), composerStartRestartGroup, 0);
            String loadingText = StringResources_androidKt.stringResource(R.string.loading_chapters, composerStartRestartGroup, 0);
            // The non-short-circuit | makes both changed() calls run on every pass, so each
            // records its value in the slot table and the slot sequence stays the same from one
            // composition to the next.
            boolean loadedChanged = composerStartRestartGroup.changed(loaded)
                    | composerStartRestartGroup.changed(playerParams.chapterTitle);
            Object rememberedTitle = composerStartRestartGroup.rememberedValue();
            // d(loaded), d(chapterTitle) and the empty marker decide a rebuild, so a new title
            // while chaptersLoaded stays true replaces the stored text.
            if (loadedChanged || rememberedTitle == empty) {
                // Example: loaded false yields the loading_chapters text even when chapterTitle is
                // already set; loaded true yields chapterTitle as it is.
                if (loaded) {
                    rememberedTitle = playerParams.chapterTitle;
                } else {
                    rememberedTitle = loadingText;
                }
                composerStartRestartGroup.updateRememberedValue(rememberedTitle);
            }
            String title = (String) rememberedTitle;
            WeakHashMap views = WindowInsetsCache.views;
            InsetsPadding insets = AppBars.current(composerStartRestartGroup).insets;
            // ContentContainer gets the surface color and the selection callback, AppBarHolder the
            // computed title, and AppBarsSlot the header text, elevation, context and theme
            // values.
            KernelNyxKt.Container(null,
                    ComposableLambdaKt.rememberComposableLambda(1174151914, true, new ContentContainer(surface, onChapterSelected, 1), composerStartRestartGroup, 54),
                    ComposableLambdaKt.rememberComposableLambda(781152969, true, new AppBarHolder(localColors, playerParams, title, onChapterSelected, typography, 0), composerStartRestartGroup, 54),
                    null, null, 0, 0L, 0L, insets,
                    ComposableLambdaKt.rememberComposableLambda(-1186696001, true, new AppBarsSlot(playerParams, surface, elevation, typography,
                            localColors, header, context, onChapterSelected), composerStartRestartGroup, 54),
                    composerStartRestartGroup, 805306800, 249);
            // After an executed pass the restart scope receives BaseModifier.instance rather than
            // the modifier argument.
            modifier2 = BaseModifier.instance;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        // endRestartGroup yields null when there is no scope to update; otherwise the scope gets
        // an AppBarHolder built from the same arguments and the caller's original i, not the
        // computed dirty word.
        ScopeUpdateScope recomposeScopeR = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeR != null) {
            recomposeScopeR.updateScope(new AppBarHolder(modifier2, playerParams, chapters, onChapterSelected,
                    onSeekPositionChanged, i, 2));
        }
    }

    /**
     * Argument order differs from slot order: modifier takes bits 1-3, enabled 7-9 and
     * onBookmarkClick 10-12, while bits 4-6 come only from the caller's changed word.
     */
    public static final void BookmarkButton(int changed, Composer composer, Modifier modifier,
            Function0 onBookmarkClick, boolean enabled) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1969755609);
        int dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed
                | (composerStartRestartGroup.changed(enabled) ? 256 : 128)
                | (composerStartRestartGroup.changedInstance(onBookmarkClick) ? 2048 : 1024);
        if (composerStartRestartGroup.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // The changed word is remapped to MenuItem's layout: dirty << 3 moves enabled from
            // bits 7-9 to 10-12 and dirty << 12 moves the click from 10-12 to 22-24; defaults 96
            // (0x20 | 0x40) makes MenuItem use an empty subtitle and no dot.
            MenuItem(SizeModifiers.width(modifier, scaleForDensity(90.0F, composerStartRestartGroup)),
                    R.drawable.bookmark_add_24, StringResources_androidKt.stringResource(R.string.bookmark, composerStartRestartGroup, 0),
                    enabled,
                    StringResources_androidKt.stringResource(R.string.audio_player_bookmark_button_content_description, composerStartRestartGroup, 0),
                    null, false, onBookmarkClick, composerStartRestartGroup,
                    dirty << 3 & 0x1c00 | dirty << 12 & 0x1c00000, 96);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeR = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeR != null) {
            // BookmarkButton and MenuButton share MenuButtonRestart, passing 0 and 1 as its last
            // argument.
            recomposeScopeR.updateScope(new MenuButtonRestart(modifier, enabled, onBookmarkClick, changed, 0));
        }
    }

    /**
     * Slots: modifier bits 1-3, enabled 4-6, onMenuClick 7-9, so the skip test narrows to mask
     * 0x93 against 146 (0x92).
     */
    public static final void MenuButton(int changed, Composer composer, Modifier modifier, Function0 onMenuClick,
            boolean enabled) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-147136482);
        int dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed
                | (composerStartRestartGroup.changed(enabled) ? 32 : 16)
                | (composerStartRestartGroup.changedInstance(onMenuClick) ? 256 : 128);
        if (composerStartRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier modifierF = SizeModifiers.width(modifier, scaleForDensity(90.0F, composerStartRestartGroup));
            String strL = StringResources_androidKt.stringResource(R.string.menu, composerStartRestartGroup, 0);
            String strL2 = StringResources_androidKt.stringResource(R.string.main_menu_content_description, composerStartRestartGroup, 0);
            // Bits 7-9 equal to 256 mean onMenuClick changed; the ClickForwarder wrapping it is
            // rebuilt then and otherwise reused from the slot table.
            boolean zK = (dirty & 0x380) == 256;
            Object objF = composerStartRestartGroup.rememberedValue();
            if (zK || objF == ComposerSlots.empty) {
                objF = new ClickForwarder(0, onMenuClick);
                composerStartRestartGroup.updateRememberedValue(objF);
            }
            // Only enabled's state is forwarded, shifted by 6 from bits 4-6 to MenuItem's 10-12;
            // the click slot stays 0, so MenuItem compares the remembered ClickForwarder instance
            // itself.
            MenuItem(modifierF, R.drawable.info_menu_24, strL, enabled, strL2, null, false, (Function0) objF,
                    composerStartRestartGroup, dirty << 6 & 0x1c00, 96);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeR = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeR != null) {
            recomposeScopeR.updateScope(new MenuButtonRestart(modifier, enabled, onMenuClick, changed, 1));
        }
    }

    /**
     * Shows the speed figure over a short bar icon and a caption in one column, all tinted with a
     * color that animates between active and inactive as enabled changes.
     */
    public static final void SpeedButton(Modifier modifier, boolean enabled, float speed, Function0 onSpeedClick,
            Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(2094268799);
        int dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2)
                | (composerStartRestartGroup.changed(enabled) ? 32 : 16)
                | (composerStartRestartGroup.changed(speed) ? 256 : 128)
                | (composerStartRestartGroup.changedInstance(onSpeedClick) ? 2048 : 1024);
        if (composerStartRestartGroup.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            ColorSpec localColors = (ColorSpec) composerStartRestartGroup.consume(ThemeProvider.ThemeColorsLocal);
            AppTypography typography = (AppTypography) composerStartRestartGroup.consume(ThemeProvider.ThemeShapesLocal);
            ValueState color = ColorAnimations.animate(enabled ? localColors.active : localColors.inactive, null,
                    "speedColorAnimation", composerStartRestartGroup, 384, 10);
            // Locale.US keeps a dot as decimal separator on any device, and one decimal digit is
            // kept: speed 1.5f gives 1.5x and 2.0f gives 2.0x.
            String speedText = String.format(Locale.US, "%.1fx", Arrays.copyOf(new Object[]{Float.valueOf(speed)}, 1));
            String description = StringResources_androidKt.stringResource(R.string.playback_speed_content_description, new Object[]{speed}, composerStartRestartGroup, 0);
            Modifier widthModifier = SizeModifiers.width(modifier, scaleForDensity(90.0F, composerStartRestartGroup));
            ProvidableCompositionLocal styleLocal = ComposeHolder.LocalStyle;
            composerStartRestartGroup.consume(styleLocal);
            Modifier paddedModifier = ComposeHelpers.padding(widthModifier,
                    scaleForDensity(8.0F, composerStartRestartGroup));
            // EnabledClick captures both enabled and onSpeedClick, so a change in either slot
            // (bits 4-6 equal 32, bits 10-12 equal 2048) rebuilds it.
            boolean clickChanged = (dirty & 0x70) == 32 | (dirty & 0x1c00) == 2048;
            Object click = composerStartRestartGroup.rememberedValue();
            EmptyMarker empty = ComposerSlots.empty;
            if (clickChanged || click == empty) {
                click = new EnabledClick(enabled, onSpeedClick, 0);
                composerStartRestartGroup.updateRememberedValue(click);
            }
            Modifier clickableModifier = ClickableModifiers.clickable(paddedModifier, false, null, null, (Function0) click, 15);
            // The description here is a computed string, not a parameter, so changed() on its
            // value stands in for a dirty-slot test.
            boolean descriptionChanged = composerStartRestartGroup.changed(description);
            Object semantics = composerStartRestartGroup.rememberedValue();
            if (descriptionChanged || semantics == empty) {
                semantics = new SemanticsDescription(description, 0);
                composerStartRestartGroup.updateRememberedValue(semantics);
            }
            Modifier describedModifier = SemanticsModifiers.describe(clickableModifier, (Function1) semantics);
            HorizontalAlignment alignment = Alignments.columnAlignment;
            ColumnPolicy policy = ColumnPolicies.measurePolicy(Arrangements.vertical, alignment,
                    composerStartRestartGroup, 54);
            // The block below emits one layout node by hand: the applier must exist,
            // startReusableNode opens the node, a new one is created only while inserting and the
            // existing one reused otherwise, then measure policy, composition locals, key hash and
            // modifier are pushed before any child runs; endNode further down must stay paired
            // with the start.
            int hashCode = Long.hashCode(composerStartRestartGroup.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, describedModifier);
            Function0 factory = (Function0) ComposeUiNode.Companion.getConstructor();
            // invalidApplier throws, so the throw null after it only ends the branch for Java's
            // flow analysis.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(factory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Helpers.rememberAndUpdate(composerStartRestartGroup, policy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
            Helpers.rememberAndUpdate(composerStartRestartGroup, locals, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberAndUpdate(composerStartRestartGroup, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            Helpers.rememberCallback(composerStartRestartGroup, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Helpers.rememberAndUpdate(composerStartRestartGroup, materializedModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
            TextStyleSpec titleStyle = typography.titleStyle;
            FontWeightValue weight = FontWeightValue.extraBold;
            long fontSize = TextUnits.sp(12);
            long lineHeight = TextUnits.sp(16);
            // Starts from the theme's title style and overrides size to 12 sp, line height to 16
            // sp, weight to extra bold and family to fontFamily.
            TextStyleSpec speedStyle = TextStyleSpec.copy(titleStyle, 0L, fontSize, weight,
                    ReaderMenuItemsKt.fontFamily, 0L, lineHeight, null, 16646105);
            TextViews.text(speedText, null, ((ColorValue) color.getValue()).value, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, speedStyle, composerStartRestartGroup, 0, 0, 131066);
            // A bar 40 by 6 dp, both scaled, sits between the speed figure and the caption in the
            // column.
            float iconWidth = scaleForDensity(40.0F, composerStartRestartGroup);
            BaseModifier base = BaseModifier.instance;
            Modifier iconModifier = SizeModifiers.height(SizeModifiers.width(base, iconWidth),
                    scaleForDensity(6.0F, composerStartRestartGroup));
            IconViews.icon(UiHelpers.painter(R.drawable.speed_icon_bottom, 0, composerStartRestartGroup), null,
                    iconModifier, ((ColorValue) color.getValue()).value, composerStartRestartGroup, 56, 0);
            composerStartRestartGroup.consume(styleLocal);
            Modifier labelModifier = ComposeHelpers.paddingEach(base, 0.0F,
                    scaleForDensity(8.0F, composerStartRestartGroup), 0.0F, 0.0F, 13);
            TextViews.text(StringResources_androidKt.stringResource(R.string.speed, composerStartRestartGroup, 0), labelModifier,
                    ((ColorValue) color.getValue()).value, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                    typography.captionStyle, composerStartRestartGroup, 0, 24960, 110584);
            // Closes the node opened by startReusableNode; the two texts and the icon emitted
            // above are its children.
            composerStartRestartGroup.endNode();
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeR = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeR != null) {
            // The restart gets the caller's changed word, so dirty is recomputed from fresh
            // comparisons on the next run.
            recomposeScopeR.updateScope(new SpeedButtonRestart(modifier, enabled, speed, onSpeedClick, changed));
        }
    }

    /**
     * Draws an icon inside UiHelpers.badged with a SubtitleBadge lambda and a visibility flag,
     * then a caption below, in one animated color; subtitle (defaults bit 0x20) and showDot (bit
     * 0x40) are optional.
     */
    public static final void MenuItem(Modifier modifier, int icon, String title, boolean enabled, String description,
            String subtitle, boolean showDot, Function0 onClick, Composer composer, int changed, int defaults) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-2107623933);
        int dirty;
        // A slot is compared here only when the caller left it 0; a caller that already knows the
        // state, as BookmarkButton does for enabled and the click, has its bits used as passed.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changed(icon) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changed(title) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerStartRestartGroup.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerStartRestartGroup.changed(description) ? 16384 : 8192;
        }
        int subtitleDefault = defaults & 0x20;
        String subtitleValue;
        // A defaulted subtitle marks its slot 0x30000 (static) so it never counts as changed; the
        // actual default value is applied inside the defaults group below.
        if (subtitleDefault != 0) {
            dirty |= 0x30000;
            subtitleValue = subtitle;
        } else if ((0x30000 & changed) == 0) {
            subtitleValue = subtitle;
            dirty |= composerStartRestartGroup.changed(subtitle) ? 131072 : 65536;
        } else {
            subtitleValue = subtitle;
        }
        int showDotDefault = defaults & 0x40;
        if (showDotDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composerStartRestartGroup.changed(showDot) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 8388608 : 4194304;
        }
        // 0x492493 tests bit 0 plus the low bit of all eight slots; skipping requires exactly
        // 4793490 (0x492492).
        if (composerStartRestartGroup.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
            composerStartRestartGroup.startDefaults();
            // On a forced restart (bit 0) with the earlier defaults still valid, the defaults
            // group is skipped and the passed values stand; otherwise subtitle falls back to ""
            // and showDot to false.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
            } else {
                if (subtitleDefault != 0) {
                    subtitleValue = "";
                }
                if (showDotDefault != 0) {
                    showDot = false;
                }
            }
            composerStartRestartGroup.endDefaults();
            ColorSpec localColors = (ColorSpec) composerStartRestartGroup.consume(ThemeProvider.ThemeColorsLocal);
            AppTypography typography = (AppTypography) composerStartRestartGroup.consume(ThemeProvider.ThemeShapesLocal);
            // Rebuilt only when the subtitle slot reads 131072 (changed), so a defaulted, static
            // subtitle is evaluated once. Example: "  " is blank and yields false, "5 min" yields
            // true.
            boolean subtitleChanged = (0x70000 & dirty) == 131072;
            Object subtitleState = composerStartRestartGroup.rememberedValue();
            EmptyMarker empty = ComposerSlots.empty;
            if (subtitleChanged || subtitleState == empty) {
                subtitleState = StateFactory.mutableOf(!StringsKt.isBlank(subtitleValue));
                composerStartRestartGroup.updateRememberedValue(subtitleState);
            }
            ValueState hasSubtitle = (MutableValueState) subtitleState;
            long targetColor;
            // Accent wins whenever a subtitle shows or showDot is set, even when disabled;
            // otherwise enabled picks active and disabled picks inactive. showDot is read nowhere
            // else in this method.
            if (!(Boolean) hasSubtitle.getValue() && !showDot) {
                if (enabled) {
                    targetColor = localColors.active;
                } else {
                    targetColor = localColors.inactive;
                }
            } else {
                targetColor = localColors.accent;
            }
            ValueState color = ColorAnimations.animate(targetColor, null, "colorAnimation", composerStartRestartGroup,
                    384, 10);
            ProvidableCompositionLocal styleLocal = ComposeHolder.LocalStyle;
            composerStartRestartGroup.consume(styleLocal);
            Modifier paddedModifier = ComposeHelpers.padding(modifier,
                    scaleForDensity(8.0F, composerStartRestartGroup));
            // EnabledClick captures onClick and enabled, so a change in bits 22-24 (8388608) or
            // bits 10-12 (2048) rebuilds it.
            boolean clickChanged = (0x1c00000 & dirty) == 8388608 | (dirty & 0x1c00) == 2048;
            Object click = composerStartRestartGroup.rememberedValue();
            if (clickChanged || click == empty) {
                click = new EnabledClick(enabled, onClick, 2);
                composerStartRestartGroup.updateRememberedValue(click);
            }
            Modifier clickableModifier = ClickableModifiers.clickable(paddedModifier, false, null, null, (Function0) click, 15);
            // description is a parameter, so its slot (bits 13-15 equal to 16384) decides whether
            // SemanticsDescription is rebuilt.
            boolean descriptionChanged = (0xe000 & dirty) == 16384;
            Object semantics = composerStartRestartGroup.rememberedValue();
            if (descriptionChanged || semantics == empty) {
                semantics = new SemanticsDescription(description, 2);
                composerStartRestartGroup.updateRememberedValue(semantics);
            }
            Modifier describedModifier = SemanticsModifiers.describe(clickableModifier, (Function1) semantics);
            HorizontalAlignment alignment = Alignments.columnAlignment;
            ColumnPolicy policy = ColumnPolicies.measurePolicy(Arrangements.vertical, alignment,
                    composerStartRestartGroup, 54);
            int hashCode = Long.hashCode(composerStartRestartGroup.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, describedModifier);
            Function0 factory = (Function0) ComposeUiNode.Companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // Same hand-built node sequence as in SpeedButton, here under a vertical column
            // policy.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(factory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Helpers.rememberAndUpdate(composerStartRestartGroup, policy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
            Helpers.rememberAndUpdate(composerStartRestartGroup, locals, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberAndUpdate(composerStartRestartGroup, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            Helpers.rememberCallback(composerStartRestartGroup, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Helpers.rememberAndUpdate(composerStartRestartGroup, materializedModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
            // The badge gets hasSubtitle's current value and the subtitle text, while IconContent
            // receives the color state object rather than its current value.
            boolean subtitleVisible = (Boolean) hasSubtitle.getValue();
            UiHelpers.badged(
                    ComposableLambdaKt.rememberComposableLambda(-13195709, true, new SubtitleBadge(localColors, typography, subtitleValue, 0), composerStartRestartGroup, 54),
                    null, subtitleVisible,
                    ComposableLambdaKt.rememberComposableLambda(-341972482, true, new IconContent(icon, description, color, 3), composerStartRestartGroup, 54),
                    composerStartRestartGroup, 24582);
            composerStartRestartGroup.consume(styleLocal);
            float labelPadding = scaleForDensity(8.0F, composerStartRestartGroup);
            // dirty >> 6 & 0xe moves title's slot from bits 7-9 to bits 1-3, the text call's first
            // argument.
            TextViews.text(title, ComposeHelpers.paddingEach(BaseModifier.instance, 0.0F, labelPadding, 0.0F, 0.0F, 13),
                    ((ColorValue) color.getValue()).value, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                    typography.captionStyle, composerStartRestartGroup, dirty >> 6 & 0xe, 24960, 110584);
            composerStartRestartGroup.endNode();
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeR = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeR != null) {
            // The restart carries subtitleValue after defaulting, together with the original
            // changed and defaults words.
            recomposeScopeR.updateScope(new MenuItemRestart(modifier, icon, title, enabled, description, subtitleValue,
                    showDot, onClick, changed, defaults));
        }
    }

    /**
     * Draws a scaled 48 dp icon with a label beneath it in a box, both in a color animated between
     * active and inactive, and reports clicks through EnabledClick.
     */
    public static final void LabeledIconButton(Modifier modifier, int icon, boolean enabled, String label,
            String description, Function0 onClick, Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1430077034);
        int dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2)
                | (composerStartRestartGroup.changed(icon) ? 32 : 16)
                | (composerStartRestartGroup.changed(enabled) ? 256 : 128)
                | (composerStartRestartGroup.changed(label) ? 2048 : 1024)
                | (composerStartRestartGroup.changed(description) ? 16384 : 8192)
                | (composerStartRestartGroup.changedInstance(onClick) ? 131072 : 65536);
        // Six slots fill bits 1-18; the body runs unless masking with 0x12493 gives 74898
        // (0x12492).
        if (composerStartRestartGroup.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            ColorSpec localColors = (ColorSpec) composerStartRestartGroup.consume(ThemeProvider.ThemeColorsLocal);
            AppTypography typography = (AppTypography) composerStartRestartGroup.consume(ThemeProvider.ThemeShapesLocal);
            long targetColor;
            if (enabled) {
                targetColor = localColors.active;
            } else {
                targetColor = localColors.inactive;
            }
            ValueState color = ColorAnimations.animate(targetColor, null, "colorAnimation", composerStartRestartGroup,
                    384, 10);
            // A change of onClick (bits 16-18 equal 131072) or of enabled (bits 7-9 equal 256)
            // rebuilds EnabledClick, which captures both.
            boolean clickChanged = (0x70000 & dirty) == 131072 | (dirty & 0x380) == 256;
            Object click = composerStartRestartGroup.rememberedValue();
            EmptyMarker empty = ComposerSlots.empty;
            if (clickChanged || click == empty) {
                click = new EnabledClick(enabled, onClick, 1);
                composerStartRestartGroup.updateRememberedValue(click);
            }
            // The raw modifier goes straight to clickable here, with no width or padding added.
            Modifier clickableModifier = ClickableModifiers.clickable(modifier, false, null, null, (Function0) click, 15);
            boolean descriptionChanged = (0xe000 & dirty) == 16384;
            Object semantics = composerStartRestartGroup.rememberedValue();
            if (descriptionChanged || semantics == empty) {
                semantics = new SemanticsDescription(description, 1);
                composerStartRestartGroup.updateRememberedValue(semantics);
            }
            Modifier describedModifier = SemanticsModifiers.describe(clickableModifier, (Function1) semantics);
            // A box policy instead of a column; icon and label are each placed with itemAlignment.
            MeasurePolicy policy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false);
            int hashCode = Long.hashCode(composerStartRestartGroup.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, describedModifier);
            Function0 factory = (Function0) ComposeUiNode.Companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(factory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Helpers.rememberAndUpdate(composerStartRestartGroup, policy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
            Helpers.rememberAndUpdate(composerStartRestartGroup, locals, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberAndUpdate(composerStartRestartGroup, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            Helpers.rememberCallback(composerStartRestartGroup, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Helpers.rememberAndUpdate(composerStartRestartGroup, materializedModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
            float iconSize = scaleForDensity(48.0F, composerStartRestartGroup);
            BaseModifier base = BaseModifier.instance;
            Modifier sizeModifier = SizeModifiers.size(base, iconSize);
            BoxItemAlignment itemAlignment = Alignments.itemAlignment;
            Modifier iconModifier = BoxAlign.align(sizeModifier, itemAlignment);
            // dirty >> 3 & 0xe hands icon's slot from bits 4-6 to the painter as its first
            // argument's state.
            IconViews.icon(UiHelpers.painter(icon, dirty >> 3 & 0xe, composerStartRestartGroup), null, iconModifier,
                    ((ColorValue) color.getValue()).value, composerStartRestartGroup, 56, 0);
            Modifier labelModifier = ComposeHelpers.paddingEach(BoxAlign.align(base, itemAlignment), 0.0F, 2.0F, 0.0F,
                    0.0F, 13);
            TextStyleSpec labelStyle = typography.labelStyle;
            // dirty >> 9 & 0xe hands label's slot from bits 10-12 to the text call.
            TextViews.text(label, labelModifier, ((ColorValue) color.getValue()).value, 0L, null, 0L, null, null, 0L,
                    0, false, 0, 0, labelStyle, composerStartRestartGroup, dirty >> 9 & 0xe, 0, 131064);
            composerStartRestartGroup.endNode();
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeR = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeR != null) {
            // Restarts with the same six arguments and the caller's changed word.
            recomposeScopeR.updateScope(new LabeledIconButtonRestart(modifier, icon, enabled, label, description, onClick,
                    changed));
        }
    }

    /**
     * Maps a status string onto MenuItem: blank means no timer, anything else a running one, and
     * compact moves the status out of the subtitle into showDot.
     */
    public static final void SleepTimerButton(Modifier modifier, boolean enabled, String sleepTimerStatus,
            boolean compact, Function0 onSleepTimerClick, Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1986901454);
        // Slots: modifier bits 1-3, enabled 4-6, sleepTimerStatus 7-9, onSleepTimerClick 13-15;
        // compact is not compared, so bits 10-12 come only from the caller.
        int baseDirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2)
                | (composerStartRestartGroup.changed(enabled) ? 32 : 16);
        String subtitle = sleepTimerStatus;
        int dirty = baseDirty | (composerStartRestartGroup.changed(sleepTimerStatus) ? 256 : 128)
                | (composerStartRestartGroup.changedInstance(onSleepTimerClick) ? 16384 : 8192);
        if (composerStartRestartGroup.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            Modifier modifierF = SizeModifiers.width(modifier, scaleForDensity(90.0F, composerStartRestartGroup));
            composerStartRestartGroup.consume(ComposeHolder.LocalStyle);
            Modifier paddedModifier = ComposeHelpers.paddingSymmetric(modifierF,
                    scaleForDensity(8.0F, composerStartRestartGroup), 0.0F, 2);
            // The icon and the description branch on the same StringsKt.isBlank(sleepTimerStatus) test.
            int iconRes = StringsKt.isBlank(sleepTimerStatus) ? R.drawable.sleep_off_32 : R.drawable.sleep_on_32;
            String strL2 = StringResources_androidKt.stringResource(R.string.timer, composerStartRestartGroup, 0);
            String strL;
            if (StringsKt.isBlank(sleepTimerStatus)) {
                // Each branch has its own replace-group key, so flipping between blank and
                // non-blank swaps a whole group instead of reusing slots laid down by the other
                // lookup.
                composerStartRestartGroup.startReplaceGroup(1458764408);
                strL = StringResources_androidKt.stringResource(R.string.sleep_timer_content_description_no_timer, composerStartRestartGroup, 0);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(1458889462);
                strL = StringResources_androidKt.stringResource(R.string.sleep_timer_content_description_with_timer, composerStartRestartGroup, 0);
                composerStartRestartGroup.endReplaceGroup();
            }
            // In compact mode the remaining time is shown as a dot instead of a subtitle.
            if (compact) {
                subtitle = "";
            }
            // Examples: compact with "5 min" gives subtitle "" and showDot true; not compact with
            // "5 min" gives subtitle "5 min" and showDot false; a blank status gives no dot in
            // either mode.
            boolean showDot = compact && !StringsKt.isBlank(sleepTimerStatus);
            // Only onSleepTimerClick's slot (bits 13-15) decides whether a new ClickForwarder is
            // stored.
            boolean clickChanged = (0xe000 & dirty) == 16384;
            Object click = composerStartRestartGroup.rememberedValue();
            if (clickChanged || click == ComposerSlots.empty) {
                click = new ClickForwarder(1, onSleepTimerClick);
                composerStartRestartGroup.updateRememberedValue(click);
            }
            // defaults 0 makes MenuItem take subtitle and showDot as passed; only enabled's slot
            // is forwarded, shifted from bits 4-6 to 10-12.
            MenuItem(paddedModifier, iconRes, strL2, enabled, strL, subtitle, showDot, (Function0) click,
                    composerStartRestartGroup, dirty << 6 & 0x1c00, 0);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeR = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeR != null) {
            // The restart gets the original sleepTimerStatus, not the compact-cleared subtitle, so
            // the next run derives both again.
            recomposeScopeR.updateScope(new SleepTimerButtonRestart(modifier, enabled, sleepTimerStatus, compact,
                    onSleepTimerClick, changed));
        }
    }

    /**
     * Puts an icon with its description into an OutlinedButton wired to onClick and enabled.
     */
    public static final void ActionButton(Modifier modifier, int icon, boolean enabled, String contentDescription,
            Function0 onClick, Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1194493982);
        // The modifier slot is ORed with 6 without comparison; icon, enabled, contentDescription
        // and onClick take bits 4-15.
        int dirty = changed | 6 | (composerStartRestartGroup.changed(icon) ? 32 : 16)
                | (composerStartRestartGroup.changed(enabled) ? 256 : 128)
                | (composerStartRestartGroup.changed(contentDescription) ? 2048 : 1024)
                | (composerStartRestartGroup.changedInstance(onClick) ? 16384 : 8192);
        Modifier modifier2;
        if (composerStartRestartGroup.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            ComposableContent content = ComposableLambdaKt.rememberComposableLambda(-82300608, true, new IconWithDescription(icon, contentDescription), composerStartRestartGroup, 54);
            BaseModifier base = BaseModifier.instance;
            // dirty >> 12 & 0xe moves onClick from bits 13-15 to 1-3, dirty & 0x380 keeps enabled
            // in bits 7-9, and 0x180030 marks the slots at bits 4-6 and 19-21 as static.
            ButtonsKt.OutlinedButton(onClick, base, enabled, null, null, content, composerStartRestartGroup,
                    dirty >> 12 & 0xe | 0x180030 | dirty & 0x380, 56);
            modifier2 = base;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope recomposeScopeR = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeR != null) {
            // DialogScreen receives modifier2, which after an executed pass is
            // BaseModifier.instance.
            recomposeScopeR.updateScope(new DialogScreen(modifier2, icon, enabled, contentDescription, onClick, changed));
        }
    }

    /**
     * Scales a dp value in steps by screen density rather than linearly; reading density through
     * consume ties the calling composable to density changes.
     */
    public static final float scaleForDensity(float dp, Composer composer) {
        float density = ((ScreenDensity) composer.consume(ClipPredicate.LocalDensity)).getDensity();
        // Steps: up to 1.5 gives 70 %, up to 2.0 gives 80 %, up to 3.0 leaves the value, above
        // gives 120 %. Example for 90: density 1.0 gives 63, 2.0 gives 72, 2.75 gives 90, 3.5
        // gives 108.
        if (density <= 1.5f) {
            return dp * 0.7f;
        }
        if (density <= 2.0f) {
            return dp * 0.8f;
        }
        return density <= 3.0f ? dp : dp * 1.2f;
    }
}
