package unnamed;

import java.util.LinkedHashMap;

/**
 * In-memory survey state: the loaded workspace, the user traits by name, whether loading has
 * finished, the current survey state and an update waiting to be applied. Logout empties it.
 */
public final class TalsanoMemoryCache {
    public Object workspace;

    public final LinkedHashMap<Object, Object> traits = new LinkedHashMap<>();

    public boolean loaded;

    public SurveyState state = SurveyState.EMPTY;

    public Object pendingUpdate;
}
