/*
 * Holds one shared entry description: a STRING key, a MESSAGE value, and DefaultMessage's default
 * instance as the value default.
 */
package unnamed;

public abstract class ProtoFieldInfo {

public static final EntryMetadata STRING_MESSAGE_INFO = new EntryMetadata(FieldType.STRING, FieldType.MESSAGE, DefaultMessage.getDefaultInstance());
}
