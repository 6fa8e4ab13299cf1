package unnamed;

import androidx.viewbinding.ViewBinding;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.gson.reflect.TypeToken;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DrawableRadioButton;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Holds one untyped delegate whose runtime type depends on the constructor used. Each method casts
 * it to the type it needs, so calling a method on an instance built for a different role throws
 * ClassCastException. Two app roles stay here: the divider model of a module grid (GridModel, over
 * the page's modules) and the binding of the reader display options' theme radio button. The
 * library roles the class merged stand word for word in ReaderDelegateLibraryTwin.java.
 */
public final class ReaderDelegate implements ViewBinding, GridModel {
    public Object delegate;

    public ReaderDelegate(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Index must be within getItems(), or get throws. Only view type 0 (for a horizontal spec, the
     * item's span index: the first column) combined with one of the three listed item types returns
     * true. The delegate is the page (its modules); the grid's common tile is the interest tile
     * (InterestModule).
     */
    @Override
    public boolean hasLeadingDivider(int index, Integer viewType) {
        ModuleEntity item = (ModuleEntity) ((NameProvider) this.delegate).getItems().get(index);
        return Integer.valueOf(0).equals(viewType) && ((item instanceof VariantSection2) || (item instanceof InterestModule) || (item instanceof InterestViewAllModuleEntity));
    }

    @Override
    public boolean hasTrailingDivider(int index) {
        ModuleEntity item = (ModuleEntity) ((NameProvider) this.delegate).getItems().get(index);
        return (item instanceof InterestModule) || (item instanceof ConversationalRecommendationModuleEntity);
    }

    @Override
    public View getRoot() {
        return (DrawableRadioButton) this.delegate;
    }

    /**
     * attachToRoot is false, so parent supplies only layout params. A null inflation is reported
     * through ErrorReporter.fail and returns null if that call returns.
     */
    public static ReaderDelegate inflate(LayoutInflater inflater, ViewGroup parent) {
        View viewInflate = inflater.inflate(R.layout.radio_button_reader_display_options_theme, parent, false);
        if (viewInflate != null) {
            return new ReaderDelegate((DrawableRadioButton) viewInflate);
        }
        ErrorReporter.fail("rootView");
        return null;
    }
}
