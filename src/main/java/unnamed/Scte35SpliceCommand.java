/*
 * Splice command base whose toString names the concrete subclass.
 */
package unnamed;

public abstract class Scte35SpliceCommand implements tbb {
   @Override
   public String toString() {
      return "SCTE-35 splice command: type=".concat(getClass().getSimpleName());
   }
}
