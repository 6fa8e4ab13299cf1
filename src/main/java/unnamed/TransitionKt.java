/*
 * Creates StateTransition, TransitionAnimation and LazyResolver objects and keeps them in the
 * Composer's remembered slots, reusing them across compositions. rememberTransition and
 * rememberTransitionFor call animateTo on their transition every time they run. animateValue
 * pushes the current values and spec into its animation through updateAnimation. Each helper then
 * remembers a disposer function in the next slot and passes the object and that function to
 * Effects.disposable. Remembered values come back by the position of the calls, so the order of
 * rememberedValue reads must stay the same from one composition to the next.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.api.models.legacy.UserLegacy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, moved word for word out of the union class TextFieldUtils
 * (Compose animation-core androidx.compose.animation.core.TransitionKt). It stays out of the build.
 */
public abstract class TransitionKt {
    /**
     * For each argument whose bits in changed are zero, the composer compares it with the last
     * call and records the result in dirty. For the last three arguments it uses changedInstance
     * instead of changed when the extra bit 0x200, 0x1000 or 0x8000 is set. Nonzero bits are taken
     * from changed as they are.
     */
    public static final void updateAnimation(StateTransition transition, TransitionAnimation animation,
            Object initialValue, Object targetValue, FiniteSpec spec, Composer composer, int changed) {
        Composer group = composer.startRestartGroup(867041821);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (group.changed(transition) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changed(animation) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? group.changed(initialValue) : group.changedInstance(initialValue)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? group.changed(targetValue) : group.changedInstance(targetValue)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ((0x8000 & changed) == 0 ? group.changed(spec) : group.changedInstance(spec)) ? 16384 : 8192;
        }
        // Each comparison that finds no change adds 2, 16, 128, 1024 or 8192, which together make
        // 9362. So with changed 0 and nothing different, the masked dirty equals 9362,
        // shouldExecute is told nothing changed, and the else branch skips to the group's end.
        if (group.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // While seeking, both the initial and the target value are replaced; otherwise only
            // the target and spec are updated.
            if (transition.isSeeking()) {
                animation.updateInitialAndTarget(initialValue, targetValue, spec);
            } else {
                animation.updateTarget(targetValue, spec);
            }
        } else {
            group.skipToGroupEnd();
        }
        // A returned restart scope gets an ApplyUpdate holding the same five arguments and the
        // caller's changed value, not dirty.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ApplyUpdate(transition, animation, initialValue, targetValue, spec, changed, 5));
        }
    }

    /**
     * A new transition replaces the remembered resolver. The disposer in the next slot is rebuilt
     * when either the transition or the resolver instance changes.
     */
    public static final LazyResolver createLazyAnimation(StateTransition transition, ValueFactory converter,
            String label, Composer composer) {
        boolean transitionChanged = composer.changed(transition);
        Object rememberedResolver = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (transitionChanged || rememberedResolver == empty) {
            rememberedResolver = new LazyResolver(transition, converter, label);
            composer.updateRememberedValue(rememberedResolver);
        }
        LazyResolver resolver = (LazyResolver) rememberedResolver;
        boolean disposerInvalid = composer.changed(transition) | composer.changedInstance(resolver);
        Object rememberedDisposer = composer.rememberedValue();
        if (disposerInvalid || rememberedDisposer == empty) {
            rememberedDisposer = new ClosureDispatcher(17, transition, resolver);
            composer.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposable(resolver, (Function1) rememberedDisposer, composer);
        // While seeking, a holder already cached in the resolver gets its initial and target
        // values mapped from the current segment and its spec from specMapper; with nothing
        // cached, this step is skipped.
        if (transition.isSeeking()) {
            MeasureHolder holder = (MeasureHolder) resolver.cached.getValue();
            if (holder != null) {
                StateTransition owner = resolver.owner;
                holder.animation.updateInitialAndTarget(holder.mapper.invoke(owner.getSegment().initialState),
                        holder.mapper.invoke(owner.getSegment().targetState),
                        (FiniteSpec) holder.specMapper.invoke(owner.getSegment()));
            }
        }
        return resolver;
    }

    public static final TransitionAnimation animateValue(StateTransition transition, Object initialValue,
            Object targetValue, FiniteSpec spec, ValueFactory converter, Composer composer, int changed) {
        boolean transitionChanged = composer.changed(transition);
        Object rememberedAnimation = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Only a new transition or an empty slot builds a new animation; otherwise the remembered
        // one is reused and just updated below.
        if (transitionChanged || rememberedAnimation == empty) {
            SnapshotHandle snapshot = SnapshotSupport.current();
            Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
            // The read observer and previous snapshot are restored in finally, so they come back
            // even when the converter or the constructor throws.
            SnapshotHandle previous = SnapshotSupport.makeCurrentNonObservable(snapshot);
            try {
                // The vector is built by converter.factory from targetValue and cleared before
                // use, so it does not carry targetValue's numbers into the animation.
                ValueVector initialVelocity = (ValueVector) converter.factory.invoke(targetValue);
                initialVelocity.clear();
                rememberedAnimation = new TransitionAnimation(transition, initialValue, initialVelocity, converter);
            } finally {
                SnapshotSupport.restore(snapshot, previous, readObserver);
            }
            composer.updateRememberedValue(rememberedAnimation);
        }
        TransitionAnimation animation = (TransitionAnimation) rememberedAnimation;
        // Passing 0 makes every mask test in updateAnimation see zero bits, so all five arguments
        // are compared through the composer.
        updateAnimation(transition, animation, initialValue, targetValue, spec, composer, 0);
        boolean disposerInvalid = composer.changed(transition) | composer.changed(animation);
        Object rememberedDisposer = composer.rememberedValue();
        if (disposerInvalid || rememberedDisposer == empty) {
            rememberedDisposer = new ClosureDispatcher(18, transition, animation);
            composer.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposable(animation, (Function1) rememberedDisposer, composer);
        return animation;
    }

    public static final StateTransition rememberTransitionFor(TransitionTarget target, String label,
            Composer composer, int changed) {
        // Java reads this as ((changed & 0xe) ^ 6) > 4. When changed & 0xe is 0, 8, 10, 12 or 14,
        // the result is above 4 and the target is compared. When it is 2, 4 or 6, there is no
        // comparison. The value 4 alone makes the second clause true, so the transition is rebuilt
        // without asking the composer.
        boolean targetInvalid = (changed & 0xe ^ 6) > 4 && composer.changed(target) || (changed & 6) == 4;
        Object rememberedTransition = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (targetInvalid || rememberedTransition == empty) {
            SnapshotHandle snapshot = SnapshotSupport.current();
            Function1 readObserver;
            if (snapshot != null) {
                readObserver = snapshot.getReadObserver();
            } else {
                readObserver = null;
            }
            SnapshotHandle previous = SnapshotSupport.makeCurrentNonObservable(snapshot);
            StateTransition created;
            try {
                created = new StateTransition(target, null, label);
            } finally {
                SnapshotSupport.restore(snapshot, previous, readObserver);
            }
            composer.updateRememberedValue(created);
            rememberedTransition = created;
        }
        StateTransition transition = (StateTransition) rememberedTransition;
        composer.startReplaceGroup(-1356604288);
        transition.animateTo(target.currentValue.getValue(), composer, 0);
        composer.endReplaceGroup();
        boolean transitionChanged = composer.changed(transition);
        Object rememberedDisposer = composer.rememberedValue();
        if (transitionChanged || rememberedDisposer == empty) {
            rememberedDisposer = new TransitionDisposer(transition, 1);
            composer.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposable(transition, (Function1) rememberedDisposer, composer);
        return transition;
    }

    public static final StateTransition rememberTransition(Object targetState, String label, Composer composer,
            int changed, int defaults) {
        // When bit 2 of defaults is set, label becomes null whatever was passed.
        if ((defaults & 2) != 0) {
            label = null;
        }
        Object rememberedTransition = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The transition is created only when the slot is empty; a later targetState does not
        // replace it and reaches it only through animateTo.
        if (rememberedTransition == empty) {
            rememberedTransition = new StateTransition(new TransitionTarget(targetState), null, label);
            composer.updateRememberedValue(rememberedTransition);
        }
        StateTransition transition = (StateTransition) rememberedTransition;
        transition.animateTo(targetState, composer, changed & 8 | 0x30 | changed & 0xe);
        Object rememberedDisposer = composer.rememberedValue();
        // This disposer is also built only once, unlike in rememberTransitionFor, where a new
        // transition rebuilds it.
        if (rememberedDisposer == empty) {
            rememberedDisposer = new TransitionDisposer(transition, 0);
            composer.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposable(transition, (Function1) rememberedDisposer, composer);
        return transition;
    }
}
