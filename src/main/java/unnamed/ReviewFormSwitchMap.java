/*
 * Lookup table from ReviewScreen ordinal to case number: slot 0 holds 1, slot 2 holds 2, and every
 * other slot holds 0.
 */
package unnamed;

public abstract class ReviewFormSwitchMap {

    public static final int[] $SwitchMap$unnamed$ReviewScreen;

    static {
        int[] ordinals = new int[ReviewScreen.values().length];
        // Catching NoSuchFieldError means a missing enum constant leaves its slot at 0 instead of
        // failing class loading.
        try {
            ReviewScreen screen = ReviewScreen.REVIEW_FORM;
            ordinals[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ReviewScreen screen = ReviewScreen.REVIEW_FORM;
            ordinals[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$ReviewScreen = ordinals;
    }
}
