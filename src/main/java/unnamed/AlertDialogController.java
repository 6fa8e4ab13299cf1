/*
 * Holds the state of one alert dialog: texts, icon, buttons with their click messages, list
 * adapter and views. The constructor reads the layout resource ids from the theme's
 * alertDialogStyle and asks the wrapper for a window feature. setButton stores a label and, when a
 * listener is given, a Message built by the handler, keyed by the DialogInterface button constants
 * -1, -2 and -3. The static helpers search a view tree for a text editor and choose or inflate a
 * container view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.solvirel.app.reader0.R;

import java.lang.ref.WeakReference;

public final class AlertDialogController {
    public final int layoutId;
    public final int listItemLayoutId;
    public final int listLayoutId;
    public final int messageLayoutId;
    public final ClickActionListener2 buttonHandler;
    public final Context context;
    public final AlertDialogWrapper wrapper;
    /**
     * The handler keeps only a weak reference to the wrapper, so a queued message does not keep
     * the dialog from being collected.
     */
    public final CodecHandler handler;
    public final Window window;
    public ListAdapter adapter;
    public CharSequence message;
    public CharSequence title;
    public Button negativeButton;
    public Message negativeButtonMessage;
    public CharSequence negativeButtonText;
    public Button positiveButton;
    public Message positiveButtonMessage;
    public CharSequence positiveButtonText;
    public Button neutralButton;
    public Message neutralButtonMessage;
    public CharSequence neutralButtonText;
    public View customView;
    public Drawable icon;
    public ImageView iconView;
    public TextView messageView;
    public TextView titleView;
    public View customPanel;
    public NestedScrollView scrollView;
    public AlertController$RecycleListView listView;
    public boolean isShowing = false;
    public int iconId = 0;
    /**
     * Starts at -1, which lies outside every valid list index.
     */
    public int checkedItem = -1;
    public final boolean showTitle;

    public AlertDialogController(Context context, AlertDialogWrapper wrapper, Window window) {
        this.buttonHandler = new ClickActionListener2(1, this);
        this.context = context;
        this.wrapper = wrapper;
        this.window = window;
        CodecHandler handler = new CodecHandler();
        handler.dialogRef = new WeakReference<>(wrapper);
        this.handler = handler;

        // Each getResourceId index is a position in StyleableIds.imageAttrs, and a default of 0
        // means no resource is set; showTitle defaults to true when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(null, StyleableIds.imageAttrs, R.attr.alertDialogStyle, 0);
        this.layoutId = ta.getResourceId(0, 0);
        ta.getResourceId(2, 0);
        this.listLayoutId = ta.getResourceId(4, 0);
        ta.getResourceId(5, 0);
        this.listItemLayoutId = ta.getResourceId(7, 0);
        this.messageLayoutId = ta.getResourceId(3, 0);
        this.showTitle = ta.getBoolean(6, true);
        ta.getDimensionPixelSize(1, 0);

        // The TypedArray is recycled only after the last read, because it must not be used once
        // recycled.
        ta.recycle();

        // Feature 1 is Window.FEATURE_NO_TITLE, so the window's own title bar is left out.
        wrapper.supportRequestWindowFeature(1);
    }

    /**
     * Searches depth-first and returns at the first view whose onCheckIsTextEditor is true,
     * visiting children from last to first. A view that is not a ViewGroup, or a group with no
     * children, yields false unless the view itself is an editor.
     */
    public static boolean hasEditableText(View root) {
        if (root.onCheckIsTextEditor()) {
            return true;
        }

        if (!(root instanceof ViewGroup)) {
            return false;
        }

        ViewGroup parent = (ViewGroup) root;
        int index = parent.getChildCount();

        while (index > 0) {
            index--;

            View child = parent.getChildAt(index);

            if (hasEditableText(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With a null parent the host is used, inflated first if it is a ViewStub. Otherwise the host
     * is detached from its current parent and the parent is returned, inflated if it is a stub.
     * For example, a stub parent and an attached host leave the host removed and the inflated stub
     * returned.
     */
    public static ViewGroup inflateOrReplace(View parent, View host) {
        if (parent == null) {
            if (host instanceof ViewStub) {
                return (ViewGroup) ((ViewStub) host).inflate();
            }
            return (ViewGroup) host;
        }

        if (host != null) {
            ViewParent view = host.getParent();
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeView(host);
            }
        }

        if (!(parent instanceof ViewStub)) {
            return (ViewGroup) parent;
        }

        return (ViewGroup) ((ViewStub) parent).inflate();
    }

    public final void setButton(int actionId, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg = null;
        if (listener != null) {
            // The Message carries actionId as its what and the listener as its obj; with a null
            // listener the stored message stays null.
            msg = this.handler.obtainMessage(actionId, listener);
        }
        // -3 sets the neutral button, -2 the negative and -1 the positive; any other id reports an
        // error and stores nothing.
        if (actionId != -3) {
            if (actionId != -2) {
                if (actionId == -1) {
                    this.positiveButtonText = text;
                    this.positiveButtonMessage = msg;
                } else {
                    ErrorReporter.reportError("Button does not exist");
                }
            } else {
                this.negativeButtonText = text;
                this.negativeButtonMessage = msg;
            }
        } else {
            this.neutralButtonText = text;
            this.neutralButtonMessage = msg;
        }
    }

}
