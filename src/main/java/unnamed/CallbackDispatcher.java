/*
 * Adapts one delegate object to several callback shapes, chosen by an integer kind fixed at
 * construction. Values passed to accept always go to the delegate as a TaggedFunction. For the
 * kinds handled here, apply treats it as a MappingFunction2 and onAccountInfo filters account info
 * before handing it to an AccountInfoReceiver. Nothing is reassigned after construction.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.features.DevSettings;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import okhttp3.Call;
import okhttp3.EventListener;

import org.joda.time.DateTimeUtils;

public final class CallbackDispatcher
    implements ValueConsumer, ProducerParent {

    public final int kind;
    public final Object delegate;

    public CallbackDispatcher(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Uses kind 6, which onAccountInfo handles through its receiver branch.
     */
    public CallbackDispatcher(UserManager2 userManager, AccountInfoReceiver receive) {
        this(6, receive);
    }

    @Override
    public void accept(Object value) {
        // The cast does not depend on kind, so a delegate that is not a TaggedFunction fails here
        // with ClassCastException.
        TaggedFunction action = (TaggedFunction) delegate;
        action.invoke(value);
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            // Kinds 1 and 2 (built by no file) stand word for word in CallbackDispatcherUnbuiltCases.
            default: {
                MappingFunction2 mapped = (MappingFunction2) delegate;
                return mapped.invoke(input);
            }
        }
    }

    // UserManager2 passes it as a method reference (no interface declares it).
    public void onAccountInfo(Object accountInfo) {
        switch (kind) {
            // Kind 0 (built by no file) stands word for word in CallbackDispatcherUnbuiltCases.
            default: {
                AccountInfoReceiver receive = (AccountInfoReceiver) delegate;
                UserAccountInfo info = (UserAccountInfo) accountInfo;
                // Info that is present but has null plans is withheld from the receiver and no
                // timestamp is written; a null info takes the else branch and is delivered as
                // null.
                if (info != null && info.getPlans() == null) {
                    if (DevSettings.Features
                            .INSTANCE.getApiCrashIfNoEligiblePlans().isOn()) {
                        Logger.logFatalTagged(
                                "UserManager",
                                "no eligible plans available for callback");
                    }
                } else {
                    // Records when account info was last delivered, before the receiver runs, in
                    // the solvirel_preferences store.
                    PreferenceStore.get("solvirel_preferences")
                            .edit()
                            .putLong(
                                    "account_info_update_ts",
                                    DateTimeUtils.currentTimeMillis())
                            .apply();
                    receive.deliver(info);
                }
                break;
            }
        }
    }

}
