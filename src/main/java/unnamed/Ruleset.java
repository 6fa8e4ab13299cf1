/*
 * Protocol-buffer message with three optional sub-messages, header (field 1), options (field 2)
 * and config (field 3), a repeated list of Option entries (field 4), extensions and unknown
 * fields. The parsing constructor reads tags until end of input, merges a repeated singular field
 * into its earlier value, and freezes the list and unknown bytes in a finally block, so a partly
 * parsed message stays consistent when attached to a thrown ParseException2. bitField0 records
 * which optional fields are present, and isInitialized and getSerializedSize memoize their
 * results.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Ruleset extends GeneratedMessageBase
{
    /**
     * Presence bits: 0x1 header, 0x2 options, 0x4 config; each field is written and sized only
     * when its bit is set.
     */
    public int bitField0;
    public StringTable header;
    public NodeTable options;
    public Config2 config;
    public List entries;
    /**
     * -1 means not yet computed, 0 false and 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize caches the byte count.
     */
    public int memoizedSize;
    public static final Ruleset DEFAULT_INSTANCE;
    public static final MessageParser PARSER;
    public final UnknownFieldSet unknownFields;
    
    public Ruleset(final CodedInput input, final ListenerRegistry registry) throws ParseException2 {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        // Each field starts at its default instance or an empty list, so an absent field reads as
        // that default.
        this.header = StringTable.DEFAULT_INSTANCE;
        this.options = NodeTable.DEFAULT_INSTANCE;
        this.config = Config2.DEFAULT_INSTANCE;
        this.entries = Collections.emptyList();
        final ByteOutput byteOutput = new ByteOutput();
        // Unrecognized fields are copied through this stream into byteOutput and become
        // unknownFields.
        final CodedStream codedStream = CodedStream.newInstance(byteOutput, 1);
        boolean done = false;
        int mutableBits = 0;
        try {
            while (!done) {
                try {
                    // A tag is (field number << 3) | wire type, so 10, 18, 26 and 34 are fields 1
                    // to 4 as length-delimited messages, and 0 means end of input.
                    final int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            HeaderBuilder headerBuilder = null;
                            // A second occurrence of field 1 is merged into the first: the old
                            // value seeds a builder, the new one is merged on top, and the built
                            // result replaces both.
                            if ((this.bitField0 & 0x1) == 0x1) {
                                final StringTable header = this.header;
                                // getClass() throws a NullPointerException here if the field is
                                // null.
                                header.getClass();
                                headerBuilder = new HeaderBuilder(3);
                                headerBuilder.contents = FieldType2.EMPTY;
                                headerBuilder.mergeHeader(header);
                            }
                            this.header = (StringTable)input.readMessage(StringTable.PARSER, registry);
                            if (headerBuilder != null) {
                                headerBuilder.mergeHeader(this.header);
                                this.header = headerBuilder.buildHeader();
                            }
                            this.bitField0 |= 0x1;
                            continue;
                        }
                        if (tag == 18) {
                            HeaderBuilder optionsBuilder = null;
                            if ((this.bitField0 & 0x2) == 0x2) {
                                final NodeTable options = this.options;
                                options.getClass();
                                optionsBuilder = new HeaderBuilder(1);
                                optionsBuilder.contents = Collections.EMPTY_LIST;
                                optionsBuilder.mergeOptions(options);
                            }
                            this.options = (NodeTable)input.readMessage(NodeTable.PARSER, registry);
                            if (optionsBuilder != null) {
                                optionsBuilder.mergeOptions(this.options);
                                this.options = optionsBuilder.buildOptions();
                            }
                            this.bitField0 |= 0x2;
                            continue;
                        }
                        if (tag == 26) {
                            ConfigBuilder configBuilder = null;
                            if ((this.bitField0 & 0x4) == 0x4) {
                                final Config2 config = this.config;
                                config.getClass();
                                configBuilder = ConfigBuilder.create();
                                configBuilder.mergeFromImpl(config);
                            }
                            this.config = (Config2)input.readMessage(Config2.PARSER, registry);
                            if (configBuilder != null) {
                                configBuilder.mergeFromImpl(this.config);
                                this.config = configBuilder.buildPartial();
                            }
                            this.bitField0 |= 0x4;
                            continue;
                        }
                        if (tag == 34) {
                            // mutableBits records that entries has been swapped from the shared
                            // empty list to a fresh ArrayList, so the list is allocated only for
                            // the first entry.
                            if ((mutableBits & 0x8) != 0x8) {
                                this.entries = new ArrayList();
                                mutableBits |= 0x8;
                            }
                            this.entries.add(input.readMessage(Option.PARSER, registry));
                            continue;
                        }
                        // When the unknown-field handler returns false, the loop ends just as it
                        // does for tag 0.
                        if (parseUnknownField(input, codedStream, registry, tag)) {
                            continue;
                        }
                    }
                    done = true;
                }
                catch (final ParseException2 e) {
                    // The partial message travels with the exception, so a caller can see what was
                    // read before the failure.
                    e.unfinishedMessage = this;
                    throw e;
                }
                catch (final IOException e) {
                    // I/O failures are rewrapped as ParseException2 with the same message, also
                    // carrying the partial message.
                    final ParseException2 wrapped = new ParseException2(e.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            }
        }
        finally {
            if ((mutableBits & 0x8) == 0x8) {
                // The list is frozen only when this parse created it; otherwise entries is still
                // the empty list it started as.
                this.entries = Collections.unmodifiableList(this.entries);
            }
            try {
                // Flush errors are ignored, and the inner finally sets the final unknownFields
                // field on every path.
                codedStream.flush();
            }
            catch (final IOException ex) {
            }
            finally {
                this.unknownFields = byteOutput.toByteString();
            }
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public final MessageBuilder5 newBuilderForType() {
        return MessageBuilder4.create();
    }
    
    @Override
    public final MessageBuilder5 toBuilder() {
        // Copies this message's fields into a fresh builder.
        final MessageBuilder4 builder = MessageBuilder4.create();
        builder.mergeFrom(this);
        return builder;
    }
    
    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Ruleset.DEFAULT_INSTANCE;
    }
    
    @Override
    public final boolean isInitialized() {
        final byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        // Only optional sub-messages that are present are checked, and the header is not checked
        // at all; every entry and the extensions must be initialized too.
        if ((0x2 == (this.bitField0 & 0x2) && !this.options.isInitialized()) || (0x4 == (this.bitField0 & 0x4) && !this.config.isInitialized())) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            if (!((Option)this.entries.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        if (!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final int getSerializedSize() {
        // Sums each present field's tagged, length-prefixed size, every entry, the extensions and
        // the raw unknown bytes, then caches the total.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            total = CodedStream.computeMessageSize(1, this.header) + 0;
        }
        if (0x2 == (this.bitField0 & 0x2)) {
            total += CodedStream.computeMessageSize(2, this.options);
        }
        if (0x4 == (this.bitField0 & 0x4)) {
            total += CodedStream.computeMessageSize(3, this.config);
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            total += CodedStream.computeMessageSize(4, (MessageLite)this.entries.get(i));
        }
        size = total + this.extensionsSerializedSize() + this.unknownFields.size();
        return this.memoizedSize = size;
    }
    
    @Override
    public final void writeTo(final CodedStream codedStream) {
        // Sizes are computed and cached before writing, as the length prefixes of nested messages
        // depend on them.
        this.getSerializedSize();
        // Extensions are written through this tracker after field 4, with the limit 200, and
        // before the unknown bytes.
        final AnalyticsTracker analyticsTracker = new AnalyticsTracker(this);
        if ((this.bitField0 & 0x1) == 0x1) {
            codedStream.writeMessage(1, this.header);
        }
        if (0x2 == (this.bitField0 & 0x2)) {
            codedStream.writeMessage(2, this.options);
        }
        if (0x4 == (this.bitField0 & 0x4)) {
            codedStream.writeMessage(3, this.config);
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            codedStream.writeMessage(4, (MessageLite)this.entries.get(i));
        }
        analyticsTracker.writeFieldsUntil(200, codedStream);
        // Unknown fields go last, byte for byte as they were read.
        codedStream.writeRawBytes(this.unknownFields);
    }
    
    /**
     * Used for the default instance, whose fields the static block fills.
     */
    public Ruleset() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.EMPTY;
    }
    
    /**
     * Builder path: the superclass constructor takes the builder's state, and unknown fields come
     * from the builder.
     */
    public Ruleset(final MessageBuilder4 messageBuilder4) {
        super(messageBuilder4);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = messageBuilder4.unknownFields;
    }
    
    static {
        // The parser is created first, then the default instance gets each sub-message's default
        // and an empty list, matching the parsing constructor's starting values.
        PARSER = new MessageParser(17);
        (DEFAULT_INSTANCE = new Ruleset()).header = StringTable.DEFAULT_INSTANCE;
        Ruleset.DEFAULT_INSTANCE.options = NodeTable.DEFAULT_INSTANCE;
        Ruleset.DEFAULT_INSTANCE.config = Config2.DEFAULT_INSTANCE;
        Ruleset.DEFAULT_INSTANCE.entries = Collections.emptyList();
    }
}
