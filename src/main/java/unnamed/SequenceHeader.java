/*
 * Parses an AV1 sequence header from an OBU payload, reading its bit fields in stream order. It
 * keeps the profile, several tool flags, the order-hint width, bit depth, colour fields and chroma
 * subsampling. Fields not kept are still read or skipped to move the reader forward, so every read
 * must stay in sequence: one missing or extra bit shifts every later field. The payload is copied
 * through a read-only view, so the caller's buffer position does not change.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SequenceHeader {

    public final int seqProfile;
    public final boolean reducedStillPictureHeader;
    public final boolean decoderModelInfoPresent;
    public final boolean initialDisplayDelayPresent;
    public final boolean frameIdNumbersPresent;
    public final boolean forceIntegerMv;
    public final boolean forceScreenContentTools;
    /**
     * Width in bits of order hints; 0 when order hints are off or the header is reduced.
     */
    public final int orderHintBits;
    /**
     * True only for profile 2 when the high-bit-depth bit and the following bit are both set.
     */
    public final boolean twelveBit;
    public final boolean monochrome;
    /**
     * All three colour fields are 0 when the stream has no colour description.
     */
    public final byte colorPrimaries;
    public final byte transferCharacteristics;
    public final byte matrixCoefficients;
    public final boolean subsamplingX;
    public final boolean subsamplingY;

    public SequenceHeader(Obu obu) {
        int type = obu.type;
        ByteBuffer buffer = obu.payload;
        // Rejects any OBU whose type is not 1 before anything is read.
        Checks.checkArgument(type == 1);
        int size = buffer.remaining();
        byte[] data = new byte[size];
        // Copies all remaining bytes through a read-only duplicate, leaving the original buffer's
        // position untouched.
        buffer.asReadOnlyBuffer().get(data);
        BitReader bits = new BitReader(data, size);
        int profile = bits.readBits(3);
        this.seqProfile = profile;
        // Skips the single bit after the 3-bit profile.
        bits.skipBit();
        boolean reduced = bits.readBit();
        this.reducedStillPictureHeader = reduced;
        // A reduced header has only one 5-bit value here, read and discarded, and none of the
        // blocks handled in the other branch.
        if (reduced) {
            bits.readBits(5);
            this.decoderModelInfoPresent = false;
            this.initialDisplayDelayPresent = false;
        } else {
            int bufferDelayLength = 0;
            // When this flag is set, 64 bits are skipped, then an optional variable-length value,
            // then the decoder-model flag is read.
            if (bits.readBit()) {
                bits.skipBits(64);
                if (bits.readBit()) {
                    // Leading zeros of a variable-length value.
                    int leadingZeros = 0;
                    // With n zero bits before the terminating 1, n more bits follow and are
                    // skipped; for example, bits 0 0 1 give n = 2 and skip 2 bits. At 32 or more
                    // zeros, nothing further is skipped.
                    while (!bits.readBit()) {
                        leadingZeros++;
                    }
                    if (leadingZeros < 32) {
                        bits.skipBits(leadingZeros);
                    }
                }
                boolean decoderModel = bits.readBit();
                this.decoderModelInfoPresent = decoderModel;
                if (decoderModel) {
                    // Stores the 5-bit field plus one, the width used later for each operating
                    // point's delay fields. A field of 4 gives 5, so 2 × 5 + 1 = 11 bits are
                    // skipped there.
                    bufferDelayLength = bits.readBits(5) + 1;
                    bits.skipBits(42);
                }
            } else {
                this.decoderModelInfoPresent = false;
            }
            this.initialDisplayDelayPresent = bits.readBit();
            // The 5-bit count is one less than the number of operating points, so the loop runs
            // operatingPoints + 1 times; 0 means one point.
            int operatingPoints = bits.readBits(5);
            for (int point = 0; point <= operatingPoints; point++) {
                bits.skipBits(12);
                if (point == 0) {
                    // A 5-bit value above 7 is followed by one extra bit. Point 0 reads it and
                    // later points skip it, which moves the reader the same way.
                    if (bits.readBits(5) > 7) {
                        bits.readBit();
                    }
                } else if (bits.readBits(5) > 7) {
                    bits.skipBit();
                }
                // Only with a decoder model present does each point carry this flag; when it is
                // set, 2 × bufferDelayLength + 1 bits follow.
                if (this.decoderModelInfoPresent && bits.readBit()) {
                    bits.skipBits(2 * bufferDelayLength + 1);
                }
                // Likewise, a 4-bit value follows when initial display delay is present and this
                // point's flag is set.
                if (this.initialDisplayDelayPresent && bits.readBit()) {
                    if (point == 0) {
                        bits.readBits(4);
                    } else {
                        bits.skipBits(4);
                    }
                }
            }
        }
        // The two 4-bit counts give the sizes, minus one, of the width and height fields that
        // follow; those values are skipped. For example, widthBits 10 skips 11 bits.
        int widthBits = bits.readBits(4);
        int heightBits = bits.readBits(4);
        bits.skipBits(widthBits + 1);
        bits.skipBits(heightBits + 1);
        // Reduced headers have no frame-id flag, so it is false.
        if (!this.reducedStillPictureHeader) {
            this.frameIdNumbersPresent = bits.readBit();
        } else {
            this.frameIdNumbersPresent = false;
        }
        if (this.frameIdNumbersPresent) {
            // When the frame-id flag is set, two fields of 4 and 3 bits follow and are skipped.
            bits.skipBits(4);
            bits.skipBits(3);
        }
        // Three bits here are not kept.
        bits.skipBits(3);
        if (this.reducedStillPictureHeader) {
            // Reduced headers fix both force flags to true and turn order hints off.
            this.forceIntegerMv = true;
            this.forceScreenContentTools = true;
            this.orderHintBits = 0;
        } else {
            // Four bits are skipped, then the order-hint flag is read; when that flag is set, two
            // more bits follow.
            bits.skipBits(4);
            boolean orderHint = bits.readBit();
            if (orderHint) {
                bits.skipBits(2);
            }
            // A set selection bit forces screen content tools on without reading a value;
            // otherwise the next bit holds the value.
            if (bits.readBit()) {
                this.forceScreenContentTools = true;
            } else {
                this.forceScreenContentTools = bits.readBit();
            }
            if (this.forceScreenContentTools) {
                // Integer motion vectors use the same select-then-value pattern, but only when
                // screen content tools are forced; otherwise they default to true without a read.
                if (bits.readBit()) {
                    this.forceIntegerMv = true;
                } else {
                    this.forceIntegerMv = bits.readBit();
                }
            } else {
                this.forceIntegerMv = true;
            }
            if (orderHint) {
                // The 3-bit field stores the width minus one, so 0 to 7 gives 1 to 8 bits.
                this.orderHintBits = bits.readBits(3) + 1;
            } else {
                this.orderHintBits = 0;
            }
        }
        // Three more bits are skipped before the bit-depth flag.
        bits.skipBits(3);
        boolean highBitDepth = bits.readBit();
        // The twelve-bit flag exists only for profile 2 with high bit depth set.
        if (profile != 2 || !highBitDepth) {
            this.twelveBit = false;
        } else {
            this.twelveBit = bits.readBit();
        }
        // Profile 1 has no monochrome flag and is never monochrome.
        if (profile != 1) {
            this.monochrome = bits.readBit();
        } else {
            this.monochrome = false;
        }
        // When the colour-description flag is set, three 8-bit values follow; otherwise all three
        // stay 0.
        if (bits.readBit()) {
            this.colorPrimaries = (byte) bits.readBits(8);
            this.transferCharacteristics = (byte) bits.readBits(8);
            this.matrixCoefficients = (byte) bits.readBits(8);
        } else {
            this.colorPrimaries = 0;
            this.transferCharacteristics = 0;
            this.matrixCoefficients = 0;
        }
        if (this.monochrome) {
            // Monochrome streams skip one bit and have subsampling off on both axes.
            bits.skipBit();
            this.subsamplingX = false;
            this.subsamplingY = false;
        } else if (this.colorPrimaries == 1 && this.transferCharacteristics == 13 && this.matrixCoefficients == 0) {
            // For the colour triple 1, 13, 0, no bit is read here and subsampling is off on both
            // axes.
            this.subsamplingX = false;
            this.subsamplingY = false;
        } else {
            // Other cases skip one bit, then choose subsampling by profile: profile 0 subsamples
            // both axes and profile 1 neither. Any other profile reads the flags only when
            // twelveBit, and otherwise subsamples horizontally only.
            bits.skipBit();
            if (profile == 0) {
                this.subsamplingX = true;
                this.subsamplingY = true;
            } else if (profile == 1) {
                this.subsamplingX = false;
                this.subsamplingY = false;
            } else if (this.twelveBit) {
                this.subsamplingX = bits.readBit();
                if (this.subsamplingX) {
                    this.subsamplingY = bits.readBit();
                } else {
                    this.subsamplingY = false;
                }
            } else {
                this.subsamplingX = true;
                this.subsamplingY = false;
            }
            if (this.subsamplingX && this.subsamplingY) {
                // When both axes are subsampled, a 2-bit value follows and is discarded.
                bits.readBits(2);
            }
        }
        // One final bit is skipped; nothing after it in the payload is parsed.
        bits.skipBit();
    }
}
