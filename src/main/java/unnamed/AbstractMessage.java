/*
 * Abstract base for message types: subclasses report their serialized size for a given Schema and
 * write themselves to a MessageWriter. The static addAllChecked helper appends elements from any
 * Iterable to a List in one of three ways: a StringArrayList path, a bulk path for
 * ImmutableCollection, and a generic path that first pre-sizes ArrayList targets. The
 * element-by-element paths stop at a null element, remove what they already added and report the
 * index through ErrorReporter.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractMessage {

    public abstract int getSerializedSize(Schema schema);

    public abstract void writeTo(MessageWriter writer);

    protected int memoizedHashCode = 0;

    /**
     * Appends all values to the list; on a null element the elements added so far are
     * removed again and the problem is reported.
     */
    public static void addAllChecked(Iterable values, List list) {
        Charset charset = Encoding.CHARSET;
        // Throws a NullPointerException when values is null, before any element is appended.
        values.getClass();
        if (values instanceof StringArrayList) {
            // When values is a StringArrayList, list must be one too, because it is cast without a
            // check.
            StringArrayList typedList = (StringArrayList) list;
            int requiredSize = typedList.size();
            for (Object candidate : ((StringArrayList) values).getUnderlyingElements()) {
                if (candidate == null) {
                    StringBuilder message = new StringBuilder("Element at index ");
                    // The index counts from where this call started appending: if the list held 3
                    // items and 2 were added before the null, size 5 minus 3 gives index 2.
                    message.append(typedList.size() - requiredSize);
                    message.append(" is null.");
                    String messageString = message.toString();
                    // Removing from the end back down to the starting size leaves the list as it
                    // was before the call.
                    for (int i = typedList.size() - 1; i >= requiredSize; --i) {
                        typedList.remove(i);
                    }
                    ErrorReporter.report(messageString);
                    return;
                }
                if (candidate instanceof ByteString) {
                    typedList.addByteString((ByteString) candidate);
                } else {
                    typedList.add((String) candidate);
                }
            }
            return;
        }
        if (values instanceof ImmutableCollection) {
            list.addAll((Collection) values);
            return;
        }
        // Grows the backing array once, so appending a sized collection does not resize it
        // repeatedly.
        if (list instanceof ArrayList &&
                values instanceof Collection) {
            ((ArrayList) list).ensureCapacity(list.size() + ((Collection) values).size());
        }
        int requiredSize = list.size();
        for (Object candidate : values) {
            if (candidate == null) {
                StringBuilder message = new StringBuilder("Element at index ");
                message.append(list.size() - requiredSize);
                message.append(" is null.");
                String messageString = message.toString();
                for (int i = list.size() - 1; i >= requiredSize; --i) {
                    list.remove(i);
                }
                ErrorReporter.report(messageString);
                return;
            }
            list.add(candidate);
        }
    }
}
