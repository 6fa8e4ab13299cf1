/*
 * Parses a value from a JSON reader, given a float scale.
 */
package unnamed;

public interface PositionCalculator {
    Object parse(JsonReader2 reader, float scale);
}
