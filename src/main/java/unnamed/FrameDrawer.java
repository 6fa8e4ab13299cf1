/*
 * Declares one abstract draw step that takes a float, a long and a log writer.
 */
package unnamed;

public abstract class FrameDrawer {
    public abstract void draw(float f, long j, ScranalyticsLogWriter shot);
}
