/*
 * Compose UI functions written directly against the Composer. Each opens a restart group with a
 * fixed key and packs change checks on its parameters into a dirty mask. It runs its body only
 * when shouldExecute allows, and otherwise skips to the group end. If endRestartGroup returns a
 * scope, it then registers a restart lambda. The bodies lay out dialog buttons, a dialog, a
 * clickable list row and a progress display, and ObservedContent gets its state from
 * rememberState. Remembered values are fetched by call order, so the order of remember calls in
 * each body must not change between compositions.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;
import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.CompositionLocalMap;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.core.view.ViewCompat;

import com.fullstory.FS;

import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

/**
 * Kept out of the build (as AppHelpers3Composables): the composables of
 * unnamed/CtaButtonAction.java in their compiled form (explicit composer, change flags, restart
 * scopes, helpers in no file), moved word for word. Callers: LambdaWrapper2
 * (DisplayLabelPair), ComposableCallWrapper3 and PlayerSettingsContent (ClickableButton),
 * LambdaDispatcher4Composables (DisplayHeader). They come back once they are rewritten from their compiled form.
 */
public abstract class CtaButtonActionComposables {
   /**
    * Emits the primary button from data.primaryAction through GeneralUtils.NumberRangeField, with
    * buttonEnabled in its ButtonProperties. A secondary button goes through Preconditions3.e only
    * when secondaryAction is set, and both buttons share fillModifier.
    */
   public static final void DisplayLabelPair(DialogActionButtonData data, boolean buttonEnabled, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(1303106144);
      // dirty packs one slot per parameter. data uses bits 1-3 (4 if R(data) is true, else 2), and
      // buttonEnabled uses bits 4-6 (32 or 16).
      int dirty = (restartComposer.changed(data) ? 4 : 2) | changed | (restartComposer.changed(buttonEnabled) ? 32 : 16);
      // 0x13 keeps bit 0 and the low bit of both slots. 18 means both slots hold their "else"
      // value and bit 0 is clear.
      if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         wo7 fillModifier = tkf.a;
         DialogActionItem primary = data.primaryAction;
         DialogActionItem secondary = data.secondaryAction;
         // primaryAction is read with no null check, so data without one throws a
         // NullPointerException here.
         String primaryText = primary.text;
         FilledLargeStyle primaryStyle = FilledLargeStyle.FILLED_LARGE;
         GeneralUtils.NumberRangeField(fillModifier, null,
               new ButtonProperties(primaryText, primaryStyle, null, false, false, buttonEnabled, 60), null,
               data.primaryAction.onClick, restartComposer, 6, 10);
         // Each branch opens its own replace group key, so gaining or losing a secondary action
         // swaps the group instead of reusing its slots.
         if (secondary == null) {
            restartComposer.startReplaceGroup(-1373749726);
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(-1373749725);
            String secondaryText = secondary.text;
            SecondaryButtonStyle secondaryStyle = SecondaryButtonStyle.INSTANCE;
            Preconditions3.e(fillModifier, null,
                  new ButtonProperties(secondaryText, secondaryStyle, null, false, false, false, 124),
                  secondary.onClick, restartComposer, 6, 2);
            restartComposer.endReplaceGroup();
         }
      } else {
         // The group is skipped and its earlier output is kept.
         restartComposer.skipToGroupEnd();
      }

      // endRestartGroup returns null when no recomposition scope is needed; only a non-null scope
      // gets the restart lambda.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // LambdaWrapper2 holds data, buttonEnabled and the caller's changed, so a restart repeats
         // this call with those same inputs.
         scope.updateScope(new LambdaWrapper2(data, buttonEnabled, changed, 2));
      }

   }

   /**
    * Emits one layout node whose measure policy comes from q8e.a. Inside it go the optional
    * secondary button and, after it, the primary button, both in InlineButtonStyle.
    */
   public static final void DisplayHeader(DialogActionButtonData dialogActionButtonData, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-877998167);
      // Only data is tracked, in bits 1-3. With changed 0 and data unchanged, dirty is 2, (2 & 3)
      // == 2, and shouldExecute is passed false.
      int dirty = (restartComposer.changed(dialogActionButtonData) ? 4 : 2) | changed;
      if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         wo7 fillModifier = tkf.a;
         r8e rowPolicy = q8e.a(w90.b, m79.P, restartComposer, 6);
         int keyHash = Long.hashCode(restartComposer.getCompositeKeyHashCode());
         CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
         Modifier modifier = ComposedModifierKt.materializeModifier(restartComposer, fillModifier);
         qe4.g.getClass();
         Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
         // Emitting a node needs an applier. Without one, a5i.x() runs and the method then throws.
         if (restartComposer.getApplier() == null) {
            a5i.x();
            throw null;
         }

         restartComposer.startReusableNode();
         // While inserting, a new node is built from the ComposeUiNode constructor. On
         // recomposition, the node already at this position is reused.
         if (restartComposer.getInserting()) {
            restartComposer.createNode(nodeFactory);
         } else {
            restartComposer.useNode();
         }

         // Each call pairs a value with its ComposeUiNode setter: measure policy, resolved
         // composition locals and key hash here, then the modifier after the deactivation
         // assertion callback.
         Helpers.rememberAndUpdate(restartComposer, rowPolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
         Helpers.rememberAndUpdate(restartComposer, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         Helpers.rememberAndUpdate(restartComposer, keyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
         Helpers.rememberCallback(restartComposer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
         Helpers.rememberAndUpdate(restartComposer, modifier, (Function2) ComposeUiNode.Companion.getSetModifier());
         DialogActionItem secondary = dialogActionButtonData.secondaryAction;
         DialogActionItem primary = dialogActionButtonData.primaryAction;
         if (secondary == null) {
            restartComposer.startReplaceGroup(2044097576);
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(2044097577);
            ((SpacingValues)restartComposer.consume(ComposeHolder.LocalStyle)).getClass();
            // The LocalStyle value consumed just above is only null-checked, but consuming it
            // records the read on this scope. The secondary button is padded through
            // Preconditions3.d0 and gets true for its enabled flag.
            ClasspathLoader.d(Preconditions3.d0(Modifier.Companion, 0.0F, 0.0F, 16.0F, 0.0F, 11), null,
                  new ButtonProperties(secondary.text, InlineButtonStyle.INSTANCE, null, false, false, true, 60),
                  secondary.onClick, restartComposer, 0, 2);
            restartComposer.endReplaceGroup();
         }

         // The primary button is emitted after the secondary one, so it follows it inside the
         // node.
         ClasspathLoader.d(null, null, new ButtonProperties(primary.text, InlineButtonStyle.INSTANCE, null, false, false, false, 124), primary.onClick, restartComposer, 0, 3);
         // Closes the node opened by startReusableNode. The two calls must pair, or the node tree
         // and slot table go out of step.
         restartComposer.endNode();
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new LambdaDispatcher4(changed, 10, dialogActionButtonData));
      }

   }

   /**
    * dialogData.getClass() throws a NullPointerException for null before any group opens. The body
    * hands onDismissRequest, properties and a remembered content lambda built from dialogData to
    * androidx.compose.ui.window.a.a.
    */
   public static final void DialogWrapper(Modifier modifier, DialogData dialogData, Composer composer, int changed) {
      dialogData.getClass();
      Composer restartComposer = composer.startRestartGroup(1610830916);
      // Modifier's slot is fixed at 6 without a comparison, so only dialogData's slot, 32 or 16,
      // can make the body run.
      int dirty = changed | 6 | (restartComposer.changed(dialogData) ? 32 : 16);
      if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         androidx.compose.ui.window.a.a(dialogData.onDismissRequest, dialogData.properties,
               ComposableLambdaKt.rememberComposableLambda(1544245581, true, new LambdaDispatcher4(dialogData), restartComposer, 54), restartComposer, 384);
         // After the body runs, modifier is replaced with Modifier.Companion, and that value, not
         // the caller's, goes into the restart lambda. A skipped pass keeps the caller's modifier.
         modifier = Modifier.Companion;
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ComposeLambda3(modifier, dialogData, changed, 16));
      }

   }

   /**
    * Builds a list row that is clickable through onClick, padded through Preconditions3.c0, with a
    * label lambda for title and subtitle and a trailing lambda. title and onClick are null-checked
    * through getClass() first.
    */
   public static final void ClickableButton(Modifier modifier, String title, String subtitle, Function0 onClick, Composer composer, int changed, int defaults) {
      title.getClass();
      onClick.getClass();
      Composer restartComposer = composer.startRestartGroup(-1828088846);
      int dirty = changed | 6;
      // When the caller's changed already has title's slot bits set, the comparison is skipped and
      // those bits are used as given.
      if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changed(title) ? 32 : 16;
      }

      // Bit 4 of defaults marks subtitle as not passed. Its slot is then fixed, and it resolves to
      // null in the executed branch, while the skipped branch keeps the given value.
      int subtitleDefaulted = defaults & 4;
      String resolvedSubtitle;
      if (subtitleDefaulted != 0) {
         dirty |= 0x180;
         resolvedSubtitle = subtitle;
      } else if ((changed & 0x180) == 0) {
         resolvedSubtitle = subtitle;
         dirty |= restartComposer.changed(subtitle) ? 256 : 128;
      } else {
         resolvedSubtitle = subtitle;
      }

      int fullDirty = dirty | 0xc00;
      if ((changed & 0x6000) == 0) {
         // changedInstance compares onClick by identity, so a new lambda object with the same body
         // counts as changed.
         fullDirty |= restartComposer.changedInstance(onClick) ? 16384 : 8192;
      }

      Modifier resultModifier;
      // 0x2493 keeps bit 0 and the low bit of every slot. 9362 (0x2492) is the pattern where every
      // slot holds its "else" value.
      if (restartComposer.shouldExecute((fullDirty & 0x2493) != 9362, fullDirty & 1)) {
         if (subtitleDefaulted != 0) {
            resolvedSubtitle = null;
         }

         yhb companion = Modifier.Companion;
         Modifier clickable = ClickableModifiers.clickable(companion, false, null, null, onClick, 15);
         // The four consume calls only null-check the LocalStyle value, but each read ties this
         // scope to LocalStyle.
         ProvidableCompositionLocal styleLocal = ComposeHolder.LocalStyle;
         ((SpacingValues)restartComposer.consume(styleLocal)).getClass();
         ((SpacingValues)restartComposer.consume(styleLocal)).getClass();
         ((SpacingValues)restartComposer.consume(styleLocal)).getClass();
         ((SpacingValues)restartComposer.consume(styleLocal)).getClass();
         // The label lambda captures title and resolvedSubtitle, so a defaulted subtitle reaches
         // it as null.
         AnalyticsMapper.ListItemRow(Preconditions3.c0(clickable, 16.0F, 12.0F, 12.0F, 12.0F),
               ComposableLambdaKt.rememberComposableLambda(-1612746350, true, new LabelContent(title, resolvedSubtitle, 1), restartComposer, 54), null,
               ComposableLambdaKt.rememberComposableLambda(-1173866068, true, new ComposeContentLambda7(11), restartComposer, 54), restartComposer, 3120, 4);
         // The row is built on Modifier.Companion rather than the modifier argument, and the
         // companion is what the restart lambda receives.
         resultModifier = companion;
      } else {
         restartComposer.skipToGroupEnd();
         resultModifier = modifier;
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // defaults goes along unchanged, so a restart still sees subtitle's bit set and resolves
         // subtitle to null again.
         scope.updateScope(new ComposableCallWrapper3(resultModifier, title, resolvedSubtitle, onClick, changed, defaults, 1));
      }

   }

   /**
    * Remembers one mutable state object and gets a FlowTransformState from rememberState for
    * transform. It then passes local.a(transformState), with a content lambda, to i0j.c.
    */
   public static final void ObservedContent(Modifier modifier, qbd local, FlowTransform4 transform, ComposableLambda content, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-714464401);
      int dirty;
      // Each of the four slots is compared only when the caller's changed leaves it zero. modifier
      // and local use changed, while transform and content use changedInstance.
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changed(local) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= restartComposer.changedInstance(transform) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= restartComposer.changedInstance(content) ? 2048 : 1024;
      }

      // 0x493 keeps bit 0 and the low bit of each of the four slots. 1170 (0x492) is the pattern
      // where every slot holds its "else" value and bit 0 is clear.
      if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         Object remembered = restartComposer.rememberedValue();
         // Only the first composition finds the empty marker and stores a new bic. Later
         // compositions get the same instance back from this slot.
         if (remembered == Composer.Companion.getEmpty()) {
            mwd policy = mwd.w;
            bic created = new bic(null, policy);
            restartComposer.updateRememberedValue(created);
            remembered = created;
         }

         // The stored bic is used through the brb type, so it must be one, or the cast throws
         // ClassCastException.
         brb mutableState = (brb)remembered;
         // dirty >> 6 & 0xe moves transform's slot from bits 7-9 down to bits 1-3, where
         // rememberState reads it.
         FlowTransformState transformState = rememberState(transform, restartComposer, dirty >> 6 & 0xe);
         // The content lambda captures modifier, the mutable state, content and transformState. It
         // is remembered under a fixed key, so one lambda instance is kept across recompositions.
         i0j.c(local.a(transformState),
               ComposableLambdaKt.rememberComposableLambda(274270255, true, new ObservedContentLambda(modifier, mutableState, content, transformState, 1), restartComposer, 54),
               restartComposer, 56);
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ObservedContentRestart(modifier, local, transform, content, changed, 2));
      }

   }

   /**
    * Remembers a progress value built as yhc(0) and a loading flag, then emits one node holding
    * the z25.a call with a progress callback and a text lambda. While loading is true, the node
    * also shows progress.g() as a fraction through DataUtils.c.
    */
   public static final void ProgressSlider(String label, Modifier modifier, Function1 function1, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-482286153);
      // label uses bits 1-3, modifier is fixed at 0x30, and function1 uses bits 7-9.
      int dirty = changed | (restartComposer.changed(label) ? 4 : 2) | 0x30 | (restartComposer.changedInstance(function1) ? 256 : 128);
      Modifier resultModifier;
      // 0x93 keeps bit 0 and the low bit of each of the three slots, and 146 (0x92) is the
      // all-"else" pattern. With changed 0 and a changed label, label's slot is 4, the masked
      // value drops to 144, and the body runs.
      if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         Object rememberedProgress = restartComposer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (rememberedProgress == empty) {
            rememberedProgress = new yhc(0);
            restartComposer.updateRememberedValue(rememberedProgress);
         }

         yhc progress = (yhc)rememberedProgress;
         // Remembered values are handed out in call order, so this second rememberedValue reads
         // the slot after progress.
         Object rememberedLoading = restartComposer.rememberedValue();
         if (rememberedLoading == empty) {
            // Loading starts as TRUE, so the progress branch runs on the first pass.
            rememberedLoading = zae.i(Boolean.TRUE);
            restartComposer.updateRememberedValue(rememberedLoading);
         }

         pxf loading = (brb)rememberedLoading;
         wo7 fillModifier = tkf.c;
         MeasurePolicy policy = ml1.d(m79.w, false);
         int keyHash = Long.hashCode(restartComposer.getCompositeKeyHashCode());
         CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, fillModifier);
         qe4.g.getClass();
         Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
         if (restartComposer.getApplier() == null) {
            a5i.x();
            throw null;
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(nodeFactory);
         } else {
            restartComposer.useNode();
         }

         Helpers.rememberAndUpdate(restartComposer, policy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
         Helpers.rememberAndUpdate(restartComposer, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         Helpers.rememberAndUpdate(restartComposer, keyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
         Helpers.rememberCallback(restartComposer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
         Helpers.rememberAndUpdate(restartComposer, materialized, (Function2) ComposeUiNode.Companion.getSetModifier());
         int labelBits = dirty & 0xe;
         // The callback is rebuilt when label's slot is 4 or function1's bits equal 256, so it
         // captures the current pair.
         int callbackInvalid = (labelBits == 4 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
         Object rememberedCallback = restartComposer.rememberedValue();
         // A first composition also builds the callback, since the slot then holds the empty
         // marker.
         if (callbackInvalid != 0 || rememberedCallback == empty) {
            // The callback captures label, loading, function1 and progress, which is why a change
            // in label or function1 rebuilds it.
            rememberedCallback = new LambdaDispatcher(label, loading, function1, progress, 13);
            restartComposer.updateRememberedValue(rememberedCallback);
         }

         Function1 progressCallback = (Function1)rememberedCallback;
         Object rememberedText = restartComposer.rememberedValue();
         // The text lambda depends on label alone.
         if (labelBits == 4 || rememberedText == empty) {
            rememberedText = new TextLambda(label, 26);
            restartComposer.updateRememberedValue(rememberedText);
         }

         z25.a(progressCallback, null, (Function1)rememberedText, restartComposer, 0);
         // The two branches use different group keys, so turning loading off replaces the
         // indicator group with an empty one.
         if ((Boolean)loading.getValue()) {
            restartComposer.startReplaceGroup(-2088495208);
            // progress.g() is divided by 100, so 45 becomes 0.45.
            float fraction = progress.g() / 100.0F;
            DataUtils.c(tkf.a, fraction, 0, restartComposer, 6, 4);
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(-2088349787);
            restartComposer.endReplaceGroup();
         }

         restartComposer.endNode();
         resultModifier = Modifier.Companion;
      } else {
         restartComposer.skipToGroupEnd();
         resultModifier = modifier;
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new SliderRestartLambda(changed, 11, label, resultModifier, function1));
      }

   }

   /**
    * Keeps one FlowTransformState across recompositions. It builds a new one on first use or when
    * transform's slot calls for it, and remembers a StateLambda for that state. On every call it
    * passes both to z25.e before returning the state.
    */
   public static final FlowTransformState rememberState(FlowTransform4 transform, Composer composer, int changed) {
      // changed carries transform's slot in bits 1-3. Slot 0 gives 0 ^ 6 = 6 > 4, so R decides.
      // Slot 2 gives 4, so the state is kept. Slot 4 fails the first test but matches (changed &
      // 6) == 4, so the state is rebuilt.
      int invalid = (changed & 0xe ^ 6) > 4 && composer.changed(transform) || (changed & 6) == 4 ? 1 : 0;
      Object remembered = composer.rememberedValue();
      Object empty = Composer.Companion.getEmpty();
      if (invalid != 0 || remembered == empty) {
         remembered = new FlowTransformState(transform);
         composer.updateRememberedValue(remembered);
      }

      FlowTransformState state = (FlowTransformState)remembered;
      // composer.changed compares state with the value recorded at the previous composition, so a
      // newly built state also rebuilds the StateLambda.
      boolean stateChanged = composer.changed(state);
      Object rememberedEffect = composer.rememberedValue();
      if (stateChanged || rememberedEffect == empty) {
         rememberedEffect = new StateLambda(17, state);
         composer.updateRememberedValue(rememberedEffect);
      }

      // z25.e receives the current state and lambda on each composition, whether or not either was
      // rebuilt.
      z25.e(state, (Function1)rememberedEffect, composer);
      return state;
   }
}
