/*
 * Both constructors pass 0 to the tta superclass constructor.
 */
package unnamed;

public class DefaultKeyframeList extends tta {
   public DefaultKeyframeList() {
      super(0);
   }

   public DefaultKeyframeList(int initialCapacity) {
      super(0);
   }
}
