/*
 * Builds new state from the argument, chosen by mode. Mode 1 turns an experimentation view state
 * into a copy whose content key holds the row's spec id, value type, override text and display
 * default. Mode 3 reacts to a load result: the loading marker launches a session-source job for
 * the key, and a loaded result launches a job that hands the result to the dispatcher and
 * callback. Both jobs launch in the stored scope and return Unit. A config value or load result of
 * any other kind calls ErrorReporter.fail and returns null.
 */
package unnamed;
import androidx.compose.foundation.text.input.TextFieldState;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.input.ImeOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Unbuilt cases, kept out of every build like a twin: modes 1 and 3 of
 * unnamed/MultiModeLambda.invoke() (the experimentation / feature-override screen's row edits, on
 * FeatureOverrideViewModel), moved here word for word; no file builds them (the one file that builds
 * MultiModeLambda, ComposeLambdaRenderer, uses the cursor-drawing constructor, mode 4).
 *
 * A single Function1 whose behaviour is chosen by mode. The types held in the five slots depend on
 * that mode.
 */
public final class MultiModeLambdaUnbuiltCases implements Function1 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public MultiModeLambdaUnbuiltCases(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Fixes mode 4. Note that the scroller position goes to first and the state holder to second,
     * so the slot order is not the argument order.
     */
    public MultiModeLambdaUnbuiltCases(StateHolder7 stateHolder7, DensityHelper density, PackedSize textFieldScrollerPosition, SelectionState2 textLayoutResultProvider, DrawStyle2 cursorStyle) {
        this.mode = 4;
        this.second = stateHolder7;
        this.third = density;
        this.first = textFieldScrollerPosition;
        this.fourth = textLayoutResultProvider;
        this.fifth = cursorStyle;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean z = false;
        TextLayoutCache textLayoutCache = null;
        switch (this.mode) {
            case 1: {
                SpecRow row = (SpecRow) this.first;
                ValueType type = (ValueType) this.second;
                String overrideValue = (String) this.third;
                FeatureOverrideViewModel featureViewModel = (FeatureOverrideViewModel) this.fourth;
                ConfigValue configValue = (ConfigValue) this.fifth;
                ExperimentationViewState viewState = (ExperimentationViewState) p1;
                // Serves as a null check: a null view state throws NullPointerException here.
                viewState.getClass();
                String specId = row.getSpec().getId();
                // With no override text, it is derived from the config value. A boolean true gives
                // "true", and a number 3.7 gives "3" because intValue truncates.
                if (overrideValue == null) {
                    featureViewModel.getClass();
                    if (configValue instanceof BooleanConfigValue) {
                        overrideValue = String.valueOf(((Boolean) ((BooleanConfigValue) configValue).value).booleanValue());
                    } else if (configValue instanceof ConfigKey) {
                        overrideValue = String.valueOf(((Number) ((ConfigKey) configValue).value).intValue());
                    } else {
                        ErrorReporter.fail();
                        return null;
                    }
                }
                String defaultValue = row.getSpec().getDisplayDefault();
                // The mask 1 keeps the state's first property as it is and replaces only the
                // content key.
                return ExperimentationViewState.copy$default(viewState, null, new ContentKey(specId, type, overrideValue, defaultValue, null), 1);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) this.first;
                SessionSource source = (SessionSource) this.second;
                String key = (String) this.third;
                ResultDispatcher dispatcher = (ResultDispatcher) this.fourth;
                Function1 function1 = (Function1) this.fifth;
                LoadResult3 result = (LoadResult3) p1;
                result.getClass();
                // Loading is matched by equality with the singleton; a loaded result is matched by
                // type.
                if (result.equals(LoadingResult2.INSTANCE)) {
                    // The mask 3 leaves launch's context and start mode at their defaults.
                    CoroutineLauncher.launch$default(scope, null, null, new MultiCaseSuspendLambda(source, key, null, 7), 3);
                } else if (result instanceof LoadedResult) {
                    CoroutineLauncher.launch$default(scope, null, null, new LoadResultSuspendLambda(dispatcher, function1, result, null, 1), 3);
                } else {
                    ErrorReporter.fail();
                    return null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
