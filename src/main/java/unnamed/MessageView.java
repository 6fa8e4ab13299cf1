/*
 * View built from a context and a message, both passed straight to PlayerBase.
 */
package unnamed;

import android.content.Context;

public final class MessageView extends PlayerBase {
    public MessageView(Context context, String message) {
        super(context, message);
    }
}
