/*
 * Lazy factory that, depending on type, builds a ProviderSupplier for its host or wraps the host's
 * default value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory2 implements Function0 {

    public final int type;
    public final ProviderHost owner;

    public ProviderFactory2(ProviderHost owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        ProviderHost owner = this.owner;
        // Type 0 builds a new ProviderSupplier on every call; any other type reads getDefaultValue
        // afresh each time.
        switch (i) {
            case 0:
                return new ProviderSupplier(owner);
            default:
                return CastUtils.wrap(owner, owner.getDefaultValue());
        }
    }
}
