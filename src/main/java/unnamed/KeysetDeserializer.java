/*
 * Singleton wrapper spec whose input and output class are both WrappedPrimitive. wrap requires a
 * primary entry, walks every entry list in the set's concurrent map, casting each primitive, and
 * then returns a new WrappedPrimitive.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class KeysetDeserializer implements PrimitiveWrapperSpec {

    public static final KeysetDeserializer INSTANCE = new KeysetDeserializer();

    @Override
    public final Class inputClass() {
        return WrappedPrimitive.class;
    }

    @Override
    public final Object wrap(KeyedPrimitiveSet primitiveSet) {
        if ((PrimitiveEntry) primitiveSet.primary != null) {
            Iterator it = ((ConcurrentMap) primitiveSet.entries).values().iterator();
            while (it.hasNext()) {
                // An entry whose primitive is not a WrappedPrimitive throws ClassCastException
                // here and ends wrap.
                for (PrimitiveEntry entry : (List<PrimitiveEntry>) it.next()) {
                    // Each entry has to hold the expected primitive type.
                    WrappedPrimitive primitive = (WrappedPrimitive) entry.primitive;
                }
            }
            // The result is a fresh WrappedPrimitive built without arguments, whatever the entries
            // held.
            return new WrappedPrimitive();
        }
        // Without a primary, Failures.fail is called, and null is returned if that call comes
        // back.
        Failures.fail("no primary in primitive set");
        return null;
    }

    @Override
    public final Class outputClass() {
        return WrappedPrimitive.class;
    }
}
