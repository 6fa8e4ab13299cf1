/*
 * Forwards state to the owning q81 client's j object: a pushes xj4.A and reports true, and b
 * pushes whatever xj4 result it is given.
 */
package unnamed;

import android.os.Bundle;

public final class FeatureLoader extends ici {

    public final q81 owner;

    public FeatureLoader(q81 client, int i, Bundle bundle) {
        super(client, i, bundle);
        this.owner = client;
    }

    @Override
    public final boolean a() {
        owner.j.i(xj4.A);
        return true;
    }

    @Override
    public final void b(xj4 result) {
        q81 client = this.owner;
        // Throws NullPointerException if owner is null, before any result is pushed.
        client.getClass();
        client.j.i(result);
        System.currentTimeMillis();
    }
}
