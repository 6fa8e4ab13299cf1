/*
 * Forwards an optional ConfigSource to the LoggingEventHandler constructors and adds no behavior.
 */
package unnamed;

public class BaseRequestConfig extends LoggingEventHandler {

    public BaseRequestConfig() {
    }

    public BaseRequestConfig(ConfigSource configSource) {
        super(configSource);
    }
}
