/*
 * Decides whether a request needs its token rewritten. When kotlin.text.b.j(str, "/token", false)
 * holds and grant_type is a String other than refresh_token, such as password, the answer is true.
 * A missing, non-String or refresh_token grant_type falls through to
 * DefaultRequestChecker.isRewriteRequired, as does any other path.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

public abstract class TokenRequestChecker {
    public static final AtomicReference pendingRefresh = new AtomicReference<>(null);

    public static boolean needsTokenRewrite(String str, LinkedHashMap linkedHashMap) {
        linkedHashMap.getClass();
        if (kotlin.text.b.j(str, "/token", false)) {
            Object grantType = linkedHashMap.get("grant_type");
            String grantTypeValue = grantType instanceof String ? (String) grantType : null;
            if (grantTypeValue != null && !grantTypeValue.equals("refresh_token")) {
                return true;
            }
        }
        return DefaultRequestChecker.isRewriteRequired();
    }
}
