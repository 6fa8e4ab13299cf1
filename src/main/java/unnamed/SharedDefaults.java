/*
 * Singleton holding shared defaults: a state holder built from a LazyValueFactory and the default
 * ComposeEmpty style.
 */
package unnamed;

import kotlin.Lazy;

public final class SharedDefaults {
   public static final SharedDefaults INSTANCE = new SharedDefaults();
   public static final Lazy lazyDelegate;
   public static final ComposeEmpty defaultStyle;

   static {
      // Resolves the ThemeConstants class through reflection support; the name it returns is
      // discarded.
      ReflectionSupport.factory.getOrCreateClass(ThemeConstants.class).getName();
      lazyDelegate = StateFlowFactory.createStateHolder(new LazyValueFactory(7));
      defaultStyle = ComposeEmpty.DEFAULT;
   }
}
