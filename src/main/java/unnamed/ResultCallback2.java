/*
 * Callback declaring two result hooks: one for a request result, one for a UUID.
 */
package unnamed;

import java.util.UUID;

public interface ResultCallback2 {
    void onRequestResult(TypedHolder2 typedHolder2, AppHelpers4 appHelpers4);

    void onUuidResult(UUID uuid, SharedUtilityHost sharedUtilityHost);
}
