/*
 * Abstract subclass of AndroidResourceUtils that adds no members of its own.
 */
package unnamed;

public abstract class AndroidResourceUtilsBase extends AndroidResourceUtils {
}
