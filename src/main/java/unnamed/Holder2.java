/*
 * Plain mutable holder for a value, a raw item list and a Compose ScopeUpdateScope.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.runtime.ScopeUpdateScope;

public final class Holder2 {
    public Object value;
    public ArrayList items;
    public ScopeUpdateScope scope;
}
