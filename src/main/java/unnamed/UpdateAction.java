package unnamed;

/**
 * What runs once a setting was changed (ConfigDialogClickListener runs it last, after the new value is applied and
 * kept or dropped).
 */
public interface UpdateAction {
    void run();
}
