/*
 * Source of values looked up by a string key.
 */
package unnamed;

public interface PropertyProvider
{
    Object getProperty(String key);
}
