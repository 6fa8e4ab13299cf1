/*
 * Implements two AnalyticsMapper hooks on TypefaceState while holding its monitor. setTypefaces
 * stores the set only when none is stored yet. decrementCounter lowers counter by one and returns
 * the new value.
 */
package unnamed;

import java.util.Set;

public final class ViewTransformationHelper extends AnalyticsMapper {
    @Override
    public final void setTypefaces(TypefaceState state, Set set) {
        synchronized (state) {
            if (state.typefaces == null) {
                state.typefaces = set;
            }
        }
    }

    @Override
    public final int decrementCounter(TypefaceState state) {
        int i;
        synchronized (state) {
            i = state.counter - 1;
            state.counter = i;
        }
        return i;
    }
}
