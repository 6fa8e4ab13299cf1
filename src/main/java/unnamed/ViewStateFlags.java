/*
 * Mutable holder of four boolean flags and a nullable Integer tint, with value equality. equals
 * compares all five fields and treats two null tints as equal, and hashCode hashes the same
 * fields, so equal objects hash alike. Because the fields are public and mutable, changing one
 * after the object is used as a hash key changes its hash.
 */
package unnamed;

import java.util.Objects;

public final class ViewStateFlags {
    public boolean isVisible = false;
    public boolean isEnabled = false;
    public boolean isSelected = false;
    public boolean isFocused = false;
    public Integer tintColor = null;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ViewStateFlags) {
                ViewStateFlags otherState = (ViewStateFlags) obj;
                boolean visibilityEqual = this.isVisible == otherState.isVisible;
                boolean enabledEqual = this.isEnabled == otherState.isEnabled;
                boolean selectedEqual = this.isSelected == otherState.isSelected;
                boolean focusedEqual = this.isFocused == otherState.isFocused;
                boolean tintColorEqual = Objects.equals(this.tintColor, otherState.tintColor);

                return visibilityEqual && enabledEqual && selectedEqual && focusedEqual && tintColorEqual;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(isVisible, isEnabled, isSelected, isFocused, tintColor);
    }
}
