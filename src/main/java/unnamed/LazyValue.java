/*
 * Box around one value: withConfig returns this box when the filter accepts the value, and
 * otherwise returns a RejectedValue built from the value, the config, the stored cause and the
 * owner.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LazyValue extends Box {
    public final Object value;
    public final LogLevel2 owner;
    public final AlertTypeCompanion cause;

    public LazyValue(Object value, LogLevel2 owner, AlertTypeCompanion cause) {
        this.value = value;
        this.owner = owner;
        this.cause = cause;
    }

    @Override
    public final Object getData() {
        return this.value;
    }

    @Override
    public final Box withConfig(String config, Function1 filter) {
        Object obj = this.value;
        if (((Boolean) filter.invoke(obj)).booleanValue()) {
            return this;
        }
        return new RejectedValue(obj, config, this.cause, this.owner);
    }
}
