/*
 * Builds a table from FormType ordinals to switch case numbers: slot 0 becomes 1 and every other
 * slot stays 0.
 */
package unnamed;

public abstract class FormTypeSwitchMap {

    public static final int[] $SwitchMap$unnamed$FormType;

    static {
        int[] values = new int[FormType.values().length];
        try {
            FormType reviewForm = FormType.REVIEW_FORM;
            values[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FormType = values;
    }
}
