/*
 * Callbacks for a segment starting, ending, and reporting progress with a mask.
 */
package unnamed;

public interface SegmentListener {
   void onSegmentStart(int index);
   void onSegmentEnd(int index);

   void onSegmentUpdate(int segment, float progress, int mask);
}
