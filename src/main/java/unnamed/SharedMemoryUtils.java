package unnamed;

import android.os.SharedMemory;
import android.system.ErrnoException;
import android.system.OsConstants;

import dalvik.system.DelegateLastClassLoader;

public abstract class SharedMemoryUtils {
    public static SharedMemory createSharedMemory(int i) throws ErrnoException {
        // Makes a region of i bytes under a fixed name; throws ErrnoException if creation fails.
        return SharedMemory.create("BundleableByteArray", i);
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader classLoader, String str) {
        // Classes are found in path str before the parent loader.
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void noop() {
    }

    public static void setReadOnly(SharedMemory sharedMemory) {
        sharedMemory.setProtect(OsConstants.PROT_READ);
    }
}
