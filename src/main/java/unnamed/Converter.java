/*
 * Single-method contract that turns a BitmapLoadingContinuation into a result object.
 */
package unnamed;

public interface Converter {
    Object convert(BitmapLoadingContinuation input);
}
