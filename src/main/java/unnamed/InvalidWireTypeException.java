/*
 * Wire-format exception whose fixed message reports a protocol tag with an invalid wire type.
 */
package unnamed;

public final class InvalidWireTypeException extends WireException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
