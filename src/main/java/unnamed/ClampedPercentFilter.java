/*
 * Decides whether to keep an item by comparing a scrambled 64-bit id with a threshold derived from
 * a percentage, and passes error throwables to a callback. The percentage comes from the
 * percentSource function, which getSampleRate clamps to 0–100 with a logged warning; sample
 * returns at once at either end of that range. The onMatch function has two roles: sample calls it
 * with the item to get a CompilerState7 whose inject field is the id, and onError calls it with
 * the throwable.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ClampedPercentFilter implements ItemSampler, SampleRateSource {
    public final Function1 onMatch;
    public final Function0 percentSource;

    public ClampedPercentFilter(Function1 function1, float f) {
        // The float constructor wraps the fixed rate in a SampleRateLambda with selector 0, so
        // both constructors store a function in percentSource.
        SampleRateLambda sampleRateLambda = new SampleRateLambda(0, f);
        this.onMatch = function1;
        this.percentSource = sampleRateLambda;
    }

    // Returns the configured percentage clamped to [0, 100], warning when out of range.
    @Override
    public Float getSampleRate() {
        float floatValue = ((Number) this.percentSource.invoke()).floatValue();
        if (floatValue < 0.0f) {
            // A value such as -5 is reported with selector 1 and replaced by 0, which makes sample
            // reject every item.
            ComposeDirtier.log(LoggerHolder.defaultLogger, 4, AccountType.USER, new SampleRateLambda(1, floatValue), null, false, 56);
            floatValue = 0.0f;
        } else if (floatValue > 100.0f) {
            // A value such as 150 is reported with selector 2 and becomes 100, which makes sample
            // keep every item.
            ComposeDirtier.log(LoggerHolder.defaultLogger, 4, AccountType.USER, new SampleRateLambda(2, floatValue), null, false, 56);
            floatValue = 100.0f;
        }
        return Float.valueOf(floatValue);
    }

    @Override
    public void onUpdate(UpdateEvent updateEvent) {
        Function0 function0 = this.percentSource;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void onError(ErrorResult2 errorResult2) {
        Function1 function1 = this.onMatch;
        if (function1 != null) {
            function1.invoke(errorResult2.throwable);
        }
    }

    // Scrambles the item's id and keeps it when, as an unsigned value, it falls below the rate's share of the range.
    @Override
    public boolean sample(Object obj) {
        // Throws NullPointerException for a null item before any other work.
        obj.getClass();
        float floatValue = getSampleRate();
        if (floatValue >= 100.0f) {
            return true;
        }
        if (floatValue <= 0.0f) {
            return false;
        }
        // Multiplying by the constant scrambles the id bits with wraparound, and XOR with
        // Long.MIN_VALUE on both sides makes the signed Long.compare order them as unsigned
        // values; at rate 25 the threshold is about a quarter of the unsigned maximum, so roughly
        // one scrambled id in four is kept.
        return Long.compare(((CompilerState7) this.onMatch.invoke(obj)).inject * 1111111111111111111L ^ Long.MIN_VALUE,
                Helpers.doubleToULong(Helpers.ulongToDouble(-1L) * floatValue / 100.0) ^ Long.MIN_VALUE) < 0;
    }

    public ClampedPercentFilter(Function1 function1, Function0 function0) {
        this.onMatch = function1;
        this.percentSource = function0;
    }
}
