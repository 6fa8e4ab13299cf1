package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.runtime.ScopeUpdateScope;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.solvirel.api.models.legacy.UserLegacy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class TextFieldUtils {

    // toggleRow (a settings toggle row composable in compiled form, called only by the kept-out
    // ComposePreviewLambda) stands word for word in TextFieldUtilsComposables.

    public static void launchUserProfile(Activity activity, UserLegacy userLegacy) {
        // A null user opens nothing.
        if (userLegacy == null) {
            return;
        }
        // The profile page takes only the user id (ProfilePageActivity.start); the name is not passed.
        com.solvirel.app.profilepage.ProfilePageActivity.start(activity, userLegacy.getServerId());
    }

}
