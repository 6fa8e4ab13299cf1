/*
 * Mutable record tying an index and a payload to the ScopeUpdateScope they belong to; the scope is
 * fixed while index and payload can change.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

public final class IndexedValue2 {
    public final ScopeUpdateScope source;
    public int index;
    public Object payload;

    public IndexedValue2(ScopeUpdateScope source, int index, Object payload) {
        this.source = source;
        this.index = index;
        this.payload = payload;
    }
}
