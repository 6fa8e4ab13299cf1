/*
 * Protocol-buffer message holding a line (field 1, int32, default -1), a column (field 2, int32,
 * default 0) and a NodeKind type (field 3, enum, default PACKAGE), with unrecognised fields kept
 * as raw bytes. Parsing fills the fields and their presence bits. getSerializedSize and writeTo
 * handle only present fields followed by the unknown bytes. isInitialized requires only column.
 */
package unnamed;

import java.io.IOException;

public final class ScopeMessage extends ProtoMessage {
    public static final MessageParser DEFAULT_PARSER = new MessageParser(20);
    public static final ScopeMessage DEFAULT_INSTANCE = new ScopeMessage();

    public int column;

    /**
     * -1 means unknown, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Stays -1 until computed, then is reused.
     */
    public int memoizedSerializedSize = -1;

    public int line;

    public NodeKind type;

    public final ImmutableBytes unknownFields;

    /**
     * Presence bits: 1 for line, 2 for column, 4 for type.
     */
    public int bitField0;

    public ScopeMessage() {
        ImmutableBytes unknownFieldSet = ImmutableBytes.EMPTY;
        this.unknownFields = unknownFieldSet;
    }

    public ScopeMessage(ScopeMessageBuilder scopeMessageBuilder) {
        this.unknownFields = scopeMessageBuilder.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        int computeInt32Size;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        if ((this.bitField0 & 1) == 1) {
            computeInt32Size = CodedStream.computeInt32Size(1, this.line);
        } else {
            computeInt32Size = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            computeInt32Size += CodedStream.computeInt32Size(2, this.column);
        }
        if ((this.bitField0 & 4) == 4) {
            computeInt32Size += CodedStream.computeEnumSize(3, this.type.value);
        }
        int bytesSizeCalc = this.unknownFields.size() + computeInt32Size;
        this.memoizedSerializedSize = bytesSizeCalc;
        return bytesSizeCalc;
    }

    public ScopeMessage(CodedInput codedInput) throws MessageParseException {
        // Fields start at their defaults and keep them unless the matching tag appears.
        this.line = -1;
        this.column = 0;
        this.type = NodeKind.PACKAGE;
        ByteOutput byteOutput = new ByteOutput();
        CodedStream unknownFieldsOutput = CodedStream.newInstance(byteOutput, 1);
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInput.readTag();
                    if (tag != 0) {
                        // Tag 8 is field 1 varint (1 << 3), tag 16 is field 2 varint (2 << 3) and
                        // tag 24 is field 3 varint (3 << 3).
                        if (tag != 8) {
                            if (tag != 16) {
                                if (tag != 24) {
                                    if (!codedInput.skipField(tag, unknownFieldsOutput)) {
                                        done = true;
                                    }
                                } else {
                                    int value = codedInput.readInt32();
                                    NodeKind kind = null;
                                    // Wire values map 0 to CLASS, 1 to PACKAGE and 2 to LOCAL; any
                                    // other value gives no kind.
                                    if (value != 0) {
                                        if (value != 1) {
                                            if (value == 2) {
                                                kind = NodeKind.LOCAL;
                                            }
                                        } else {
                                            kind = NodeKind.PACKAGE;
                                        }
                                    } else {
                                        kind = NodeKind.CLASS;
                                    }
                                    if (kind == null) {
                                        // An unrecognised enum number is kept as an unknown field,
                                        // both tag and value, and presence bit 4 stays clear.
                                        // Example: value 7 writes 24 and then 7 into the unknown
                                        // bytes, and type stays PACKAGE.
                                        unknownFieldsOutput.writeRawVarint32(tag);
                                        unknownFieldsOutput.writeRawVarint32(value);
                                    } else {
                                        this.bitField0 |= 4;
                                        this.type = kind;
                                    }
                                }
                            } else {
                                this.bitField0 |= 2;
                                this.column = codedInput.readInt32();
                            }
                        } else {
                            this.bitField0 |= 1;
                            this.line = codedInput.readInt32();
                        }
                    } else {
                        done = true;
                    }
                } catch (MessageParseException parseException) {
                    // The partial message is attached to the exception before it is rethrown; IO
                    // errors are wrapped and handled the same way.
                    parseException.unfinishedMessage = this;
                    throw parseException;
                } catch (IOException ioException) {
                    MessageParseException parseException = new MessageParseException(ioException.getMessage());
                    parseException.unfinishedMessage = this;
                    throw parseException;
                }
            } catch (Throwable throwable) {
                // Unknown bytes read so far are saved even when parsing fails.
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

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Only column is required; line and type may be absent.
        if ((this.bitField0 & 2) != 2) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return ScopeMessageBuilder.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        ScopeMessageBuilder create = ScopeMessageBuilder.create();
        // The new builder has this message merged into it.
        create.mergeFrom(this);
        return create;
    }

    @Override
    public final void writeTo(CodedStream output) throws IOException {
        // Called to fill the size cache before writing.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.line);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(2, this.column);
        }
        if ((this.bitField0 & 4) == 4) {
            // The enum is written as type.value, so a round trip needs NodeKind values to match
            // the numbers decoded in the parsing constructor.
            output.writeEnum(3, this.type.value);
        }
        output.writeRawBytes(this.unknownFields);
    }

    static {
        // The no-arg constructor leaves line at 0 and type null, so the default instance is given
        // its declared defaults here.
        DEFAULT_INSTANCE.line = -1;
        DEFAULT_INSTANCE.column = 0;
        DEFAULT_INSTANCE.type = NodeKind.PACKAGE;
    }
}
