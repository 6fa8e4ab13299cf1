/*
 * List that adds a snapshot, an immutable copy, indexed item access and appending of ByteSequence
 * values.
 */
package unnamed;

import java.util.List;

public interface ItemList6 extends List {

    List snapshot();

    ItemList6 immutableCopy();

    Object itemAt(int i);


    void addItem(ByteSequence byteSequence);
}
