/*
 * Abstract ItemBinderBase subclass that simply passes a ViewBinding to its parent.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

public abstract class BaseWrapper extends ItemBinderBase {
    public BaseWrapper(ViewBinding binding) {
        super(binding);
    }
}
