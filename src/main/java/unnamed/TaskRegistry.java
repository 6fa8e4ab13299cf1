/*
 * Abstract registry exposing dispatch, its entry set and its size. DEFAULT holds a shared
 * EmptyRegistry.
 */
package unnamed;

import java.util.Set;

public abstract class TaskRegistry {
    public static final EmptyRegistry DEFAULT = new EmptyRegistry();

    public abstract void dispatch(HandlerRegistry registry, EntryConsumer consumer);

    public abstract Set getEntries();

    public abstract int size();

}
