/*
 * Anything that can be released with a single no-argument call.
 */
package unnamed;

public interface ReleasableHandle {
    void release();
}
