package unnamed;

import java.util.ArrayList;

/**
 * Callback that opens the library with the given list; the signature does not fix the element
 * type.
 */
public interface LibraryLauncher {
    void launchLibrary(ArrayList arrayList);
}
