package unnamed;

import android.content.Context;

/**
 * Something that sets itself up once with the application context (MultiFacade and
 * SharedUtilityHost have nothing to do there).
 */
public interface Initializer {
    void init(Context context);
}
