/*
 * Holds four composable functions that share one calling pattern. Each opens a restart group with
 * its own key, folds the change state of its arguments into a bit mask, runs its body only when
 * shouldExecute allows and otherwise skips to the group end, then registers a lambda that calls it
 * again with the same arguments. Objects built in a body, such as click handlers, a resolved
 * resource id and a color filter, are remembered in the composer and rebuilt only when the inputs
 * they depend on change. DefaultSettings is the fixed window setup that ActionSheet passes to its
 * modal sheet.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class SubscriptionComposablesKt {
    public static final void ComposeSection(final ClosableResource app, final SectionContent section, Composer composer, final int i) {
        Composer activeComposer = composer.startRestartGroup(1904307118);
        // Each argument has its own bit field: app adds 4 when it changed and 2 when not, and
        // section adds 32 or 16, on top of the caller's mask i.
        int i2 = (activeComposer.changed(app) ? 4 : 2) | i | (activeComposer.changedInstance(section) ? 32 : 16);
        // Masking with 19 keeps app's bits, section's bits and bit 0; the first argument is false
        // only for 18, meaning both arguments are unchanged and bit 0 is clear. Example: i 0 with
        // nothing changed gives 2 | 16 = 18.
        if (activeComposer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            Context currentContext;
            // Only API 28 and up read the local context; older versions pass a null context into
            // the remembered lambda. Each branch opens a replace group with its own key so the two
            // paths keep separate slots.
            if (Build.VERSION.SDK_INT >= 28) {
                activeComposer.startReplaceGroup(-1009482584);
                currentContext = (Context) activeComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                activeComposer.endReplaceGroup();
            } else {
                activeComposer.startReplaceGroup(-1009433480);
                activeComposer.endReplaceGroup();
                currentContext = null;
            }
            // The non-short-circuit | runs every change check on each pass, keeping the composer's
            // recorded values in step; (i2 & 14) == 4 means app changed.
            boolean changed = activeComposer.changedInstance(section) | (i2 & 14) == 4 | activeComposer.changedInstance(currentContext);
            Object f = activeComposer.rememberedValue();

            // Composer.Companion.getEmpty() means nothing has been remembered in this slot yet.
            if (changed || f == Composer.Companion.getEmpty()) {
                f = new SwitchLambda3(section, currentContext, app, 13);
                activeComposer.updateRememberedValue(f);
            }
            qp4.b(null, null, (Function1) f, activeComposer, 0, 3);
        } else {
            activeComposer.skipToGroupEnd();
        }

        // A null scope means nothing can restart this group; otherwise the lambda replays the call
        // with the same app, section and mask.
        final ScopeUpdateScope scope = activeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambda3(app, section, i, 14));
        }
    }

    /**
     * Draws a painter resolved from theme attribute i, tinted by color j. The resource id behind i
     * is looked up in the current context's theme and remembered until i or the context changes.
     * When the theme has no such resource, the function ends its group early and draws nothing.
     */
    public static final void ThemedDivider(final int i, final long j, Composer composer, final int i2) {
        int i3;
        Composer activeComposer = composer.startRestartGroup(-1240244237);
        // When the caller has already set bits 1 to 3, its state for i is known and the composer
        // check is skipped; bits 4 to 6 play the same role for j.
        if ((i2 & 6) == 0) {
            i3 = (activeComposer.changed(i) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= activeComposer.changed(j) ? 32 : 16;
        }
        if (activeComposer.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            final Context context = (Context) activeComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean attrChanged = (i3 & 14) == 4 | activeComposer.changed(context);
            Object cachedResId = activeComposer.rememberedValue();
            if (attrChanged || cachedResId == Composer.Companion.getEmpty()) {
                // Yields -1 when the attribute has no resource; the id is remembered boxed and
                // unboxed below.
                cachedResId = context.obtainStyledAttributes(new int[]{i}).getResourceId(0, -1);
                activeComposer.updateRememberedValue(cachedResId);
            }
            final int resourceId = ((Number) cachedResId).intValue();
            // The early return still has to close the restart group, so it ends the group here and
            // registers its own restart lambda, with 1 as the third argument instead of 0.
            if (resourceId == -1) {
                final ScopeUpdateScope scope = activeComposer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new RestartLambda(i, i2, 1, j));
                }
                return;
            }
            final ogc painterResource = MiscUtils.loadPainter(resourceId, 0, activeComposer);
            // Only the mask decides here: (i3 & 112) == 32 means the caller or the check above saw
            // j change.
            boolean colorChanged = (i3 & 112) == 32;
            // Each rememberedValue call reads the next slot, so the order of these remembered
            // values must not change between recompositions.
            Object cachedFilter = activeComposer.rememberedValue();
            if (colorChanged || cachedFilter == Composer.Companion.getEmpty()) {
                // 16L marks an unspecified color, which needs no filter
                cachedFilter = j != 0x10L ? new ColorFilter2(j, 5) : null;
                activeComposer.updateRememberedValue(cachedFilter);
            }
            // The painter fills a box of the default size, using the filter from above or none.
            ComposeLayouts.box(BaseBuilder.paint(LayoutModifiers.size(Modifier.Companion, SizeDefaults.DEFAULT_SIZE), painterResource, ScreenDefaults.DEFAULT, 0.0f, (ColorFilter2) cachedFilter, 22), activeComposer, 0);
        } else {
            activeComposer.skipToGroupEnd();
        }

        final ScopeUpdateScope scope = activeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda(i, i2, 0, j));
        }
    }

    /**
     * Shows a modal sheet for activity. Bits 8 and 64 in i ask for instance checks instead of
     * equality checks on viewModel and activity. The remembered sheet handler wraps activity and
     * function0 and is rebuilt only when activity changes. The second remembered function is
     * rebuilt only when viewModel changes. The sheet content is a remembered composable lambda
     * over activity and viewModel.
     */
    public static final void ActionSheet(final ClosableResource viewModel, final ActionItem activity, final Function0 function0, Composer composer, final int i) {
        int i2;
        Composer activeComposer = composer.startRestartGroup(-2040393164);
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? activeComposer.changed(viewModel) : activeComposer.changedInstance(viewModel)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ((i & 64) == 0 ? activeComposer.changed(activity) : activeComposer.changedInstance(activity)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= activeComposer.changedInstance(function0) ? 256 : 128;
        }
        // 147 covers the unchanged bits 2, 16 and 128 of the three arguments plus bit 0; only 146,
        // with all three unchanged, lets the composer skip.
        if (activeComposer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            boolean activityChanged = (i2 & 112) == 32 || (i2 & 64) != 0 && activeComposer.changed(activity);
            Object f = activeComposer.rememberedValue();
            if (activityChanged || f == Composer.Companion.getEmpty()) {
                f = new ActionWrapper(new NotificationDelegate(12, new Consumer4(19, activity, function0)));
                activeComposer.updateRememberedValue(f);
            }
            ActionWrapper actionWrapper = (ActionWrapper) f;
            // (i2 & 14) == 4 means viewModel changed; when bit 8 is set, the instance is also
            // checked here.
            boolean viewModelChanged = (i2 & 14) == 4 || (i2 & 8) != 0 && activeComposer.changedInstance(viewModel);
            Object f2 = activeComposer.rememberedValue();
            if (viewModelChanged || f2 == Composer.Companion.getEmpty()) {
                f2 = new DispatchingThunk(2, viewModel);
                activeComposer.updateRememberedValue(f2);
            }
            final Function0 function03 = (Function0) f2;
            // Remembering the lambda under a fixed key keeps the same content object across
            // recompositions, so the sheet receives a stable argument.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1315155414, true, new ComposeLambda3(13, activity, viewModel), activeComposer, 54);

            SheetKt.ModalSheet(actionWrapper, function03, SubscriptionComposablesKt.DefaultSettings, content, activeComposer, 3456, 0);
        } else {
            activeComposer.skipToGroupEnd();
        }

        final ScopeUpdateScope scope = activeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionSheetLambda(viewModel, activity, function0, i, 4));
        }
    }

    /**
     * Forwards modifier last and content to CtaButtonAction.Container, with two fixed middle
     * arguments.
     */
    public static final void ScreenContainer(final Modifier last, final ComposableLambda content, Composer composer, final int i) {
        int i2;
        Composer activeComposer = composer.startRestartGroup(1392105195);
        if ((i & 6) == 0) {
            i2 = (activeComposer.changed(last) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= activeComposer.changedInstance(content) ? 32 : 16;
        }
        if (activeComposer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            // The mask keeps last's bits (i2 & 14), adds 432 for the two fixed middle arguments,
            // and shifts content's bits six places into the fourth argument's field. Example: a
            // changed content (32) becomes 2048.
            CtaButtonAction.Container(last, SharedDispatchers.primaryPool, pc4.b, content, activeComposer, (i2 & 14) | 432 | ((i2 << 6) & 7168));
        } else {
            activeComposer.skipToGroupEnd();
        }

        final ScopeUpdateScope scope = activeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenLambda(last, content, i, 2));
        }
    }

    /**
     * Created once and passed to the modal sheet of every ActionSheet call.
     */
    public static final ComposeWindowFlags DefaultSettings = new ComposeWindowFlags(true, WindowSecurePolicy.Inherit, true, 0);
}
