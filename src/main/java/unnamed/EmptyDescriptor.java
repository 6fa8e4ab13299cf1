/*
 * Setting item whose description is always the empty string.
 */
package unnamed;

public final class EmptyDescriptor implements SettingItem {
    @Override
    public final String getDescription() {
        return "";
    }
}
