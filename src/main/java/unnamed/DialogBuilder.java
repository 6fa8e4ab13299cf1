package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvirel.app.ui.dialogs.BroadcastDialogFragment;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;

/**
 * Collects the arguments of a DefaultFormDialog (title, message, button labels, cancellability,
 * where the result goes) and shows it. Kind 0 shows the update broadcast dialog, any other kind
 * the plain form dialog. A text given as a resource id and as a string at once is resolved by the
 * dialog, which prefers the id for the message and the buttons.
 */
public class DialogBuilder {
    public final int kind;
    public final Bundle args = new Bundle();
    /** The fragment that receives the result through onActivityResult (see SHOULD_USE_ACTIVITY_RESULT). */
    private Fragment callbacks;
    private IndexCallback listener;

    public DialogBuilder(int kind) {
        this.kind = kind;
    }

    public int getTitleId() {
        return args.getInt("TITLE_ID");
    }

    public void setTitleId(int titleId) {
        args.putInt("TITLE_ID", titleId);
    }

    public DialogBuilder setTitle(int titleId) {
        setTitleId(titleId);
        return this;
    }

    public DialogBuilder setTitleRes(int titleId) {
        return setTitle(titleId);
    }

    public DialogBuilder setTitleResource(int titleId) {
        return setTitle(titleId);
    }

    public DialogBuilder setTitleString(String title) {
        args.putString("TITLE_STR", title);
        return this;
    }

    public DialogBuilder setTitle(String title) {
        return setTitleString(title);
    }

    public int getMessageId() {
        return args.getInt("MSG_ID");
    }

    public void setMessageId(int messageId) {
        args.putInt("MSG_ID", messageId);
    }

    public DialogBuilder setMessage(int messageId) {
        setMessageId(messageId);
        return this;
    }

    public DialogBuilder setMessageRes(int messageId) {
        return setMessage(messageId);
    }

    public DialogBuilder setMessageString(String message) {
        args.putString("MSG_STR", message);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        return setMessageString(message);
    }

    public DialogBuilder setMessageResource(int messageId) {
        return setMessage(messageId);
    }

    /** Extra arguments the receiver reads back from the result's bundle. */
    public DialogBuilder setArguments(Bundle bundle) {
        args.putAll(bundle);
        return this;
    }

    /** Shows the text input; its text comes back as FORM_DATA. */
    public DialogBuilder setShowInput(boolean showInput) {
        args.putBoolean("SHOW_FORM", showInput);
        return this;
    }

    /** Shows the toggle; its state comes back as TOGGLE_POSITION. */
    public DialogBuilder setShowToggle(boolean showToggle) {
        args.putBoolean("SHOW_TOGGLE", showToggle);
        return this;
    }

    /** The header image, under the key the dialogs read it by (CustomDialog's IMAGE_HEADER_ID). */
    public DialogBuilder setHeaderResource(int imageId) {
        args.putInt("IMAGE_HEADER_ID", imageId);
        return this;
    }

    public DialogBuilder setPositiveMessageId(int labelId) {
        args.putInt("POSITIVE_MSG_ID", labelId);
        return this;
    }

    public DialogBuilder setPositiveButtonId(int labelId) {
        return setPositiveMessageId(labelId);
    }

    public DialogBuilder setPositiveButton(int labelId) {
        return setPositiveMessageId(labelId);
    }

    public DialogBuilder setNegativeMessageId(int labelId) {
        args.putInt("NEGATIVE_MSG_ID", labelId);
        return this;
    }

    public DialogBuilder setNegativeButton(int labelId) {
        return setNegativeMessageId(labelId);
    }

    public DialogBuilder setNegativeButton(String label) {
        args.putString("NEGATIVE_MSG_STR", label);
        return this;
    }

    public DialogBuilder setCancellable(boolean cancellable) {
        args.putBoolean("CANCELLABLE", cancellable);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        return setCancellable(cancelable);
    }

    /** The listener class is created by the dialog, through its no-argument constructor, on each click. */
    public DialogBuilder setReceiverClassName(Class<? extends DialogListener> listenerClass) {
        args.putString("RECEIVER_CLASS_NAME", listenerClass.getName());
        return this;
    }

    public DialogBuilder setListenerClass(Class<? extends DialogListener> listenerClass) {
        return setReceiverClassName(listenerClass);
    }

    public DialogBuilder setReceiver(Class<? extends DialogListener> listenerClass) {
        return setReceiverClassName(listenerClass);
    }

    public DialogBuilder setListener(Class<? extends DialogListener> listenerClass) {
        return setReceiverClassName(listenerClass);
    }

    /** A listener that does not survive recreation; it excludes the other result routes. */
    public DialogBuilder setListener(IndexCallback listener) {
        this.listener = listener;
        return this;
    }

    public Fragment getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(Fragment callbacks) {
        this.callbacks = callbacks;
    }

    public DefaultFormDialog build() {
        DefaultFormDialog dialog = kind == 0 ? new BroadcastDialogFragment() : new DefaultFormDialog();
        // The listener goes in first: configureTarget refuses to mix it with the other routes.
        dialog.resultListener = listener;
        dialog.setArguments(args);
        DefaultFormDialog.configureTarget(dialog, callbacks, args);
        return dialog;
    }

    public void show(FragmentManager manager, String tag) {
        build().show(manager, tag);
    }

    public void show2(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** An information dialog: the message with a single button that closes it. */
    public void showInfo(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** For callers that may run after the host saved its state, such as a result callback. */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(build(), tag).commitAllowingStateLoss();
    }
}
