/*
 * Pairs a MaterialSplitButton with the MaterialButton that serves as its dropdown; both are set
 * once in the constructor.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialSplitButton;

public final class SplitButtonViews {
    public final MaterialSplitButton splitButton;
    public final MaterialButton dropdownButton;

    public SplitButtonViews(MaterialSplitButton splitButton, MaterialButton dropdownButton) {
        this.splitButton = splitButton;
        this.dropdownButton = dropdownButton;
    }
}
