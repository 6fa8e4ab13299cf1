/*
 * A FunctionBuilder that records nothing: each method hands back this same instance, so a chain of
 * calls in any order ends on one unchanged object, and no call needs to come before another. The
 * object has no fields, so repeated calls always give the same result. A call fails only in two
 * cases: a null argument to one of the checked setters throws NullPointerException, and so does a
 * mode of zero.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.browse.MediaBrowser;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.node.LayoutNode;
import com.fullstory.FS;
import com.google.android.material.appbar.AppBarLayout;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.library.CollectionListFragment;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.viewer.DocumentViewFragment;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Library twin, kept out of the build: the kotlin-reflect members of the union
 * class NotificationDelegate (unnamed/NotificationDelegate.java), moved here word for word: the
 * no-op copy builder of an error function descriptor (kotlin.reflect.jvm.internal.impl ...
 * ErrorSimpleFunctionDescriptorImpl's CopyBuilder: every setter returns the builder, those taking
 * an argument after only null-checking it; setMode(0) throws), with the FunctionBuilder interface NotificationDelegate implemented only for
 * them. No app code calls these members.
 */
public final class ErrorFunctionCopyBuilder implements FunctionBuilder {

    @Override
    public FunctionBuilder setCallback(ContainingDeclaration bi) {
        // getClass() is called only for its side effect: a null bi throws NullPointerException
        // before the return, and the Class it yields is discarded. Each setter down to setItems
        // checks its one argument the same way.
        bi.getClass();
        return this;
    }

    @Override
    public FunctionBuilder setFilter(AnnotationList f) {
        f.getClass();
        return this;
    }

    @Override
    public FunctionBuilder setFormat(VisibilitySpec uu) {
        uu.getClass();
        return this;
    }

    @Override
    public FunctionBuilder setSort(ListSpec xr) {
        xr.getClass();
        return this;
    }

    @Override
    public FunctionBuilder setStyle(KotlinType2 kotlinType2) {
        kotlinType2.getClass();
        return this;
    }

    @Override
    public FunctionBuilder setTransform(DeclarationName name) {
        name.getClass();
        return this;
    }

    @Override
    public FunctionBuilder setItems(List list) {
        // A null list throws here; an empty list, or any other, is accepted without being read.
        list.getClass();
        return this;
    }

    /**
     * The methods without arguments cannot fail and change nothing.
     */
    @Override
    public FunctionBuilder markDefault() {
        return this;
    }

    @Override
    public FunctionBuilder setDefault() {
        return this;
    }

    @Override
    public FunctionBuilder setHeader() {
        return this;
    }

    @Override
    public FunctionBuilder setLayoutDirection(ClassModifier classModifier) {
        // Unlike the setters above, this one and setListener never touch their argument, so a null
        // passes and the builder is returned.
        return this;
    }

    @Override
    public FunctionBuilder setListener(ReceiverParameter receiverParameter) {
        return this;
    }

    @Override
    public FunctionBuilder setMode(int i) {
        // Any nonzero mode returns the builder, negative values included, as with setMode(1) or
        // setMode(-3).
        if (i != 0) {
            return this;
        }
        // In Java, throwing null raises a NullPointerException, so setMode(0) ends in that
        // exception instead of returning.
        throw null;
    }

    @Override
    public FunctionBuilder useDefaults() {
        return this;
    }

    @Override
    public FunctionBuilder enableEnhancedMode() {
        return this;
    }

    /**
     * Nothing is stored, so there is nothing to clear; it returns the same instance like the rest.
     */
    @Override
    public FunctionBuilder clearQuery() {
        return this;
    }
}
