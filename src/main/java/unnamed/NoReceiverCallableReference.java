/*
 * Callable reference built with the shared NO_RECEIVER value and a final argument of 0.
 */
package unnamed;

public final class NoReceiverCallableReference extends BaseCallableReference {
   public NoReceiverCallableReference(Class owner, String name, String signature) {
      super(ReceiverConstants.NO_RECEIVER, owner, name, signature, 0);
   }
}
