/*
 * Abstract source that reports a feed module type as its action and whether it is enabled.
 */
package unnamed;

public abstract class ActionSource {

    public abstract FeedModuleType getAction();
    public abstract boolean isEnabled();

}
