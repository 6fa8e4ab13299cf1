/*
 * Mutable settings bundle. The no-argument constructor fills in defaults: timeout 6000, an empty
 * names array, enabled false, plus fresh config and resolver objects. The copy constructor takes
 * over the other instance's values.
 */
package unnamed;

public final class Settings2 {

    public ConfigSource config;

    public final LongHolder timeout;
    public final String[] names;
    public boolean enabled;
    public final IterableIdentityResolution resolver;

    public Settings2() {
        this.config   = new AppHelpers4(17);
        // timeout is final, but it holds a mutable LongHolder. Copies share that holder, so
        // changing timeout.value through one instance is seen by the other. Reassigning config or
        // changing enabled stays local to each instance.
        this.timeout  = new LongHolder(); this.timeout.value = 6000L;
        this.names    = new String[0];
        this.enabled  = false;
        this.resolver = new IterableIdentityResolution();
    }

    /** Copy that shares every reference of the given instance. */
    public Settings2(final Settings2 from) {
        this.config = from.config;
        this.timeout   = from.timeout;
        this.names   = from.names;
        this.enabled   = from.enabled;
        this.resolver = from.resolver;

    }
}
