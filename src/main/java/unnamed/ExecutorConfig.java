/*
 * Immutable set of settings built from an nni argument. It holds two executor services from r60.e,
 * one created with false and one with true, plus fixed limits and a tracer. Only the factory and
 * the level come from the argument.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorConfig {
    public final ExecutorService ioExecutor = r60.e(false);
    public final vn5 appHelpers = t16.a;
    public final ExecutorService workExecutor = r60.e(true);
    public final pwd clock = new pwd(26);
    public final m8e factory;
    public final t6f cookieConverter;
    public final lc8 chunk;
    public final int level;
    public final int upperBound;
    public final int limit;
    public final int contentLimit;
    public final boolean enabled;
    public final vo1 tracer;

    public ExecutorConfig(nni scrollHost) {
        // Fall back to the shared default when the builder supplies none.
        m8e custom = (xb7) scrollHost.i;
        this.factory = custom == null ? sp5.a : custom;
        this.cookieConverter = t6f.B;
        this.chunk = new lc8(16);
        this.level = scrollHost.e;
        // Integer.MAX_VALUE leaves this bound effectively open.
        this.upperBound = Integer.MAX_VALUE;
        this.limit = 20;
        this.contentLimit = 8;
        this.enabled = true;
        this.tracer = new vo1();
    }
}
