package unnamed;

/**
 * An action a reader can take on a title from its menu (download it, unlock it with Plus); each
 * subclass is one action. An action is enabled unless its subclass says otherwise.
 */
public abstract class TitleAction {
    public boolean isEnabled() {
        return true;
    }
}
