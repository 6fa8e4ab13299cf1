/*
 * Builds the MAC primitive set wrapper after checking it. getPrimitive walks every list of key
 * entries in the set's map, and for each key that is a MacKeyBase it compares the output prefix
 * stored on the entry with the one the key reports, throwing GeneralSecurityException on the first
 * mismatch. Entries holding other key types are not checked. Only when the walk completes is the
 * whole set wrapped in a WrappedMacSet; INSTANCE is the shared instance.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

public final class MacWrapperImpl implements PrimitiveWrapperSpec {
    public static final Logger logger = Logger.getLogger(MacWrapperImpl.class.getName());
    public static final byte[] zeroByte = {0};
    public static final MacWrapperImpl INSTANCE = new MacWrapperImpl();

    @Override
    public final Class getKeyClass() {
        return MacFunction.class;
    }

    @Override
    public final Object getPrimitive(LibrarySyncHelper primitives) throws GeneralSecurityException {
        Iterator iterator = ((ConcurrentMap) primitives.entries).values().iterator();
        while (iterator.hasNext()) {
            for (KeyEntry entry : (List<KeyEntry>) iterator.next()) {
                DensityConverter key = entry.key;
                if (key instanceof MacKeyBase) {
                    MacKeyBase macKey = (MacKeyBase) key;
                    // The key's declared output prefix must match the prefix stored with the entry
                    byte[] prefix = entry.outputPrefix;
                    // The stored prefix is copied before js1.a sees it, and a null prefix is
                    // passed as null.
                    js1 expected = js1.a(prefix == null ? null : Arrays.copyOf(prefix, prefix.length));
                    if (!expected.equals(macKey.getRenderer())) {
                        throw new GeneralSecurityException("Mac Key with parameters " + macKey.getConfig()
                                + " has wrong output prefix (" + macKey.getRenderer() + ") instead of (" + expected + ")");
                    }
                }
            }
        }
        return new WrappedMacSet(primitives);
    }

    @Override
    public final Class getPrimitiveClass() {
        return MacFunction.class;
    }
}
