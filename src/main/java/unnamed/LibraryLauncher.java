package unnamed;

import java.util.ArrayList;

/**
 * Callback that opens the library filtered by the given content types.
 */
public interface LibraryLauncher {
    void launchLibrary(ArrayList<LibraryContentType> filters);
}
