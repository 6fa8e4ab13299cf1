/*
 * Holds two static shared objects: a DispatcherHolder and one SharedState instance.
 */
package unnamed;

public abstract class SharedInstances3 {
   public static final DispatcherHolder defaultDispatcher = new DispatcherHolder(new UserAgentFactory(8));
   public static final SharedState sharedState = new SharedState();
}
