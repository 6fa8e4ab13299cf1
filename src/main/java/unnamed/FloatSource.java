/*
 * Float slot: accept offers a value, read returns one, reset clears.
 */
package unnamed;

public interface FloatSource {
    boolean accept(float value);

    float read();

    void reset();
}
