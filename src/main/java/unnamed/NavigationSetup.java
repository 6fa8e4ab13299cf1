/*
 * No-argument factory whose kind decides what it builds for a NavigationHost. Kind 0 creates a
 * BackEventCallback, registers it with the host's navigation event dispatcher and returns it; any
 * other kind returns a ListenerHolder around an OwnerAction built from code 17 and the host.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NavigationSetup implements Function0 {
    public final int kind;
    public final NavigationHost owner;

    public NavigationSetup(NavigationHost owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        BackEventCallback navigationEvent;
        ListenerHolder recomposition;
        int i = this.kind;
        final NavigationHost owner = this.owner;
        switch (i) {
            case 0:
                navigationEvent = new BackEventCallback();
                // The callback is registered before it is returned, so the caller gets one that is
                // already attached to the dispatcher.
                owner.getNavigationEventDispatcher().b(navigationEvent);
                return navigationEvent;
            default:
                final int i2 = 17;
                // Each call builds a new holder, so repeated invocations never share an instance.
                recomposition = new ListenerHolder(new OwnerAction(i2, owner));
                return recomposition;
        }
    }
}
