package unnamed;

import kotlin.jvm.functions.Function0;

public class StateFlowFactory {
   /**
    * Picks the holder by ordinal: 0 is synchronized, 1 is PublicationLazy and 2 is UnsafeLazy. The
    * last two start with the UninitializedValue sentinel, and any other ordinal is unreachable.
    */
   public static Lazy2 create(LazyMode mode, Function0 initializer) {
      int ordinal = mode.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               ErrorReporter.unreachable();
               return null;
            } else {
               UnsafeLazy unsafeLazy = new UnsafeLazy();
               unsafeLazy.initializer = initializer;
               unsafeLazy.value = UninitializedValue.instance;
               return unsafeLazy;
            }
         } else {
            PublicationLazy publicationLazy = new PublicationLazy();
            publicationLazy.initializer = initializer;
            publicationLazy.value = UninitializedValue.instance;
            return publicationLazy;
         }
      } else {
         return new SynchronizedLazy(initializer, null, 2, null);
      }
   }

   /**
    * Always synchronized, the same holder as ordinal 0 in create.
    */
   public static SynchronizedLazy createStateHolder(Function0 initializer) {
      return new SynchronizedLazy(initializer, null, 2, null);
   }
}
