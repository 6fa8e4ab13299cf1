/*
 * Holds one mutable, nullable Float value with no behaviour of its own.
 */
package unnamed;

public final class TextFieldFocusState {
    public Float value;
}
