/*
 * Settles a completion source from a Status: when status.d is zero or below, obj is handed to b;
 * otherwise a new qzd or k20, built from the same status, is handed to a.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;

/** Library twin, play-services-basement TaskUtil.setResultOrApiException: members moved word for word out of UiHelpers.java; kept out of the build. */
public final class TaskUtil {
    public static void handleStatus(Status status, Object obj, okg taskCompletionSource) {
        // Zero counts as the first branch, so d = 0 hands obj on, while d = 1 falls through.
        if (status.d <= 0) {
            taskCompletionSource.b(obj);
            return;
        }
        // Only whether status.i is null decides which of the two types is built.
        taskCompletionSource.a(status.i != null ? new qzd(status) : new k20(status));
    }
}
