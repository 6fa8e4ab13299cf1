/*
 * Immutable holder for a single JobNodeHandle reference, set once in the constructor.
 */
package unnamed;

public final class ItemHolder2 {
        public final JobNodeHandle item;

        public ItemHolder2(JobNodeHandle item) {
            this.item = item;
        }
}
