/*
 * Form logic built from a field, a condition and items, passed unchanged to BaseFormLogic.
 */
package unnamed;

import java.util.List;

public final class FormGroupLogic extends BaseFormLogic {

    public FormGroupLogic(FormField field, FormCondition condition, List items) {
        super(field, condition, items);
    }
}
