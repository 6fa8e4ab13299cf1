/*
 * Has two jobs. It builds string ids from an optional prefix, a start value and a step, and it
 * opens the Zendesk messaging screen. The id counter starts at the Integer.MIN_VALUE sentinel, so
 * generateNewId2 must run before any id is read, and ensureIdGenerated reports an invalid state if
 * it has not. launchMessaging puts the given list in a shared pending map under a random UUID and
 * sends only that key and this launcher in the intent.
 */
package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.UUID;

import zendesk.classic.messaging.MessagingActivity;

public final class MessagingLauncher
{
    public Object currentIdString;
    public int currentId;
    public Object prefix;
    public int step;
    public int startValue;
    
    /**
     * This form leaves currentId at 0 and prefix null, so it does not set the sentinel that the
     * other constructors set.
     */
    public MessagingLauncher() {
    }
    
    public void generateNewId2() {
        final int currentId = this.currentId;
        int currentId2;
        // The first call yields startValue and each later call adds step. With the constructor (7,
        // 100, 5), the strings are "7/100", "7/105" and "7/110".
        if (currentId == Integer.MIN_VALUE) {
            currentId2 = this.startValue;
        }
        else {
            currentId2 = currentId + this.step;
        }
        this.currentId = currentId2;
        final StringBuilder sb = new StringBuilder();
        sb.append((String)this.prefix);
        sb.append(this.currentId);
        this.currentIdString = sb.toString();
    }
    
    public void ensureIdGenerated() {
        if (this.currentId != Integer.MIN_VALUE) {
            return;
        }
        ErrorReporter.reportInvalidState("generateNewId() must be called before retrieving ids.");
    }
    
    public void launchMessaging(final AppCompatActivity appCompatActivity, final List prefix) {
        final ProviderObject instance = ProviderObject.INSTANCE;
        final List list = prefix;
        final String string = UUID.randomUUID().toString();
        // The list is stored in ProviderObject.pendingConfigurations. Only its UUID key travels in
        // the intent, inside a LaunchConfiguration extra named "ZENDESK_CONFIGURATION".
        instance.pendingConfigurations.put(string, list);
        final LaunchConfiguration ext = new LaunchConfiguration(this, string);
        final Intent intent = new Intent(appCompatActivity, MessagingActivity.class);
        intent.putExtra("ZENDESK_CONFIGURATION", ext);
        appCompatActivity.startActivity(intent);
    }
    
    public MessagingLauncher(final int startValue, final int step) {
        this(Integer.MIN_VALUE, startValue, step);
    }
    
    public MessagingLauncher(final int n, final int startValue, final int step) {
        // Integer.MIN_VALUE means no prefix and gives an empty one. Any other n becomes n followed
        // by a slash, so 7 gives "7/".
        if (n != Integer.MIN_VALUE) {
            this.prefix = n + "/";
        }
        else {
            this.prefix = "";
        }
        this.startValue = startValue;
        this.step = step;
        this.currentId = Integer.MIN_VALUE;
        this.currentIdString = "";
    }
}
