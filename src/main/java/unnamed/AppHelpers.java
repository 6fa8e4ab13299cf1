/*
 * Reads search tracking values from a ResolvedMatch's context aux data. The id getters turn a
 * missing string into an empty string, and the position getter falls back to -1. That lets
 * isSearchItemValid test for blank strings and the -1 sentinel instead of nulls.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.work.WorkerParameters;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class AppHelpers {

    public static final String getSearchItemId(final ResolvedMatch match) {
        final String searchItemId = match.context.getAuxDataAsString("search_item_id");
        return (searchItemId != null) ? searchItemId : "";
    }

    public static final int getSearchItemPosition(final ResolvedMatch match) {
        return match.context.getAuxDataAsInt("search_item_position", -1);
    }

    public static final String getSearchModuleId(final ResolvedMatch match) {
        final String searchModuleId = match.context.getAuxDataAsString("search_module_id");
        return (searchModuleId != null) ? searchModuleId : "";
    }

    /**
     * True only when both ids are non-blank and the position is present; a stored position of -1
     * also counts as missing.
     */
    public static final boolean isSearchItemValid(final ResolvedMatch match) {
        return !StringsKt.isBlank(getSearchModuleId(match)) && !StringsKt.isBlank(getSearchItemId(match)) && getSearchItemPosition(match) != -1;
    }

}
