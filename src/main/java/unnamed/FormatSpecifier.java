/*
 * A ProtoField bound to one ByteFormat. Encoding passes the value, the format and the options cast
 * to FieldCodec to the writer's visit. FORMAT_INSTANCES precomputes an unmodifiable map from every
 * ByteFormat to ten default-codec specifiers for indices 0 to 9.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends ProtoField {

    public final ByteFormat formatChar;

    public static final Map FORMAT_INSTANCES = createFormatInstances();

    private static Map createFormatInstances() {
        EnumMap<ByteFormat, FormatSpecifier[]> formatInstances = new EnumMap<>(ByteFormat.class);
        for (ByteFormat byteFormat : ByteFormat.values()) {
            FormatSpecifier[] values = new FormatSpecifier[10];
            for (int i = 0; i < 10; i++) {
                values[i] = new FormatSpecifier(i, byteFormat, FieldCodec.DEFAULT);
            }
            formatInstances.put(byteFormat, values);
        }
        return Collections.unmodifiableMap(formatInstances);
    }

    public FormatSpecifier(int i2, ByteFormat formatChar2, FieldCodec flags) {
        super(flags, i2);
        SharedUtils.checkNotNull(formatChar2, "format char");
        this.formatChar = formatChar2;
        // A printf-style pattern is assembled only for non-default flags. It is "%", then the
        // flags appended by the codec, then the format char.
        if (!flags.isDefault()) {
            int charToUse = formatChar2.charCode;
            if (flags.isUpperCase()) {
                // Clearing bit 0x20 turns a lowercase ASCII letter into uppercase. For example,
                // 'x' (0x78) becomes 'X' (0x58).
                charToUse &= 0xffdf;
            }
            char format = (char) charToUse;
            StringBuilder sb = new StringBuilder("%");
            flags.appendTo(sb);
            sb.append(format);
        }

    }

    @Override
    public final void encodeValue(ProtoWriter writer, Object value) {
        writer.visit(value, this.formatChar, (FieldCodec) this.options);
    }
}
