/*
 * Hand-built instance of the annotation type ibd with a chosen tag; the encoding is always
 * gbd.DEFAULT.
 */
package unnamed;

public final class ProtobufTagAnnotation implements ibd {
    public final int tag;

    public ProtobufTagAnnotation(int i) {
        this.tag = i;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return ibd.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Accepts any ibd, including other implementations, and compares tag and encoding as
        // members.
        if (!(obj instanceof ibd)) {
            return false;
        }
        ibd other = (ibd) obj;
        return this.tag == other.tag() && gbd.DEFAULT.equals(other.intEncoding());
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // Sum of one term per member, each XORed with a fixed constant, so equal tags give equal
        // hashes.
        return (gbd.DEFAULT.hashCode() ^ 0x79ad669e) + (this.tag ^ 0xde0d66);
    }

    @Override // unnamed.ibd
    public final gbd intEncoding() {
        return gbd.DEFAULT;
    }

    @Override // unnamed.ibd
    public final int tag() {
        return this.tag;
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + gbd.DEFAULT + ")";
    }
}
