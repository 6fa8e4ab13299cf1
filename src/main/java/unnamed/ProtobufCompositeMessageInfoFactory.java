/*
 * Combines two message-info factories into one. A class is handled when either factory handles it,
 * and its info comes from the first factory, in array order, that claims it. Both methods read the
 * factories from target as a MessageFactory array and look only at its first two slots. When
 * neither factory claims the class, createFor logs an error naming the class and returns null.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Rating;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.fullstory.FS;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;
import com.solvirel.app.reader0.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Twin of protobuf-lite's ManifestSchemaFactory.CompositeMessageInfoFactory (canHandle, messageInfoFor over two factories); nothing in the app calls it.
 * Moved word for word out of MultiTypeHandler; a library twin that stays out of the build.
 */
public class ProtobufCompositeMessageInfoFactory {
    /**
     * True as soon as either factory accepts the class; the second is asked only when the first
     * declines.
     */
    @Override
    public boolean canHandle(Class cls) {
        // The bound is fixed at 2, so target needs at least two entries, and any beyond the second
        // are never asked.
        for (int i = 0; i < 2; i++){
            if (((MessageFactory[]) this.target)[i].canHandle(cls)) return true;
        }
        return false;
    }

    /**
     * The factory at index 0 wins: if both can handle a class, the one at index 1 is never used
     * for it.
     */
    @Override
    public MessageSchemaInfo createFor(Class cls) {
        for (int i = 0; i < 2; i++){
            MessageFactory messageFactory = ((MessageFactory[]) this.target)[i];
            // canHandle is asked again here, so the choice matches what canHandle reported, as
            // long as each factory answers the same way both times.
            if (messageFactory.canHandle(cls)) {
                return messageFactory.createFor(cls);
            }
        }
        // When neither factory claims the class, the result is null rather than an exception, and
        // callers must check for it.
        Logger5.logError("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }
}
