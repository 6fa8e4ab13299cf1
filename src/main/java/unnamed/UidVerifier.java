/*
 * Checks through the PackageManager whether a package name belongs to a uid. It returns 0 for a
 * match, 1 for a null name or no match, and 2 when the uid has no packages.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, left out of the build: com.google.android.gms.common.util.UidVerifier / PackageManager uid check.
 * Moved word for word out of the union class CommonUtils; no app code calls these members.
 */
public abstract class UidVerifier {

    public static int checkPackageForUid(int uid, Context context, String packageName) {
        if (packageName == null) {
            return 1;
        }
        // getPackagesForUid returns null for an unknown uid, and the code treats that the same as
        // an empty array.
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
        if (packagesForUid == null || packagesForUid.length == 0) {
            return 2;
        }
        for (String candidate : packagesForUid) {
            // Names are compared with equals, so a name differing only in case is not a match and
            // the method falls through to 1.
            if (candidate.equals(packageName)) {
                return 0;
            }
        }
        return 1;
    }
}
