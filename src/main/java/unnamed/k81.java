package unnamed;

import com.google.common.base.Preconditions;
import java.io.IOException;

public final class k81 extends m81 {
    public final char[] f;

    public k81(j81 encoding) {
        super(encoding, null);
        this.f = new char[512];
        char[] chars = encoding.b;
        int cnt = chars.length;
        // The alphabet needs exactly 16 digits, one per nibble value.
        Preconditions.checkArgument(cnt == 16);
        int i = 0;

        // f[b] holds the digit for the high nibble of b, f[b | 0x100] the digit for the low nibble
        while(i < 256) {
            this.f[i] = chars[i >>> 4];
            this.f[i|256] = chars[i & 15];
            ++i;
        }
    }

    @Override
    public final void c(StringBuilder builder, byte[] bytes, int off) throws IOException {
        Preconditions.checkPositionIndexes(0, off, bytes.length);

        for(int i = 0; i < off; ++i) {
            // Masking removes the sign so the index stays within 0..255.
            int b = bytes[i] & 255;
            builder.append(this.f[b]);
            builder.append(this.f[b|256]);
        }

    }
}
