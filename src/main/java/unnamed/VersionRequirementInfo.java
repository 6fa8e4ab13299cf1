/*
 * Protocol-buffer style message describing a version requirement: major, minor and patch numbers,
 * flags, a severity and a version kind, each with a presence bit. The stream constructor parses
 * fields 1 to 6, keeps unrecognized fields and enum numbers as raw bytes in unknownFields, and
 * attaches itself to any parse error. getSerializedSize caches the encoded length, and writeTo
 * emits the present fields in field order followed by the unknown bytes.
 */
package unnamed;

import java.io.IOException;

public final class VersionRequirementInfo extends BaseMessage
{
    public static final MessageParser PARSER;
    public static final VersionRequirementInfo DEFAULT_INSTANCE;
    /**
     * For both cached fields, -1 means not yet computed; isInitialized stores 1 after its first
     * check.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final UnknownFieldSet unknownFields;
    public int versionFlags;
    public int versionMajor;
    public int versionMinor;
    public int versionPatch;
    public RequirementLevel severity_;
    /**
     * Presence bits: 0x1 major, 0x2 minor, 0x4 severity, 0x8 patch, 0x10 flags, 0x20 kind. Only
     * fields with their bit set are sized and written.
     */
    public int bitField0_;
    public VersionType versionKind_;
    
    static {
        // The default instance has every number 0, severity ERROR and kind LANGUAGE_VERSION, with
        // no presence bits set.
        PARSER = new MessageParser(28);
        (DEFAULT_INSTANCE = new VersionRequirementInfo()).versionMajor = 0;
        VersionRequirementInfo.DEFAULT_INSTANCE.versionMinor = 0;
        VersionRequirementInfo.DEFAULT_INSTANCE.severity_ = RequirementLevel.ERROR;
        VersionRequirementInfo.DEFAULT_INSTANCE.versionPatch = 0;
        VersionRequirementInfo.DEFAULT_INSTANCE.versionFlags = 0;
        VersionRequirementInfo.DEFAULT_INSTANCE.versionKind_ = VersionType.LANGUAGE_VERSION;
    }
    
    public VersionRequirementInfo() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.EMPTY;
    }
    
    /**
     * Resets every field to the default instance's values first, so fields missing from the input
     * read the same as on the default instance.
     */
    public VersionRequirementInfo(final CodedInput codedInput) {
        try {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.versionMajor = 0;
            this.versionMinor = 0;
            this.severity_ = RequirementLevel.ERROR;
            this.versionPatch = 0;
            this.versionFlags = 0;
            this.versionKind_ = VersionType.LANGUAGE_VERSION;
            // Unrecognized data is written through stream into output and becomes unknownFields
            // once parsing ends or fails.
            final ByteOutput output = new ByteOutput();
            final CodedStream stream = CodedStream.newInstance(output, 1);
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        // Declares the checked exception caught below.
                        if (false) {
                            throw (ParseException2)null;
                        }
                        // Each tag is the field number shifted left by three with the wire type in
                        // the low bits, so varint fields 1 to 6 arrive as 8, 16, 24, 32, 40 and
                        // 48. Tag 0 marks the end of input.
                        final int tag = codedInput.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 16) {
                                    if (tag != 24) {
                                        if (tag != 32) {
                                            if (tag != 40) {
                                                if (tag != 48) {
                                                    // Any other tag is copied into the unknown-field
                                                    // stream, and parsing stops when skipField returns
                                                    // false.
                                                    if (!codedInput.skipField(tag, stream)) {
                                                        done = 1;
                                                    }
                                                }
                                                else {
                                                    // Field 6 maps 0, 1 and 2 to LANGUAGE_VERSION,
                                                    // COMPILER_VERSION and API_VERSION.
                                                    final int value = codedInput.readInt32();
                                                    VersionType versionType = null;
                                                    if (value != 0) {
                                                        if (value != 1) {
                                                            if (value == 2) {
                                                                versionType = VersionType.API_VERSION;
                                                            }
                                                        }
                                                        else {
                                                            versionType = VersionType.COMPILER_VERSION;
                                                        }
                                                    }
                                                    else {
                                                        versionType = VersionType.LANGUAGE_VERSION;
                                                    }
                                                    if (versionType == null) {
                                                        // An unrecognized number such as 7 is re-encoded as
                                                        // tag 48 followed by 7 into the unknown fields, so a
                                                        // later writeTo keeps it, while versionKind_ and bit
                                                        // 0x20 stay as they were.
                                                        stream.writeRawVarint32(tag);
                                                        stream.writeRawVarint32(value);
                                                    }
                                                    else {
                                                        this.bitField0_ |= 0x20;
                                                        this.versionKind_ = versionType;
                                                    }
                                                }
                                            }
                                            else {
                                                this.bitField0_ |= 0x10;
                                                this.versionFlags = codedInput.readInt32();
                                            }
                                        }
                                        else {
                                            this.bitField0_ |= 0x8;
                                            this.versionPatch = codedInput.readInt32();
                                        }
                                    }
                                    else {
                                        // Field 3 maps 0 to WARNING, 1 to ERROR and 2 to HIDDEN.
                                        // An absent field keeps the ERROR default, which differs
                                        // from an explicit 0.
                                        final int value2 = codedInput.readInt32();
                                        RequirementLevel severity = null;
                                        if (value2 != 0) {
                                            if (value2 != 1) {
                                                if (value2 == 2) {
                                                    severity = RequirementLevel.HIDDEN;
                                                }
                                            }
                                            else {
                                                severity = RequirementLevel.ERROR;
                                            }
                                        }
                                        else {
                                            severity = RequirementLevel.WARNING;
                                        }
                                        if (severity == null) {
                                            // An unrecognized severity is kept the same way, as
                                            // tag 24 followed by its number, and severity_ and bit
                                            // 0x4 are left unchanged.
                                            stream.writeRawVarint32(tag);
                                            stream.writeRawVarint32(value2);
                                        }
                                        else {
                                            this.bitField0_ |= 0x4;
                                            this.severity_ = severity;
                                        }
                                    }
                                }
                                else {
                                    this.bitField0_ |= 0x2;
                                    this.versionMinor = codedInput.readInt32();
                                }
                            }
                            else {
                                this.bitField0_ |= 0x1;
                                // A field that appears more than once ends with its last value,
                                // since each read simply assigns.
                                this.versionMajor = codedInput.readInt32();
                            }
                        }
                        else {
                            done = 1;
                        }
                    }
                    catch (final ParseException2 ac) {
                        // The partly filled message travels on the exception so the caller can see
                        // what was read before the error.
                        ac.unfinishedMessage = this;
                        throw ac;
                    }
                    catch (final IOException ex) {
                        // An I/O failure becomes a ParseException2 with the same message and with
                        // the partial message attached.
                        final ParseException2 ac2 = new ParseException2(ex.getMessage());
                        ac2.unfinishedMessage = this;
                        throw ac2;
                    }
                }
                catch (final Throwable ex) {
                    // Before the error is rethrown, the unknown-field stream is flushed and
                    // unknownFields is captured. A flush IOException is ignored, but the finally
                    // block still sets the field.
                    try {
                        if (false) {
                            throw (IOException)null;
                        }
                        stream.flush();
                    }
                    catch (final IOException ex2) {}
                    finally {
                        this.unknownFields = output.toFieldSet();
                    }
                    throw ex;
                }
            }
            try {
                if (false) {
                    throw (IOException)null;
                }
                // On a normal end the same flush and capture happen, so unknownFields is set on
                // both paths.
                stream.flush();
            }
            catch (final IOException ex3) {}
            finally {
                this.unknownFields = output.toFieldSet();
            }
        }
        catch (final Throwable ex4) {
            // Every throwable, checked or unchecked, is passed out unchanged through
            // rethrowUnchecked.
            throw VersionRequirementInfo.rethrowUnchecked(ex4);
        }
    }
    
    public VersionRequirementInfo(final VersionedMessageBuilder versionedMessageBuilder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Only unknownFields is taken from the builder here, and both cached values start as not
        // computed.
        this.unknownFields = versionedMessageBuilder.unknownFields;
    }
    
    @Override
    public final MessageBuilder5 getParserForType() {
        return VersionedMessageBuilder.newDefault();
    }
    
    @Override
    public final int getSerializedSize() {
        // A cached size other than -1 is returned at once. Changing fields after the first call
        // would leave this cached value stale.
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int r = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // For example, with only versionMajor = 3 present, field 1 takes one tag byte and one
            // value byte, giving 2 plus the length of the unknown bytes.
            r = CodedStream.computeInt32Size(1, this.versionMajor);
        }
        int i = r;
        if ((this.bitField0_ & 0x2) == 0x2) {
            i = r + CodedStream.computeInt32Size(2, this.versionMinor);
        }
        int j = i;
        if ((this.bitField0_ & 0x4) == 0x4) {
            j = i + CodedStream.computeEnumSize(3, this.severity_.value);
        }
        int k = j;
        if ((this.bitField0_ & 0x8) == 0x8) {
            k = j + CodedStream.computeInt32Size(4, this.versionPatch);
        }
        int l = k;
        if ((this.bitField0_ & 0x10) == 0x10) {
            l = k + CodedStream.computeInt32Size(5, this.versionFlags);
        }
        int n = l;
        if ((this.bitField0_ & 0x20) == 0x20) {
            n = l + CodedStream.computeEnumSize(6, this.versionKind_.value);
        }
        // unknownFields.size() adds the raw length of the retained unknown data, which writeTo
        // appends unchanged.
        return this.memoizedSerializedSize = this.unknownFields.size() + n;
    }
    
    @Override
    public final boolean isInitialized() {
        // This message has no required fields, so the check always passes and only records 1.
        if (this.memoizedIsInitialized == 1) {
            return true;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final MessageBuilder5 newBuilderForType() {
        final VersionedMessageBuilder default1 = VersionedMessageBuilder.newDefault();
        // The returned builder starts with a copy of this message's data through mergeFrom, not
        // empty.
        default1.mergeFrom(this);
        return default1;
    }
    
    @Override
    public final void writeTo(final CodedStream codedStream) {
        // Computing the size first fills the cache before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedStream.writeInt32(1, this.versionMajor);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            codedStream.writeInt32(2, this.versionMinor);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            codedStream.writeEnum(3, this.severity_.value);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            codedStream.writeInt32(4, this.versionPatch);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            codedStream.writeInt32(5, this.versionFlags);
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            codedStream.writeEnum(6, this.versionKind_.value);
        }
        // The unknown bytes are written last, after fields 1 to 6 in ascending order.
        codedStream.writeRawBytes(this.unknownFields);
    }
    
    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
