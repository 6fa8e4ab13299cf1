/*
 * Contract for reading a value through a resume handle and writing a value back.
 */
package unnamed;

public interface ValueAccessor {

    Object readValue(ResumeHandle continuation);

    void writeValue(Object value);
}
