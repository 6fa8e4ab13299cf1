/*
 * Names three frame-timing measurements: Flutter build, Flutter raster and JS frame time.
 */
package unnamed;

public enum FrameTimingMetric
{
    FLUTTER_BUILD_TIME, 
    FLUTTER_RASTER_TIME, 
    JS_FRAME_TIME;
}
