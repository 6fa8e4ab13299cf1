/*
 * A BooleanCheck whose isEnabled answers false unless an implementer overrides it.
 */
package unnamed;

public interface ReadOnlyCheck extends BooleanCheck {
    @Override
    default boolean isEnabled() {
        return false;
    }
}
