/*
 * Looks up a MessageInfo2 factory for a model class, with a separate presence check.
 */
package unnamed;

public interface ViewModelFactoryLookup {
    public MessageInfo2 findFactory(Class modelClass);

    public boolean hasFactory(Class modelClass);
}
