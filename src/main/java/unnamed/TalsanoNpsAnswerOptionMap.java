/*
 * Lookup table from the answer-option enum's ordinals to switch case numbers: Zero maps to 1, Ten
 * to 2, and every other constant to 0. The array is sized by values().length, so every ordinal is
 * a valid index.
 */
package unnamed;

import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption;

public abstract class TalsanoNpsAnswerOptionMap {

    public static final int[] $SwitchMap$com$talsano$surveys$entities$models$TalsanoNpsAnswerOption;

    static {
        int[] ordinals = new int[TalsanoNpsAnswerOption.values().length];
        // A constant missing at runtime is simply left unmapped.
        try {
            ordinals[TalsanoNpsAnswerOption.Zero.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TalsanoNpsAnswerOption.Ten.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsano$surveys$entities$models$TalsanoNpsAnswerOption = ordinals;
    }
}
