// Stand-in for the Zendesk Support SDK (zendesk.support, not served here): the screen for writing a
// support request. Without the Zendesk service it is a plain activity; its builder carries the
// request's custom fields to the request list screen.
package zendesk.support.request;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The support request screen. */
public class RequestActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    /** Settings of a request screen. */
    public static final class Builder {
        private final List<Object> customFields = new ArrayList<>();

        /** Fields filled in on every request made from this screen. */
        public Builder withCustomFields(List<?> fields) {
            customFields.clear();
            customFields.addAll(fields);
            return this;
        }

        /** The settings, to hand to a screen that opens request screens. */
        public Config config() {
            return new Config(Collections.unmodifiableList(new ArrayList<>(customFields)));
        }
    }

    /** The settings a Builder made. */
    public static final class Config {
        private final List<Object> customFields;

        Config(List<Object> customFields) {
            this.customFields = customFields;
        }
    }
}
