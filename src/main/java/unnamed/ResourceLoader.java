/*
 * Opens a classpath resource as a stream. Without a class loader it falls back to the system
 * loader. Otherwise it resolves the URL and opens a connection wrapped by FullStory and Firebase
 * Performance instrumentation, with caching turned off. It returns null when the resource is not
 * found, and rethrows any throwable, checked ones included, unchanged through sneakyThrow.
 */
package unnamed;

import com.fullstory.FS;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ResourceLoader {
    public static InputStream openResource(String path) {
        try {
            // Throws NullPointerException for a null path before any lookup is made.
            path.getClass();
            ClassLoader classLoader = ResourceLoader.class.getClassLoader();
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(path);
            }
            URL resource = classLoader.getResource(path);
            if (resource != null) {
                URLConnection urlConnection =
                        (URLConnection) FirebasePerfUrlConnection.instrument(FS.urlconnection_wrapInstance(resource.openConnection()));
                // Caching has to be turned off before getInputStream, because URLConnection
                // rejects the setting once the connection is open.
                urlConnection.setUseCaches(false);
                return urlConnection.getInputStream();
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast lets a checked exception pass through without being wrapped. The
     * RuntimeException return type only exists so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
