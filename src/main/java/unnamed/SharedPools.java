package unnamed;

public abstract class SharedPools {
   /**
    * Built once when the class loads and shared by all callers.
    */
   public static final NullableStateFactory pool = new NullableStateFactory(new StyleFactory(16));
}
