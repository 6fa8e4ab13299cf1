/*
 * Holds one static ProvidedValue, built once when the class loads, for shared use.
 */
package unnamed;

public abstract class Defaults {
    public static final ProvidedValue sharedInstance = new ProvidedValue(new LazyServiceFactory(15));
}
