/*
 * Builds a table from each LifecycleEvent ordinal to a case number, 1 for ON_CREATE through 7 for
 * ON_ANY, so switches can look up SWITCH_MAP by ordinal. Slots never assigned stay 0. Each
 * assignment catches NoSuchFieldError, so a constant absent at run time leaves its slot 0 instead
 * of failing class initialization.
 */
package unnamed;

public abstract class LifecycleEventOrdinalMap {
   public static final int[] SWITCH_MAP;

   static {
      int[] mapping = new int[LifecycleEvent.values().length];
      try {
         mapping[LifecycleEvent.ON_CREATE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LifecycleEvent.ON_START.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LifecycleEvent.ON_RESUME.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LifecycleEvent.ON_STOP.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LifecycleEvent.ON_ANY.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      SWITCH_MAP = mapping;
   }
}
