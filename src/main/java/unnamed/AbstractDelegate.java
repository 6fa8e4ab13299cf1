package unnamed;

/**
 * Subclasses supply the wrapped adapter through delegate().
 */
public abstract class AbstractDelegate extends TypeAdapter2 {
   public abstract TypeAdapter2 delegate();
}
