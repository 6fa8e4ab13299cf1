/*
 * Immutable UI state carrying one autoplay flag. Equality, hash code and text form all derive from
 * that flag alone, so two instances with the same flag are equal and hash alike, and toString
 * reads e.g. "ViewState(isAutoplayEnabled=true)".
 */
package unnamed;

public final class AutoplayViewState implements UiState {
    public final boolean isAutoplayEnabled;

    public AutoplayViewState(boolean isAutoplayEnabled) {
        this.isAutoplayEnabled = isAutoplayEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof AutoplayViewState)) {
                return false;
            }
            return this.isAutoplayEnabled == ((AutoplayViewState) o).isAutoplayEnabled;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAutoplayEnabled);
    }

    @Override
    public final String toString() {
        return "ViewState(isAutoplayEnabled=" + this.isAutoplayEnabled + ")";
    }
}
