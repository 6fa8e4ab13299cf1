/*
 * View model with a version field whose constructor needs a non-null shared app component.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class DefaultConfig3 extends ViewModel {
    public int version;

    public DefaultConfig3() {
        AppContainer.component.getClass();
    }
}
