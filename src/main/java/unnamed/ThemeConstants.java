/*
 * Interface constant exposing the shared SharedDefaults instance to implementors.
 */
package unnamed;

public interface ThemeConstants {

    SharedDefaults defaults = SharedDefaults.INSTANCE;
}
