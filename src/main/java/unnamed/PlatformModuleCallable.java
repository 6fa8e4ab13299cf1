/*
 * Builds script-side objects on demand. PLATFORM_INFO creates a fresh internal.platform object
 * holding a getVersion function on every call, while EMPTY and any kind other than 0 return null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class PlatformModuleCallable implements Callable {
    public static final PlatformModuleCallable PLATFORM_INFO = new PlatformModuleCallable(0);
    public static final PlatformModuleCallable EMPTY = new PlatformModuleCallable(1);
    public final int kind;

    public PlatformModuleCallable(int id) {
        this.kind = id;
    }

    @Override
    public final Object call() {
        int id = this.kind;
        switch (id) {
            case 0:
                ScriptObject platform = new ScriptFunction("internal.platform", 4);
                ScriptFunction getVersion = new ScriptFunction("getVersion", 3);
                platform.properties.put("getVersion", getVersion);
                return platform;
            default:
                return null;
        }
    }
}
