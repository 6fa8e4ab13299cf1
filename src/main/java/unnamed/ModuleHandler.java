package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A handler for one kind of discover module: it recognises the module, builds its row and binds
 * the row's view. The shared work stands in ContentHolder.
 */
public abstract class ModuleHandler extends ContentHolder {
    public ModuleHandler(Fragment fragment, ModuleContext2 callback) {
        super(fragment, callback);
    }
}
