/*
 * Collection of helpers, most of them backed by a Context. It validates survey text input as
 * non-blank and rates image format support by MIME type and platform level. It also checks whether
 * the binder caller is an instant app, reports connectivity, looks up package and application
 * info, and wires up a b25 component. Every instance method except validate reads the context
 * field directly. validate does so through validateText when input is blank. The no-argument
 * constructor leaves context null, and build rejects that with IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.views.InputValidationResult;
import com.talsano.surveys.entities.views.InputValidator;

import kotlin.text.StringsKt;

public final class SurveyInputValidator implements InputValidator, ProducerParent {
    public Context context;

    public SurveyInputValidator(Context context, boolean z) {
        this.context = context;
    }

    /**
     * Static and independent of context. A null MIME type, or one that zfb.m rejects, yields
     * s91.a(0, 0, 0, 0). A recognized image type that the running platform level supports yields
     * s91.a(4, 0, 0, 0). Everything else yields s91.a(1, 0, 0, 0).
     */
    public static int getFormatSupport(t28 format) {
        String mimeType = format.o;
        if (mimeType != null && zfb.m(mimeType)) {
            String sampleMimeType = format.o;
            String unused = dlh.a;
            int index = -1;
            switch (sampleMimeType) {
                case "image/avif":
                    index = 0;
                    break;
                case "image/heic":
                    index = 1;
                    break;
                case "image/heif":
                    index = 2;
                    break;
                case "image/jpeg":
                    index = 3;
                    break;
                case "image/webp":
                    index = 4;
                    break;
                case "image/bmp":
                    index = 5;
                    break;
                case "image/png":
                    index = 6;
                    break;
                default:
                    break;
            }
            // AVIF needs SDK 34 or higher, and HEIC or HEIF need 26 or higher. JPEG, WebP, BMP and
            // PNG need no check. For example, "image/avif" on SDK 33 breaks out of the switch and
            // gets s91.a(1, 0, 0, 0).
            switch (index) {
                case 0:
                    if (Build.VERSION.SDK_INT >= 34) {
                        return s91.a(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    if (Build.VERSION.SDK_INT >= 26) {
                        return s91.a(4, 0, 0, 0);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    return s91.a(4, 0, 0, 0);
                default:
                    break;
            }
            return s91.a(1, 0, 0, 0);
        }
        return s91.a(0, 0, 0, 0);
    }

    @Override
    public InputValidationResult validate(Object obj) {
        // obj must be a String, or ClassCastException is thrown.
        return validateText((String) obj);
    }

    public InputValidationResult validateText(String str) {
        // Valid only when StringsKt.isBlank(str) is false. Otherwise the result carries the empty-field
        // error text.
        if (!StringsKt.isBlank(str)) {
            return new InputValidationResult(true, null, 2, null);
        }
        // Empty or whitespace-only input such as "  " counts as blank. The message comes from
        // resources, so context must be set for this path.
        return new InputValidationResult(false, this.context.getString(R.string.talsano_micro_error_empty_field));
    }

    /**
     * When the caller shares this process's uid, the answer comes from u59.A(context). Otherwise,
     * and only when gz1.x() holds, it resolves the caller's package name and asks
     * PackageManager.isInstantApp. An unresolved name returns false.
     */
    public boolean isInstantAppCaller() {
        Context context = this.context;
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return u59.A(context);
        }
        if (gz1.x()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @Override
    public Object getIntent(Object obj) {
        // The intent is only cast and never read. A non-Intent argument throws ClassCastException.
        Intent intent = (Intent) obj;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        // Returns a boxed Boolean that is true only when an active network exists and reports
        // itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public SurveyInputValidator() {
    }

    /**
     * Takes the flags first and the package name second, the reverse of the PackageManager call.
     * NameNotFoundException propagates to the caller.
     */
    public ApplicationInfo findApplicationInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public b25 build() {
        Context context = this.context;
        // Fails fast with the message "android.content.Context must be set", for example after the
        // no-argument constructor.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        b25 component = new b25();
        component.d = pd6.a(u19.a);
        lw4 contextFactory = new lw4(1, context);
        component.e = contextFactory;
        lw4 wrappedFactory = new lw4(0, contextFactory);
        component.i = pd6.a(new wbb(contextFactory, wrappedFactory, 0));
        // Later steps read fields set earlier: e before v and w, v and w before eventStore, and d,
        // i, eventStore and the scheduler before the three parts combined into B. Reordering these
        // lines would pass null into those constructors.
        lw4 factory = component.e;
        component.v = new ob7(factory, 1);
        component.w = pd6.a(new ob7(factory, 0));
        ubd storeProvider = component.w;
        ob7 storeFactory = component.v;
        ubd eventStore = pd6.a(new wbb(storeFactory, storeProvider, 1));
        component.A = eventStore;
        jc7 clock = new jc7(1);
        lw4 sameFactory = component.e;
        wke scheduler = new wke(sameFactory, eventStore, clock, 0);
        ubd executor = component.d;
        ubd registry = component.i;
        xn5 xn = new xn5(executor, registry, scheduler, eventStore, eventStore);
        jhh uploader = new jhh(sameFactory, registry, eventStore, scheduler, executor, eventStore, eventStore);
        w4i initializer = new w4i(executor, eventStore, scheduler, eventStore);
        component.B = pd6.a(new wke(xn, uploader, initializer, 1));
        return component;
    }

    /**
     * Same argument order as findApplicationInfo; NameNotFoundException propagates.
     */
    public PackageInfo findPackageInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }
}
