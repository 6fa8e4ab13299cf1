/*
 * A Compose lambda with two roles. As the body it reads the hour and minute states and draws a
 * DualLabelRow. As the setter, which that row receives, it writes new values back. The body keeps
 * one setter in the composer's remembered slot across recompositions. Both roles share the same
 * two MutableIntState objects, so values the setter writes are the ones the body reads on its next
 * run.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind picks the role. 0 draws the hour and minute row; any other value stores the two
 * ints into hours and minutes.
 */
public final class TimeInputLambda implements Function2 {
    public final MutableIntState hours;
    public final MutableIntState minutes;

    public TimeInputLambda(MutableIntState hours, MutableIntState minutes, int kind) {
        this.kind = kind;
        this.hours = hours;
        this.minutes = minutes;
    }
    public final int kind;

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // With flags 2 the first argument is false, which lets the composer skip this
                // group; otherwise the body runs.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    int hourValue = this.hours.getValue();
                    MutableIntState minutes = this.minutes;
                    int minuteValue = minutes.getValue();
                    // With 0 hours the lower minute bound becomes 1, and with any positive hours
                    // it is 0; hours is read a second time for this.
                    int minMinute = this.hours.getValue() > 0 ? 0 : 1;
                    ((SpacingValues) composer.consume(ComposeHolder.LocalStyle)).getClass();
                    Modifier modifierSized = LayoutModifiers.size(Modifier.Companion, 16.0f);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    Object setter = remembered;
                    // A new setter callback is created only when the slot read returns
                    // Composer.Companion.getEmpty(). Otherwise the returned object is reused.
                    if (remembered == empty) {
                        // The setter wraps the same two states, so its writes reach what this body
                        // reads.
                        TimeInputLambda newSetter = new TimeInputLambda(this.hours, minutes, 1);
                        composer.updateRememberedValue(newSetter);
                        setter = newSetter;
                    }
                    // Fixed bounds 0 and 999 go with the hour value, and minMinute and 59 go with
                    // the minute value.
                    ProgressLabelComposables.DualLabelRow(modifierSized, hourValue, minuteValue, 0, 999, minMinute, 59, "Hour", "Minute", (Function2) setter, composer, 920153088, 0);
                }
                return Unit.INSTANCE;
            default:
                // In the setter role the first argument goes to hours and the second to minutes,
                // and both are written on every call.
                int newHours = (Integer) obj;
                int newMinutes = (Integer) obj2;
                this.hours.setValue(newHours);
                this.minutes.setValue(newMinutes);
                return Unit.INSTANCE;
        }
    }

}
