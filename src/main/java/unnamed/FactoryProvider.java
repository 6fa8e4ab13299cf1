/*
 * Provider whose mode picks the result: mode 0 builds a new MultiRoleHolder2 on each get, and any
 * other mode returns the stored object unchanged.
 */
package unnamed;

import android.content.Context;

public final class FactoryProvider implements Provider2 {
    public final Object factory;
    public final int mode;

    public FactoryProvider(int i, Object obj) {
        this.mode = i;
        this.factory = obj;
    }

    @Override
    public final Object get() {
        int i = this.mode;
        Object obj = this.factory;
        switch (i) {
            case 0:
                {
                    // Mode 0 needs factory to be another FactoryProvider whose own factory is a
                    // Context; any other shape fails the cast.
                    Context context = (Context) ((FactoryProvider) obj).factory;
                    AppHelpers4 helpers = new AppHelpers4(28);
                    DefaultPlatformHooks hooks = new DefaultPlatformHooks();
                    return new MultiRoleHolder2(context, helpers, hooks, 17);
                }
            default:
                return obj;
        }
    }
}
