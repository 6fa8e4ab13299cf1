/*
 * Loading this class registers a cipher primitive wrapper with KeyRegistry. Unless restricted mode
 * is active, it also registers a key manager for AeadCipher. Before that, the one entry goes into
 * a map keyed by primitive class, and a duplicate key would go to Errors.fail instead of
 * registering anything.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerRegistration {
    public static final int VERSION;

    static {
        VERSION = 0;
        KeyTypeEntry[] entries = {new KeyTypeEntry(6, AeadCipher.class)};
        HashMap map = new HashMap();
        KeyTypeEntry entry = entries[0];
        // The map starts empty and gets one entry, so the registering branch is the one taken.
        boolean containsKey = map.containsKey(entry.primitiveClass);
        Class primitiveClass = entry.primitiveClass;
        if (!containsKey) {
            map.put(primitiveClass, entry);
            Class firstPrimitiveClass = entries[0].primitiveClass;
            Collections.unmodifiableMap(map);
            int configNameField = KeyTypeConfig.CONFIG_NAME_FIELD_NUMBER;
            try {
                KeyRegistry.registerPrimitiveWrapper(CipherWrapper.INSTANCE);
                // When restricted mode is active, only the primitive wrapper is registered and the
                // key manager is left out.
                if (!RestrictedMode.isActive()) {
                    Object lock = KeyManagerWrapper.LOCK;
                    KeyTypeEntry[] managerEntries = {new KeyTypeEntry(6, AeadCipher.class)};
                    KeyRegistry.registerKeyManager(new KeyManagerWrapper(KeyProtoClass.class, managerEntries, 6), true);
                }
            } catch (GeneralSecurityException e) {
                // A registration failure becomes ExceptionInInitializerError, so the class fails
                // to initialize and later uses of it fail as well.
                throw new ExceptionInInitializerError(e);
            }
        } else {
            Errors.fail(StringHelpers.appendClassName(primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }
}
