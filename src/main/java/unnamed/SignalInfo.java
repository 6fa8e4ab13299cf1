/*
 * Immutable value holding a name, code and address, with field-wise equality, a matching hash and
 * a readable toString.
 */
package unnamed;

public final class SignalInfo extends Signal {
    public final String name;
    public final String code;
    public final long address;

    /**
     * The constructor takes name, address, code, which differs from the field order.
     */
    public SignalInfo(String name, long address, String code) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Signal) {
            SignalInfo signal = (SignalInfo) object;
            return this.name.equals(signal.name) &&
                    this.code.equals(signal.code) &&
                    this.address == signal.address;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash chains name, then code, then address folded to 32 bits by XOR of its halves;
        // e.g. address 0x100000001 folds to 0.
        int hash = ((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode();
        long address = this.address;
        return ((int) ((address >>> 32) ^ address)) ^ (hash * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Signal{name=").append(this.name).append(", code=").append(this.code)
                .append(", address=");
        return BuilderUtils.appendAndBuild(this.address, "}", builder);
    }
}
