/*
 * Protocol buffer message holding one repeated field of NodeEntry messages under field number 1.
 * The parsing constructor reads tags until end of input, collecting field-1 entries and copying
 * every other field into an unknown-field buffer. Whether parsing succeeds or fails, the list is
 * frozen and the unknown fields are built. Serialized size and initialization are computed once
 * and cached in memo fields. writeTo emits the items and then the unknown fields.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends GeneratedMessage {
    public static final MessageParser PARSER = new MessageParser(19);
    public static final ListMessage DEFAULT_INSTANCE = new ListMessage();
    /**
     * -1 means not yet computed, 1 means initialized, 0 means not initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs; it is never reset afterwards.
     */
    public int memoizedSize = -1;
    public final UnknownFieldSet unknownFields;
    public List items;

    public ListMessage(CodedInput codedInput, ListenerRegistry listenerRegistry) throws ProtoParseException {
        // Starts as the shared empty list; a fresh ArrayList is made only when the first item
        // arrives.
        this.items = Collections.EMPTY_LIST;
        ByteOutput output = new ByteOutput();
        // Skipped fields are written through this stream into output, which later becomes the
        // unknown fields.
        CodedStream stream = CodedStream.newInstance(output, 1);
        boolean done = false;
        boolean itemsMutable = false;
        try {
            while (!done) {
                int readTag = codedInput.readTag();
                // Tag 0 marks end of input and ends the loop, as does any tag that skipField
                // reports it did not skip.
                if (readTag != 0) {
                    // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
                    if (readTag == 10) {
                        if (!itemsMutable) {
                            this.items = new ArrayList();
                            itemsMutable = true;
                        }
                        this.items.add(codedInput.readMessage(NodeEntry.DEFAULT_PARSER, listenerRegistry));
                        continue;
                    }
                    if (codedInput.skipField(readTag, stream)) {
                        continue;
                    }
                }
                done = true;
            }
        } catch (ProtoParseException e) {
            // Attaches the partly filled message so a caller can keep what was read before the
            // failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // I/O errors are rethrown as parse errors that carry the same partial message.
            ProtoParseException parseException = new ProtoParseException(e.getMessage());
            parseException.unfinishedMessage = this;
            throw parseException;
        } finally {
            // Runs on every exit, so even a partial message attached to an exception holds an
            // unmodifiable list.
            if (itemsMutable) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                // A flush failure is ignored, and unknown fields are still built from whatever
                // reached output.
                stream.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = output.buildUnknownFields();
            }
        }
    }

    @Override
    public final AbstractBuilder newBuilder() {
        HeaderBuilder headerBuilder = new HeaderBuilder(1);
        headerBuilder.items = Collections.EMPTY_LIST;
        return headerBuilder;
    }

    @Override
    public final AbstractBuilder toBuilder() {
        // Same starting state as newBuilder, then this message's contents are merged in.
        HeaderBuilder headerBuilder = new HeaderBuilder(1);
        headerBuilder.items = Collections.EMPTY_LIST;
        headerBuilder.mergeFrom(this);
        return headerBuilder;
    }

    static {
        // The no-argument constructor leaves items null, so the default instance gets the empty
        // list here, after DEFAULT_INSTANCE is created.
        DEFAULT_INSTANCE.items = Collections.EMPTY_LIST;
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Each item costs tag plus length prefix plus body. Two items with 3- and 5-byte bodies
        // give (1+1+3)+(1+1+5) = 12 bytes before unknown fields are added.
        int index = 0;
        int itemsSize = 0;
        while (index < this.items.size()) {
            index++;
            itemsSize += CodedStream.computeMessageSize(1, (ProtoMessage) this.items.get(index - 1));
        }
        int size = this.unknownFields.size() + itemsSize;
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // One uninitialized entry makes the whole message uninitialized, and the result is cached
        // in both cases.
        int index = 0;
        while (index < this.items.size()) {
            index++;
            if (!((NodeEntry) this.items.get(index - 1)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedStream codedStream) throws IOException {
        // Fills memoizedSize before writing; the returned value itself is not used here.
        getSerializedSize();
        int index = 0;
        while (index < this.items.size()) {
            index++;
            codedStream.writeMessage(1, (ProtoMessage) this.items.get(index - 1));
        }
        codedStream.writeUnknownFields(this.unknownFields);
    }

    public ListMessage() {
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    /**
     * Copies only the builder's unknown fields; this constructor does not set items.
     */
    public ListMessage(HeaderBuilder headerBuilder) {
        this.unknownFields = headerBuilder.unknownFields;
    }
}
