/*
 * Holds one shared qfi built from xgi.STRING, xgi.MESSAGE and ProtoMessage4's default instance.
 */
package unnamed;

public abstract class SchemaHolder {
    public static final qfi STRING_MESSAGE_SCHEMA = new qfi(xgi.STRING, xgi.MESSAGE, ProtoMessage4.getDefaultInstance());
}
