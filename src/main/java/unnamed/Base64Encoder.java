/*
 * Encodes bytes with a 64-character alphabet. Each full group of three bytes becomes four
 * characters, and any one or two leftover bytes are handed to the inherited encodeTail.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.IOException;

public final class Base64Encoder
extends BaseEncoder {
    public Base64Encoder(String name, String alphabetChars) {
        super(new BaseEncoding(name, alphabetChars.toCharArray()), Character.valueOf('='));
        // The superclass is built first, with '=' as its second argument; only then is the
        // alphabet checked to hold exactly 64 characters.
        Preconditions.checkArgument(alphabetChars.length() == 64);
    }

    @Override
    public final void encode(StringBuilder builder, byte[] bytes, int length) throws IOException {
        int chunk;
        int remaining = bytes.length;
        // Requires 0 ≤ length ≤ bytes.length; only the first length bytes are encoded.
        Preconditions.checkPositionIndexes(0, length, remaining);
        int offset = 0;
        // Every three input bytes become four alphabet characters.
        for (remaining = length; remaining >= 3; remaining -= 3) {
            chunk = bytes[offset];
            int next = offset + 1;
            // For the bytes 0x4D 0x61 0x6E the chunk is 0x4D616E, whose four 6-bit groups index
            // the alphabet at 19, 22, 5 and 46.
            chunk = (chunk & 255) << 16 | (bytes[next] & 255) << 8 | bytes[next + 1] & 255;
            BaseEncoding baseEncoding = this.encoding;
            char[] leadChars = baseEncoding.alphabet;
            char[] tailChars = baseEncoding.alphabet;
            builder.append(leadChars[chunk >>> 18]);
            builder.append(tailChars[chunk >>> 12 & 63]);
            builder.append(tailChars[chunk >>> 6 & 63]);
            builder.append(tailChars[chunk & 63]);
            offset += 3;
        }
        if (offset < length) {
            this.encodeTail(builder, bytes, offset, length - offset);
        }
    }
}
