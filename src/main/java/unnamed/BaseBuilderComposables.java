/*
 * Three composables that build button and surface UI on a Compose Composer. ProvideThemeContent
 * emits a column layout node, builds SurfaceColors from the current LocalColors value and lays out
 * a surface with a remembered title lambda and the caller's content. ComposeCardWithContent
 * remembers an interaction source, loads the optional leading icon and passes the button's
 * properties to ComposeLabeledItem. ComposeLabeledItem chooses an outline variant and forwards to
 * HelperKt.renderButton. Each one packs per-parameter change bits into flags, skips its body when
 * they show nothing changed, and registers a restart lambda that repeats the call with the
 * caller's original flags.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.ComposablesKt;

import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.foundation.layout.Arrangement;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Base64;
import android.util.Xml;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Canvas;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// The bundled libraries' helpers merged into this class (androidx's font resource parser, Kotlin's
// intrinsics and metadata reader, Guava's compact hashing, Okio's byte search, Compose's paint
// modifier and paragraph painting, Iterable's embedded-message parser, Datadog's RUM parsers,
// coroutine launch helpers, ...) stand word for word in BaseBuilderLibraryTwin. This
// class keeps the app's members: the DRM and document-access helpers, error mapping, reading
// position, and its compiled-form composables.
/**
 * Kept out of the build (as AppHelpers3Composables): the composables of
 * unnamed/BaseBuilder.java in their compiled form (ProvideThemeContent, ComposeCardWithContent,
 * ComposeLabeledItem), moved word for word. They come back once they are rewritten from
 * their compiled form.
 */
public abstract class BaseBuilderComposables {
    /**
     * The modifier argument is never applied. When the body runs, the node uses
     * LayoutModifiers.ROOT and the restart lambda receives Modifier.Companion.
     */
    public static final void ProvideThemeContent(Modifier modifier, Function3 function3, Composer composer, int i) {
        Composer composerImpl = composer.startRestartGroup(189839117);
        int flags = i | 6;
        Modifier resultModifier;
        // Because i | 6 always marks field 0 as static, only bit 0 and field 1 decide whether the
        // body runs.
        if (composerImpl.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            LayoutModifierElement rootModifier = LayoutModifiers.ROOT;
            // The children stack vertically, with top arrangement and start alignment.
            LayoutMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), AlignmentDefaults.START, composerImpl, 0);
            // The long composite key hash is folded to an int for the node's key-hash setter.
            int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalsMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, rootModifier);
            Function0 constructor = (Function0) ComposeUiNode.Companion.getConstructor();
            // A layout node can only be emitted through an applier. Without one, invalidApplier is
            // called and the throw stops the body from continuing.
            if (composerImpl.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A new node is built with the constructor only on first insertion. Recompositions
            // reuse the existing node.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Helpers.rememberAndUpdate(composerImpl, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
            Helpers.rememberAndUpdate(composerImpl, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberAndUpdate(composerImpl, compositeKeyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            NodeUpdater.reconcile(composerImpl, ComposeNodeSetters.ON_ATTACH);
            Helpers.rememberAndUpdate(composerImpl, materializedModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
            // The colors are read from the composition local at call time. Primary fills the first
            // two SurfaceColors slots and secondary fills the other four, giving (p, p, s, s, s,
            // s).
            HorizontalInsets horizontalInsets = (HorizontalInsets) composerImpl.consume(LocalColors.CURRENT);
            long primaryColor = horizontalInsets.primaryColor;
            long secondaryColor = horizontalInsets.secondaryColor;
            SurfaceColors surfaceColors = new SurfaceColors(primaryColor, primaryColor, secondaryColor, secondaryColor, secondaryColor, secondaryColor);
            ComposableLambdaHolder titleContent = ComposableLambdaKt.rememberComposableLambda(-1906094657, true, new ThemedContentLambda(horizontalInsets, 1), composerImpl, 54);
            resultModifier = Modifier.Companion;
            // The caller's function3 is the surface content, and titleContent supplies the title.
            SurfaceHelper.layout(titleContent, resultModifier, null, function3, 0.0f, null, surfaceColors, composerImpl, 3126, 180);
            DataUtils.trailingContent(null, null, composerImpl, 0, 3);
            // Closes the node opened by startReusableNode. Every start needs this matching end, or
            // the node tree is left unbalanced.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
            // On a skip the caller's modifier is kept, so the restart lambda passes the same value
            // back.
            resultModifier = modifier;
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the caller's original flags, so a recomposition repeats the
            // same change checks.
            endRestartGroup.updateScope(new ComposeLambda3(resultModifier, function3, i, 6));
        }
    }

    /**
     * When the body runs, the colorScheme2 argument is ignored. The remembered interaction source
     * is used instead and is also handed to the restart lambda.
     */
    public static final void ComposeCardWithContent(Modifier modifier, ButtonProperties buttonProperties, List list, MutableInteractionSource colorScheme2, Function2 function2, Composer composer, int i) {
        Composer composerImpl = composer.startRestartGroup(-152933947);
        // Fields 0, 3 and 4 (modifier and color scheme) are forced to static here, so only the
        // button, list and lambda comparisons decide the flags.
        int flags = i | 6 | (composerImpl.changed(buttonProperties) ? 32 : 16) | (composerImpl.changedInstance(list) ? 256 : 128) | 0x6c00
                | (composerImpl.changedInstance(function2) ? 131072 : 65536);
        MutableInteractionSource colorScheme22;
        // 0x12493 selects bit 0 and the low bit of each field. 74898 (0x12492) is the pattern in
        // which every field reports "unchanged" and bit 0 is clear.
        if (composerImpl.shouldExecute((0x12493 & flags) != 74898, flags & 1)) {
            Object obj = composerImpl.rememberedValue();
            // On first composition the slot holds the Composer's empty marker, so a new source is
            // created. Later compositions cast and reuse the stored value.
            colorScheme22 = (MutableInteractionSource) (obj == Composer.Companion.getEmpty() ? StringBuilderUtils.createAndRemember(composerImpl) : obj);
            String text = buttonProperties.getText();
            Number number = buttonProperties.getLeadingIcon();
            Painter painter;
            // Both branches open a replace group, with keys 905586940 and 905586941. When the icon
            // appears or disappears, the group is replaced rather than mismatched.
            if (number == null) {
                composerImpl.startReplaceGroup(905586940);
                composerImpl.endReplaceGroup();
                painter = null;
            } else {
                composerImpl.startReplaceGroup(905586941);
                painter = MiscUtils.loadPainter(number.intValue(), 0, composerImpl);
                composerImpl.endReplaceGroup();
            }
            // The list's field moves from bits 7-9 to bits 22-24 (0x380 << 15 = 0x1c00000), where
            // ComposeLabeledItem reads it. The lambda's field moves from bits 16-18 down to bits
            // 1-3 of the second word. 0x36000206 marks fields 0, 8 and 9 as static and sets bit
            // 0x200 for the painter. The text, icon and flag fields are left zero, so
            // ComposeLabeledItem compares those itself.
            ComposeLabeledItem(text, painter, buttonProperties.isEnabled(), buttonProperties.isLoading(), buttonProperties.isDestructive(), buttonProperties.getButtonType(), list, colorScheme22, function2, composerImpl, flags << 15 & 0x1c00000 | 0x36000206,
                    flags >> 15 & 0xe);
            // Later restarts receive the default modifier, not the caller's.
            modifier = Modifier.Companion;
        } else {
            composerImpl.skipToGroupEnd();
            colorScheme22 = colorScheme2;
        }
        Modifier modifier2 = modifier;
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The original i is passed, not flags, so the restart recomputes every comparison.
            endRestartGroup.updateScope(new ComposeCardLambda(modifier2, buttonProperties, list, colorScheme22, function2, i, 2));
        }
    }

    /**
     * Flags word i holds one three-bit field per parameter, starting at bits 1-3 and ending with a
     * null-instance field at bits 28-30. The lambda's field is in i2.
     */
    public static final void ComposeLabeledItem(String text, Painter basePainter, boolean isEnabled, boolean isLoading, boolean isDestructive, ButtonKind buttonKind, List list, MutableInteractionSource colorScheme2, Function2 function2, Composer composer, int i, int i2) {
        Composer composerImpl = composer.startRestartGroup(-1941086658);
        int i3;
        // A comparison runs only when the caller left that field zero. Otherwise the caller's bits
        // are kept as they are. The higher bit of each pair means changed and the lower means
        // same. For example, a changed text adds 32 and an unchanged text adds 16.
        if ((i & 6) == 0) {
            // Field 0 compares the fixed Modifier.Companion, not a parameter.
            i3 = (composerImpl.changed(Modifier.Companion) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 0x30) == 0) {
            i3 |= composerImpl.changed(text) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            // Bit 0x200 chooses instance comparison over equality for the painter.
            i3 |= ((i & 0x200) == 0 ? composerImpl.changed(basePainter) : composerImpl.changedInstance(basePainter)) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i3 |= composerImpl.changed(isEnabled) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            i3 |= composerImpl.changed(isLoading) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            i3 |= composerImpl.changed(isDestructive) ? 131072 : 65536;
        }
        if ((0x180000 & i) == 0) {
            i3 |= composerImpl.changed(buttonKind) ? 1048576 : 524288;
        }
        if ((0xc00000 & i) == 0) {
            i3 |= composerImpl.changedInstance(list) ? 8388608 : 4194304;
        }
        if ((0x6000000 & i) == 0) {
            i3 |= composerImpl.changed(colorScheme2) ? 67108864 : 33554432;
        }
        if ((0x30000000 & i) == 0) {
            // Field 9 stands for a null argument, so it compares null against its last value.
            i3 |= composerImpl.changedInstance(null) ? 536870912 : 268435456;
        }
        int i4;
        if ((i2 & 6) == 0) {
            // The lambda is compared by instance. A new lambda object sets 4, and the same object
            // sets 2.
            i4 = i2 | (!composerImpl.changedInstance(function2) ? 2 : 4);
        } else {
            i4 = i2;
        }
        // Each parameter owns a three-bit field above bit 0. The second argument is false only
        // when bit 0 is clear and every field, plus the lambda field in i2, carries its
        // "unchanged" bit.
        if (composerImpl.shouldExecute((0x12492493 & i3) != 306783378 || (i4 & 3) != 2, i3 & 1)) {
            // The variant depends only on isDestructive, which is not otherwise passed to
            // renderButton.
            ButtonVariant variant = isDestructive ? ButtonVariant.OUTLINE_DESTRUCTIVE : ButtonVariant.OUTLINE;
            // isDestructive's field (bits 16-18) is dropped. The buttonKind and list fields are
            // shifted down by three bits to close the gap, and colorScheme2's field is shifted up
            // by three bits to make room for the null argument. The null field and the lambda
            // field go into the second word.
            int shifted = i3 >> 3;
            HelperKt.renderButton(text, basePainter, isEnabled, isLoading, buttonKind, list, variant, null, colorScheme2, function2, composerImpl,
                    i3 & 0x7e | 0x200 | i3 & 0x380 | i3 & 0x1c00 | 0xe000 & i3 | shifted & 0x70000 | shifted & 0x380000
                    | i3 << 3 & 0x70000000, i3 >> 27 & 0xe | i4 << 3 & 0x70, 256);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda passes back the same arguments and both original flag words.
            endRestartGroup.updateScope(new ComposeLabeledItemLambda(text, basePainter, isEnabled, isLoading, isDestructive, buttonKind, list, colorScheme2, function2, i, i2));
        }
    }
}
