/*
 * Callback that maps one amplitude to values written into an array the caller passes in.
 */
package unnamed;

public interface Transformer3 {
    void transform(float amplitude, float[] transformedAmplitudes);
}
