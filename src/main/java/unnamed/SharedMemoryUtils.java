package unnamed;

import android.os.SharedMemory;
import android.system.ErrnoException;
import android.system.OsConstants;

import dalvik.system.DelegateLastClassLoader;

public abstract class SharedMemoryUtils {
    public static SharedMemory createSharedMemory(int size) throws ErrnoException {
        // Makes a region of size bytes under a fixed name; throws ErrnoException if creation fails.
        return SharedMemory.create("BundleableByteArray", size);
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader classLoader, String dexPath) {
        // Classes are found in path dexPath before the parent loader.
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static void noop() {
    }

    public static void setReadOnly(SharedMemory sharedMemory) {
        sharedMemory.setProtect(OsConstants.PROT_READ);
    }
}
