/*
 * Pairs an error message with an integer code.
 */
package unnamed;

public final class ErrorInfo extends AppHelpers3 {

    public final String message;

    public final int code;

    public ErrorInfo(String str, int i) {
        this.message = str;
        this.code = i;
    }
}
