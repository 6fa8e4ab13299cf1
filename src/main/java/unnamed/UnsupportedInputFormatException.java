/*
 * Checked exception whose message names the input format that was not handled, e.g. "Unhandled
 * input format: X".
 */
package unnamed;

public final class UnsupportedInputFormatException extends Exception {
    public UnsupportedInputFormatException(InputFormat inputFormat) {
        this("Unhandled input format:", inputFormat);
    }

    public UnsupportedInputFormatException(String str, InputFormat inputFormat) {
        super(str + " " + inputFormat);
    }
}
