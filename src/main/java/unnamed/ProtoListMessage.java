/*
 * Message with one repeated field, number 1, holding ItemMessage entries, plus any unknown fields
 * kept as bytes. The parsing constructor reads tags until the input ends, collecting items into a
 * list it freezes at the end. getSerializedSize and isInitialized cache their results in fields
 * that start at -1, and writeTo emits the items in list order followed by the unknown fields.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoListMessage extends AbstractMessage {
    public static final MessageParser PARSER = new MessageParser(11);
    public static final ProtoListMessage DEFAULT_INSTANCE = new ProtoListMessage();
    public List items;
    public byte memoizedIsInitialized = -1;
    public int memoizedSize = -1;
    public final UnknownFieldBytes unknownFields;

    static {
        // The no-argument constructor leaves items unset, so the shared default instance gets its
        // empty list here.
        DEFAULT_INSTANCE.items = Collections.EMPTY_LIST;
    }

    public ProtoListMessage() {
        this.unknownFields = UnknownFieldBytes.EMPTY;
    }

    public ProtoListMessage(HeaderBuilder headerBuilder) {
        this.unknownFields = headerBuilder.unknownFields;
    }

    public ProtoListMessage(CodedInput codedInput, ListenerRegistry listenerRegistry) {
        try {
            this.items = Collections.EMPTY_LIST;
            ByteCollector unknownFieldsOutput = new ByteCollector();
            CodedStream unknownFieldsStream = CodedStream.newInstance(unknownFieldsOutput, 1);
            boolean done = false;
            boolean itemsMutable = false;
            try {
                while (!done) {
                    int tag = codedInput.readTag();
                    if (tag != 0) {
                        // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2, and
                        // each such tag adds one parsed item.
                        if (tag == 10) {
                            // The list starts as the shared immutable empty list and is replaced
                            // by an ArrayList only at the first item, so a message with no items
                            // allocates no list.
                            if (!itemsMutable) {
                                this.items = new ArrayList<>();
                                itemsMutable = true;
                            }
                            this.items.add(codedInput.readMessage(ItemMessage.PARSER, listenerRegistry));
                            continue;
                        }
                        // Any other tag is copied to the unknown-field stream. A false result from
                        // skipField ends the loop, as does tag 0 at the end of input.
                        if (codedInput.skipField(tag, unknownFieldsStream)) {
                            continue;
                        }
                    }
                    done = true;
                }
            } catch (InvalidMessageException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // This runs even when parsing fails, so the message attached to the exception also
                // holds a read-only list and the unknown fields read so far.
                if (itemsMutable) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    unknownFieldsStream.flush();
                } catch (IOException ignored) {
                    // Unknown fields are kept as far as they were written.
                } finally {
                    this.unknownFields = unknownFieldsOutput.toBytes();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        for (int i = 0; i < this.items.size(); i++) {
            size += CodedStream.computeMessageSize(1, (SerializedMessage) this.items.get(i));
        }
        // Each item's size includes its tag and length prefix, so one item of 3 bytes counts as 5,
        // and with no unknown fields the total is 5. The cache is never cleared, so items must not
        // change after the first call.
        return this.memoizedSize = this.unknownFields.size() + size;
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (!((ItemMessage) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        HeaderBuilder builder = new HeaderBuilder(0);
        builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        HeaderBuilder builder = new HeaderBuilder(0);
        builder.items = Collections.EMPTY_LIST;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(final CodedStream codedStream) {
        // Called for its side effect of filling the size cache before any bytes are written.
        this.getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            codedStream.writeMessage(1, (SerializedMessage) this.items.get(i));
        }
        codedStream.writeUnknownFields(this.unknownFields);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
