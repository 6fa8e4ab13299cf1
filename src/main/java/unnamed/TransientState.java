/*
 * Player state subclass built from a KotlinType2 that prints as {Transient} : followed by its
 * type.
 */
package unnamed;

public final class TransientState extends PlayerBase {
    public TransientState(final KotlinType2 kotlinType) {
        super(kotlinType);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("{Transient} : ");
        builder.append(this.getType());
        return builder.toString();
    }
}
