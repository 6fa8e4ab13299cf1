package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Serializable {
    public final Object instance;

    public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof ConstantSupplier)) {
            return false;
        }
        return java.util.Objects.equals(this.instance, ((ConstantSupplier) obj).instance);
    }

    @Override
    public final int hashCode() {
        // A one-element array keeps this consistent with equals; null hashes to 31.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    public final String toString() {
        // Like equals and hashCode, this accepts a null instance.
        return "Suppliers.ofInstance(" + String.valueOf(this.instance) + ")";
    }
}
