/*
 * Observable insets for one window-insets key, together with a visibility flag. update copies the
 * key's insets and visibility out of a WindowInsetsSnapshot when its mask admits the key. The four
 * side getters read the stored value and ignore the converter and layout direction they receive.
 * equals and hashCode use only the key, so two instances with the same key but different names are
 * equal.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class InsetsModifier implements InsetsSource {
    public final DirectionFlow insetsState;
    public final int key;
    public final String name;
    public final DirectionFlow visibleState;

    public InsetsModifier(int i, String str) {
        this.key = i;
        this.name = str;
        // Starts with zero insets and visible until the first matching update.
        this.insetsState = ViewUtils5.stateOf(FloatValue.ZERO);
        this.visibleState = ViewUtils5.stateOf(Boolean.TRUE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof InsetsModifier) && this.key == ((InsetsModifier) obj).key;
    }

    @Override
    public final int getBottom(UnitConverter unitConverter, LayoutDirection layoutDirection) {
        return getValues().bottom;
    }

    @Override
    public final int getLeft(UnitConverter unitConverter) {
        return getValues().left;
    }

    @Override
    public final int getRight(UnitConverter unitConverter) {
        return getValues().right;
    }

    @Override
    public final int getTop(UnitConverter unitConverter, LayoutDirection layoutDirection) {
        return getValues().top;
    }

    public final FloatValue getValues() {
        return (FloatValue) this.insetsState.getValue();
    }

    @Override
    public final int hashCode() {
        return this.key;
    }

    public final void setVisible(boolean z) {
        this.visibleState.setValue(Boolean.valueOf(z));
    }

    @Override
    public final String toString() {
        // Sides print in the order bottom, left, top, right, e.g. name(0, 0, 24, 0) for a top
        // inset of 24.
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append('(');
        sb.append(getValues().bottom);
        sb.append(", ");
        sb.append(getValues().left);
        sb.append(", ");
        sb.append(getValues().top);
        sb.append(", ");
        return StringBuilderUtil.appendWithSuffix(sb, getValues().right, ')');
    }

    public final void update(WindowInsetsSnapshot snapshot, int i) {
        // With key 2, a mask of 3 gives 2 and updates, while a mask of 4 gives 0 and skips the
        // update.
        int i2 = this.key;
        // A zero mask updates every key; otherwise only keys in the mask.
        if (i == 0 || (i & i2) != 0) {
            this.insetsState.setValue(snapshot.insets.getInsets(i2));
            setVisible(snapshot.insets.isVisible(i2));
        }
    }
}
