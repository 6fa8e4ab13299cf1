/*
 * Fixed content index. Its key set and entry map are the shared empty instances, and its source is
 * the navigator's dispatcher, captured at construction.
 */
package unnamed;

import com.solvirel.app.reader0.R;

import java.util.Map;
import java.util.Set;

public final class ContentConfigProvider implements ContentIndex {
    public final BundleFactory map = BundleFactory.EMPTY;
    public final KeySet keys = KeySet.EMPTY;
    public final IntentNavHandler provider;

    public ContentConfigProvider(MainNavigator3 navigator) {
        // The dispatcher is read once here, so a later reassignment on the navigator is not seen.
        this.provider = navigator.dispatcher;
    }

    @Override // unnamed.ContentIndex
    public IntentNavHandler getSource() {
        return this.provider;
    }

    @Override // unnamed.ContentIndex
    public Set getKeys() {
        return this.keys;
    }

    @Override // unnamed.ContentIndex
    public Map getEntries() {
        return this.map;
    }

    @Override // unnamed.ContentIndex
    public int getSize() {
        return R.id.main_content;
    }
}
