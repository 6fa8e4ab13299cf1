/*
 * Wraps a string, rejecting null at construction through getClass().
 */
package unnamed;

public final class NonNullString extends ComposeAppUtils {

    public final String value;

    public NonNullString(String str) {
        super();
        str.getClass();
        this.value = str;
    }
}
