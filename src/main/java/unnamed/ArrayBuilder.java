/*
 * Collects elements into the inherited contents array and turns them into an immutable set. Empty
 * and one-element builds get special handling; larger builds go through
 * ImmutableSetBase.construct.
 */
package unnamed;

import java.util.Objects;

public class ArrayBuilder extends ArrayBuilderBase {
    public ArrayBuilder(int i) {
        super(i);
    }

    @Override
    public CollectionBuilder add(Object obj) {
        return addItem(obj);
    }

    public ArrayBuilder addItem(Object obj) {
        // Rejects null with a NullPointerException before anything is appended.
        obj.getClass();
        append(obj);
        return this;
    }

    public ImmutableSetBase build() {
        // A size of 0 returns the shared empty set and a size of 1 returns a singleton. Only
        // larger builds update size to the built set's size and mark the builder frozen.
        int i = this.size;
        if (i == 0) {
            int i2 = ImmutableSetBase.CHARACTERISTICS;
            return RegularImmutableSet.EMPTY;
        } else if (i != 1) {
            ImmutableSetBase r = ImmutableSetBase.construct(i, this.contents);
            this.size = r.size();
            this.frozen = true;
            return r;
        } else {
            Object obj = this.contents[0];
            Objects.requireNonNull(obj);
            int i3 = ImmutableSetBase.CHARACTERISTICS;
            return new SingletonImmutableSet(obj);
        }
    }
}
