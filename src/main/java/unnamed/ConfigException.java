/*
 * A final BaseException subclass, built with or without a message.
 */
package unnamed;

public final class ConfigException extends BaseException {
    public ConfigException() {
    }

    public ConfigException(String str) {
        super(str);
    }
}
