/*
 * Compares two objects by a rule chosen through kind, with delegate holding what that rule needs:
 * a two-argument function, an array of key selectors, a button group or a weight table. Kinds
 * other than 0 to 3 use the default branch. The type of delegate must match kind, or the casts
 * throw ClassCastException on the first compare.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompositeComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public CompositeComparator(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final int compare(Object a, Object b) {
        int valueOf;
        switch (this.kind) {
            case 0:
                return ((Number) ((ComparatorLambda) delegate).invoke(a, b)).intValue();
            case 1: {
                Function1[] selectors = (Function1[]) delegate;
                int result = 0;
                for (Function1 selector : selectors) {
                    // The first selector whose two keys differ decides the order. An empty array,
                    // or keys that are equal for every selector, gives 0.
                    int c = NullableComparisons.compare((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
                    if (c != 0) {
                        result = c;
                        break;
                    }
                }
                return result;
            }
            case 2: {
                ViewGroup group = (MaterialButtonGroup) delegate;
                MaterialButton button1 = (MaterialButton) a;
                MaterialButton button2 = (MaterialButton) b;
                Object duration = MaterialButtonGroup.V;
                // Boolean.compareTo puts false before true, so a button whose T is false sorts
                // ahead of one whose T is true. Ties fall to pressed state and then to the
                // button's position in the group.
                valueOf = Boolean.valueOf(button1.T).compareTo(Boolean.valueOf(button2.T));
                if (valueOf == 0) {
                    valueOf = Boolean.valueOf(button1.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
                    if (valueOf == 0) {
                        valueOf = Integer.compare(group.indexOfChild(button1), group.indexOfChild(button2));
                    }
                }
                return valueOf;
            }
            case 3: {
                ItemWeights weights = (ItemWeights) delegate;
                // The operands are reversed so heavier items sort first: a weight of 5 for a and 2
                // for b gives 2 - 5 = -3, so a comes first.
                return weights.weightOf(b) - weights.weightOf(a);
            }
            default:
                return ((Number) ((Function2) delegate).invoke(a, b)).intValue();
        }
    }
}
