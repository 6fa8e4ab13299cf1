package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.SettingsManageDownloadsFragment;
import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.app.library.LibraryServices$LibraryNotificationDialogListener;
import com.solvirel.app.rating_playstore.RatingDialogFragmentActivity;
import com.solvirel.app.reader0.R;

import java.util.Arrays;

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the merged
 * Runnable unnamed/RunnableTask4 that no file builds, moved here word for word: 2 (a value
 * receiver) and 5 (SettingsManageDownloadsFragment's dictionary deletion end). The tree builds kinds
 * 0, 1, 3, 4 and 6.
 */
public final class RunnableTask4UnbuiltCases implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableTask4UnbuiltCases(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((ValueReceiver) this.target).receive(this.argument);
                break;
            case 5:
                SettingsManageDownloadsFragment.onDeleteDictionaryFinished((SettingsManageDownloadsFragment) this.target, (FragmentManager) this.argument);
                break;
        }
    }
}
