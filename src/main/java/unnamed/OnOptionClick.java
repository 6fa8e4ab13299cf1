/*
 * Option event wrapping a clicked item. Two events are equal exactly when their items are equal,
 * and hashCode and toString come from the item.
 */
package unnamed;

public final class OnOptionClick implements OptionEvent {
    public final Typed item;

    public OnOptionClick(Typed item) {
        this.item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnOptionClick) {
                OnOptionClick onOptionClick = (OnOptionClick) other;
                // item must be non-null, since equals and hashCode call methods on it.
                if(this.item.equals(onOptionClick.item)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }

    @Override
    public final String toString() {
        return "OnOptionClick(item=" + this.item + ")";
    }
}
