/*
 * Protocol-buffer message with an int32 typeId as field 1 and a bytes payload as field 2, both
 * required, plus unknown fields kept as raw bytes. It is parsed from a CodedInput one field at a
 * time, sized with a cached result, and written back as the present known fields followed by the
 * unknown bytes.
 */
package unnamed;

import java.io.IOException;

public final class ProtoBlockMessage extends ProtoMessage {
    public static final MessageParser DEFAULT_PARSER = new MessageParser(9);
    public static final ProtoBlockMessage DEFAULT_INSTANCE = new ProtoBlockMessage();

    public ByteSlice payload;

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Stays -1 until getSerializedSize first runs; the first result is reused after that.
     */
    public int memoizedSerializedSize = -1;

    public final ImmutableBytes unknownFields;

    public int typeId;
    /**
     * Bit value 1 marks typeId as present and bit value 2 marks payload; only marked fields are
     * sized and written.
     */
    public int bitField0;

    static {
        // The no-arg constructor leaves payload null, so the default instance gets an empty one
        // here.
        DEFAULT_INSTANCE.typeId = 0;
        DEFAULT_INSTANCE.payload = ImmutableBytes.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        int computeInt32Size;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        if ((this.bitField0 & 1) != 1) {
            computeInt32Size = 0;
        } else {
            computeInt32Size = CodedStream.computeInt32Size(1, this.typeId);
        }
        if ((this.bitField0 & 2) == 2) {
            // Example: a 5-byte payload costs 1 tag byte, 1 length byte and 5 data bytes, 7 in
            // all.
            computeInt32Size += CodedStream.computeRawVarint32Size(this.payload.size()) + this.payload.size() + CodedStream.computeTagSize(2);
        }
        int bytesSizeCalc = this.unknownFields.size() + computeInt32Size;
        this.memoizedSerializedSize = bytesSizeCalc;
        return bytesSizeCalc;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Both fields must be present, and the answer is cached so later calls only read the byte.
        int bits = this.bitField0;
        if ((bits & 1) != 1) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if ((bits & 2) != 2) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        ProtoBlockMessageBuilder builder = new ProtoBlockMessageBuilder(1);
        builder.payload = ImmutableBytes.EMPTY;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        ProtoBlockMessageBuilder builder = new ProtoBlockMessageBuilder(1);
        builder.payload = ImmutableBytes.EMPTY;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedStream output) throws IOException {
        // Called for its side effect of filling the size cache before writing.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.typeId);
        }
        if ((this.bitField0 & 2) == 2) {
            // Wire type 2 is length-delimited, so a length varint comes before the raw bytes,
            // which matches the size count.
            output.writeTag(2, 2);
            output.writeRawVarint32(this.payload.size());
            output.writeRawBytes(this.payload);
        }
        // Unknown fields are written last, after the known ones.
        output.writeRawBytes(this.unknownFields);
    }

    public ProtoBlockMessage(ProtoBlockMessageBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    public ProtoBlockMessage(CodedInput codedInput) throws MessageParseException {
        this.typeId = 0;
        this.payload = ImmutableBytes.EMPTY;
        ByteOutput byteOutput = new ByteOutput();
        // Unrecognised fields are copied into byteOutput as they are skipped.
        CodedStream unknownFieldsOutput = CodedStream.newInstance(byteOutput, 1);
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInput.readTag();
                    // A zero tag ends the input.
                    if (tag != 0) {
                        // Tag 8 is field 1 with wire type 0, a varint (1 << 3 | 0).
                        if (tag != 8) {
                            // Tag 18 is field 2 with wire type 2, length-delimited (2 << 3 | 2).
                            if (tag != 18) {
                                // A false return ends parsing, as happens on an end-group tag.
                                if (!codedInput.skipField(tag, unknownFieldsOutput)) {
                                    done = true;
                                }
                            } else {
                                this.bitField0 |= 2;
                                this.payload = codedInput.readBytes();
                            }
                        } else {
                            this.bitField0 |= 1;
                            this.typeId = codedInput.readInt32();
                        }
                    } else {
                        done = true;
                    }
                } catch (MessageParseException parseException) {
                    // The partly filled message is attached to the exception before it is
                    // rethrown.
                    parseException.unfinishedMessage = this;
                    throw parseException;
                } catch (IOException ioException) {
                    MessageParseException parseException = new MessageParseException(ioException.getMessage());
                    parseException.unfinishedMessage = this;
                    throw parseException;
                }
            } catch (Throwable throwable) {
                // On any failure the unknown bytes read so far are still saved into unknownFields
                // before the exception is rethrown.
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = byteOutput.toBytes();
                }
                throw throwable;
            }
        }
        try {
            unknownFieldsOutput.flush();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = byteOutput.toBytes();
        }
    }

    public ProtoBlockMessage() {
        this.unknownFields = ImmutableBytes.EMPTY;
    }
}
