/*
 * ViewModel keeping one insertion-ordered map for its owner's scope.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.LinkedHashMap;

public final class MapState extends ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap<>();

    public MapState() {
    }
}
