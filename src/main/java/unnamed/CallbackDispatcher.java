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
    implements ValueConsumer, ProducerParent, ResultSink {

    public final int kind;
    public final Object delegate;

    public CallbackDispatcher(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public CallbackDispatcher(UserManager2 userManager, AccountInfoReceiver receive) {
        this(6, receive);
    }

    @Override
    public void accept(Object value) {
        TaggedFunction action = (TaggedFunction) delegate;
        action.invoke(value);
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 1: {
                ResultHandler fn = (ResultHandler) delegate;
                fn.invoke(input);
                return null;
            }

            case 2: {
                MappingFunction2 mapped = (MappingFunction2) delegate;
                return (ConsumerHolder) mapped.invoke(input);
            }

            default: {
                MappingFunction2 mapped = (MappingFunction2) delegate;
                return mapped.invoke(input);
            }
        }
    }

    @Override
    public void onAccountInfo(Object accountInfo) {
        switch (kind) {
            case 0:
                ((ResultHandler) delegate).invoke(accountInfo);
                break;

            default: {
                AccountInfoReceiver receive = (AccountInfoReceiver) delegate;
                UserAccountInfo info = (UserAccountInfo) accountInfo;
                if (info != null && info.getPlans() == null) {
                    if (DevSettings.Features
                            .INSTANCE.getApiCrashIfNoEligiblePlans().isOn()) {
                        Logger.logFatalTagged(
                                "UserManager",
                                "no eligible plans available for callback");
                    }
                } else {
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
