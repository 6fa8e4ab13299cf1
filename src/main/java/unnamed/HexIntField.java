package unnamed;

/**
 * Field that writes a value's hash code in hex format.
 */
public final class HexIntField extends ProtoField {
    public HexIntField(FieldCodec encoder, int tag) {
        super(encoder, tag);
    }

    @Override
    public final void writeField(ProtoWriter writer, Object field) {
        // Only hashCode is written, so values with equal hashes encode identically; a null field
        // throws NullPointerException.
        writer.write(field.hashCode(), ByteFormat.HEX, (FieldCodec) encoder);
    }
}
