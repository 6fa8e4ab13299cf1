/*
 * Abstract settings node that builds its NodeBase part with 0 and publishes 0 as DEFAULT_PRIORITY.
 */
package unnamed;

public abstract class BaseSettingsNode extends NodeBase implements SettingsEntry {
    public static final int DEFAULT_PRIORITY;

    static {
        DEFAULT_PRIORITY = 0;
    }

    protected BaseSettingsNode() {
        super(0);
    }
}
