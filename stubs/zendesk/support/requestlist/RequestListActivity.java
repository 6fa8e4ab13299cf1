// Stand-in for the Zendesk Support SDK (zendesk.support, not served here): the screen listing the
// user's support requests. Without the Zendesk service it is a plain activity.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.support.request.RequestActivity;

/** The list of the user's support requests. */
public class RequestListActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    /** Opens the list. */
    public static final class Builder {

        /** Starts the list screen; requests made from it use {@code requestConfig}. */
        public void show(Context context, RequestActivity.Config requestConfig) {
            Intent intent = new Intent(context, RequestListActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
