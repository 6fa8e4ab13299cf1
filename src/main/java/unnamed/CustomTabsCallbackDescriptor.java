/*
 * Interface that carries the binder descriptor string for a custom tabs callback.
 */
package unnamed;

import android.os.IInterface;

public interface CustomTabsCallbackDescriptor extends IInterface {
    static final String descriptor = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
}
