/*
 * Supplies lazily computed values for logging and window inspection. Each instance is a
 * zero-argument function, and its index picks what invoke returns. Most indices return a fixed
 * message string. Indices 9, 10, 15, 16, 17, 18 and 19 resolve classes, fields or an instance by
 * reflection, and index 20 reads a system string. Cases 9, 15, 17 and 19 build on classes read
 * from the WindowCallbackSpy, WindowManagerSpy and WindowSpy lazies. Failures either leave the
 * result null or are rethrown unchecked through sneakyThrow, depending on the case.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.fullstory.FS;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class LogMessage extends Lambda implements Function0
{
    /**
     * The first four constants differ only in index; all of them yield the same deserialization
     * message.
     */
    public static final LogMessage BUNDLED_EVENT_ERROR = new LogMessage(0, 0);
    public static final LogMessage BUNDLED_LOG_EVENT_ERROR = new LogMessage(0, 1);
    public static final LogMessage BUNDLED_RUM_EVENT_ERROR = new LogMessage(0, 2);
    public static final LogMessage BUNDLED_REPLAY_EVENT_ERROR = new LogMessage(0, 3);
    public static final LogMessage RUM_NOT_INITIALIZED = new LogMessage(0, 4);
    public static final LogMessage JAVASCRIPT_DISABLED = new LogMessage(0, 5);
    public static final LogMessage LOGS_NOT_REGISTERED = new LogMessage(0, 6);
    public static final LogMessage REPLAY_NOT_REGISTERED = new LogMessage(0, 7);
    public static final LogMessage RUM_NOT_REGISTERED = new LogMessage(0, 8);
    public static final LogMessage WRAPPED_FIELD = new LogMessage(0, 9);
    public static final LogMessage WRAPPER_CLASS = new LogMessage(0, 10);
    public static final LogMessage NULL_KEY_EVENT = new LogMessage(0, 11);
    public static final LogMessage MOTION_EVENT_ERROR = new LogMessage(0, 12);
    public static final LogMessage NULL_MOTION_EVENT = new LogMessage(0, 13);
    public static final LogMessage WRAPPED_CALLBACK_FAILED = new LogMessage(0, 14);
    public static final LogMessage VIEWS_FIELD = new LogMessage(0, 15);
    public static final LogMessage WINDOW_MANAGER_GLOBAL_CLASS = new LogMessage(0, 16);
    public static final LogMessage WINDOW_MANAGER_GLOBAL_INSTANCE = new LogMessage(0, 17);
    public static final LogMessage DECOR_VIEW_CLASS = new LogMessage(0, 18);
    public static final LogMessage WINDOW_FIELD = new LogMessage(0, 19);
    public static final LogMessage TOOLTIP_TITLE = new LogMessage(0, 20);
    public static final LogMessage NULL_DIRECTORY = new LogMessage(0, 21);
    public static final LogMessage CANCEL_UPLOAD_ERROR = new LogMessage(0, 22);
    public static final LogMessage UPLOAD_SCHEDULED = new LogMessage(0, 23);
    public static final LogMessage UPLOAD_SETUP_ERROR = new LogMessage(0, 24);
    public static final LogMessage WRITE_FAILED = new LogMessage(0, 25);
    public static final LogMessage WRITE_FAILED_NO_CALLBACK = new LogMessage(0, 26);
    public static final LogMessage WRITE_IGNORED = new LogMessage(0, 27);
    /**
     * Selects the branch in invoke: the shared constants use 0 to 27, and the SpanEvent
     * constructor uses 28.
     */
    public final int index;

    /**
     * The SpanEvent argument is not stored; only the fixed index 28 matters.
     */
    public LogMessage(final SpanEvent spanEvent) {
        super(0);
        this.index = 28;
    }

    /**
     * arity goes to Lambda; every shared constant passes 0, matching Function0.
     */
    public LogMessage(final int arity, final int index) {
        super(arity);
        this.index = index;
    }
    
    @Override
    public final Object invoke() {
        // Checked exceptions from the reflection in cases 15 and 17 reach the outer catch and are
        // rethrown unchanged.
        try {
            Object o = null;
            switch (this.index) {
                // Any index outside 0 to 28 yields a new EmptyValue instead of null.
                default: {
                    o = new EmptyValue();
                    break;
                }
                case 28: {
                    // Locale.US keeps the formatting independent of the device locale; the single
                    // argument is the class's simple name, giving "Error serializing SpanEvent
                    // model".
                    o = String.format(Locale.US, "Error serializing %s model", Arrays.copyOf(new Object[] { SpanEvent.class.getSimpleName() }, 1));
                    break;
                }
                case 27: {
                    o = "Write operation ignored, session is expired or RUM feature is disabled.";
                    break;
                }
                case 26: {
                    o = "Write operation failed, but no onError callback was provided.";
                    break;
                }
                case 25: {
                    o = "Write operation failed.";
                    break;
                }
                case 24: {
                    o = "Error while trying to setup the UploadWorker";
                    break;
                }
                case 23: {
                    o = "UploadWorker was scheduled.";
                    break;
                }
                case 22: {
                    o = "Error cancelling the UploadWorker";
                    break;
                }
                case 21: {
                    o = "Can't wipe data from a null directory";
                    break;
                }
                case 20: {
                    // getIdentifier returns 0 when the resource is absent; getString(0) then
                    // throws NotFoundException, and the title stays "Tooltip".
                    final int identifier = Resources.getSystem().getIdentifier("tooltip_popup_title", "string", "android");
                    String title = "Tooltip";
                    try {
                        title = Resources.getSystem().getString(identifier);
                    }
                    catch (Resources.NotFoundException ex) {
                        // keep the default title
                    }
                    o = title;
                    break;
                }
                case 19: {
                    // When the DecorView class could not be resolved, the result stays null.
                    final Class decorViewClass = (Class)WindowSpy.decorViewClass.getValue();
                    if (decorViewClass != null) {
                        // The SDK level is captured only for the log message.
                        final int sdk = Build.VERSION.SDK_INT;
                        try {
                            final Field declaredField = decorViewClass.getDeclaredField("mWindow");
                            // setAccessible lets the returned Field read the non-public mWindow
                            // field.
                            declaredField.setAccessible(true);
                            o = declaredField;
                        }
                        catch (NoSuchFieldException ex) {
                            FS.log_d("WindowSpy", "Unexpected exception retrieving " + decorViewClass + "#mWindow on API " + sdk, ex);
                        }
                    }
                    break;
                }
                case 18: {
                    final int sdk = Build.VERSION.SDK_INT;
                    try {
                        // Any failure, including linkage errors, is logged at debug level and
                        // yields null.
                        o = Class.forName("com.android.internal.policy.DecorView");
                    }
                    catch (Throwable t) {
                        FS.log_d("WindowSpy", "Unexpected exception loading com.android.internal.policy.DecorView on API " + sdk, t);
                    }
                    break;
                }
                case 17: {
                    final Lazy primaryLazy = WindowManagerSpy.globalClass;
                    final Class globalClass = (Class)WindowManagerSpy.globalClass.getValue();
                    if (globalClass != null) {
                        // Calls the static getInstance with no arguments; reflection exceptions
                        // are not caught here and pass to the outer catch.
                        o = globalClass.getMethod("getInstance", (Class<?>[])null).invoke(null, (Object[])null);
                    }
                    break;
                }
                case 16: {
                    try {
                        // Any failure is logged as a warning and yields null.
                        o = Class.forName("android.view.WindowManagerGlobal");
                    }
                    catch (Throwable t2) {
                        FS.log_w("WindowManagerSpy", t2);
                    }
                    break;
                }
                case 15: {
                    final Lazy primaryLazy2 = WindowManagerSpy.globalClass;
                    final Class globalClass = (Class)WindowManagerSpy.globalClass.getValue();
                    if (globalClass != null) {
                        // Unlike case 9, a missing mViews field is not caught here; the
                        // NoSuchFieldException goes to the outer catch.
                        final Field declaredField3 = globalClass.getDeclaredField("mViews");
                        o = declaredField3;
                        declaredField3.setAccessible(true);
                    }
                    break;
                }
                case 14: {
                    o = "Wrapped Window.Callback failed processing event";
                    break;
                }
                case 13: {
                    o = "Received null MotionEvent";
                    break;
                }
                case 12: {
                    o = "Error processing MotionEvent";
                    break;
                }
                case 11: {
                    o = "Received null KeyEvent";
                    break;
                }
                case 10: {
                    try {
                        // Referencing the AndroidX class can fail with a linkage error when it is
                        // absent at run time. The support library class is then tried by name; if
                        // that also fails, the result is null.
                        o = WindowCallbackWrapper.class;
                    }
                    catch (Throwable t) {
                        // fall back to the support library class
                        try {
                            o = Class.forName("android.support.v7.view.WindowCallbackWrapper");
                        }
                        catch (Throwable t2) {
                            // neither wrapper class is available
                        }
                    }
                    break;
                }
                case 9: {
                    final Class wrapperClass = (Class)WindowCallbackSpy.callbackWrapperClass.getValue();
                    if (wrapperClass != null) {
                        try {
                            // Any failure here, including a missing field, leaves the result null.
                            final Field declaredField2 = wrapperClass.getDeclaredField("mWrapped");
                            declaredField2.setAccessible(true);
                            o = declaredField2;
                        }
                        catch (Throwable t3) {
                            // field not accessible, result stays null
                        }
                    }
                    break;
                }
                case 8: {
                    o = "RUM feature is not registered, will ignore RUM events from WebView.";
                    break;
                }
                case 7: {
                    o = "Session replay feature is not registered, will ignore replay records from WebView.";
                    break;
                }
                case 6: {
                    o = "Logs feature is not registered, will ignore Log events from WebView.";
                    break;
                }
                case 5: {
                    o = "You are trying to enable the WebViewtracking but the java script capability was not enabled for the given WebView.";
                    break;
                }
                case 4: {
                    o = "You are trying to use the WebView tracking API but the RUM feature was not properly initialized.";
                    break;
                }
                case 0:
                case 1:
                case 2:
                case 3: {
                    o = "The bundled web RUM event could not be deserialized";
                    break;
                }
            }
            return o;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
