/*
 * Random UUID string generated once at class initialization, then constant.
 */
package unnamed;

import java.util.UUID;

public abstract class SessionId {
    public static final String SESSION_ID = UUID.randomUUID().toString();
}
