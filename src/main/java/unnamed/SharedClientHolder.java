/*
 * Holds one static LocalProvider built once from the CLIENT factory.
 */
package unnamed;

public abstract class SharedClientHolder {

    public static final LocalProvider sharedClient;
    static {
        DefaultValueFactory factory = DefaultValueFactory.CLIENT;
        sharedClient = new LocalProvider(factory);
    }

}
