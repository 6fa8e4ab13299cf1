/*
 * A dialog fragment that shows a title, a message, an optional text field, an optional toggle and
 * up to three buttons, all configured from its arguments bundle. onCreate picks the bundle
 * (arguments, or saved state after recreation), builds a presenter by reflection from VM_CLASSNAME
 * and resolves the color theme. onCreateView then inflates the layout, binds the views and fills
 * them from that same bundle, and onStart rewires the positive button and reports the form as
 * shown. Every button click and cancel goes into onButtonClicked with a request code. That method
 * copies the arguments together with the typed text and the toggle state, notifies the presenter,
 * and delivers the result to the in-memory listener or else to a reflectively created receiver
 * and/or the target fragment.
 */
package com.solvirel.app.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.StyledEditText;
import com.solvirel.app.ui.TextInputLayout;
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import unnamed.AnalyticsTracker3;
import unnamed.AppContainer;
import unnamed.ApiUtils;
import unnamed.ButtonClickListener;
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider;
import unnamed.DialogBuilder;
import unnamed.DialogListener;
import unnamed.IndexCallback;
import unnamed.Logger;
import unnamed.MultiTextWatcher;
import unnamed.OpenUrlClickListener;
import unnamed.ReaderTheme;
import unnamed.ThemeProvider;

public class DefaultFormDialog extends DialogFragment implements ContextProvider {
    /** Builds and shows a DefaultFormDialog; see DialogBuilder for the arguments it sets. */
    public static class Builder extends DialogBuilder {
        public Builder() {
            // Passes 24, the same value DefaultFormDialogActivity gives its own DialogBuilder.
            super(24);
        }
    }

    /**
     * Either assigned from outside before onCreate or created there from VM_CLASSNAME; it receives
     * every button callback and onDismiss.
     */
    public SolvirelDialogPresenter presenter;

    public ReaderTheme colorTheme;
    /**
     * When set, this gets the request code and the receiver class and target fragment are skipped
     * entirely.
     */
    public IndexCallback resultListener;
    public ThemeProvider themeProvider;

    public StyledEditText inputField;

    public TextInputLayout inputLayout;
    public SwitchCompat toggleSwitch;

    public TextView messageView;
    public TextView titleView;
    public Button positiveButton;
    public Button neutralButton;
    public Button negativeButton;

    /**
     * Set at the end of the first onFormShown, so analytics fire at most once per instance even
     * though onStart runs on every restart.
     */
    public boolean analyticsSent;

    /**
     * Checks run in order and the first failure logs and returns, so the target is then never set.
     * For example, a target fragment without SHOULD_USE_ACTIVITY_RESULT is rejected. The int
     * stored under SHOULD_USE_ACTIVITY_RESULT becomes the request code later passed to
     * onActivityResult.
     */
    public static void configureTarget(DefaultFormDialog newDialog, Fragment targetFragment, Bundle arguments) {
        if (targetFragment != null && !arguments.containsKey("SHOULD_USE_ACTIVITY_RESULT")) {
            Logger.logFatalMessage("Target Fragment set but the activity result reqcode is not set");
            return;
        }

        if (arguments.containsKey("SHOULD_USE_ACTIVITY_RESULT") && arguments.containsKey("RECEIVER_CLASS_NAME")) {
            Logger.logFatalMessage("Cannot use both activity result and result receiver. Choose one.");
            return;
        }

        if (newDialog.resultListener != null &&  (arguments.containsKey("SHOULD_USE_ACTIVITY_RESULT") || arguments.containsKey("RECEIVER_CLASS_NAME"))) {
            Logger.logFatalMessage("Do not use the non state listener with the others. Choose only one method of call back.");
            return;
        }

        if (targetFragment != null) {
            newDialog.setTargetFragment(targetFragment, arguments.getInt("SHOULD_USE_ACTIVITY_RESULT"));
        }
    }

    @Override
    public final void dismiss() {
        final Bundle arguments = getArguments();
        // DefaultFormDialogActivity sets FINISH_ON_DISMISS, so closing the dialog also closes its
        // host activity. This line expects the arguments to be non-null.
        if(arguments.getBoolean("FINISH_ON_DISMISS") && getActivity() != null) {
            getActivity().finish();
        }
        if (presenter != null) {
            // The presenter's job is awaited and cancelled before the fragment itself is
            // dismissed.
            presenter.awaitJobAndCancel();
        }
        super.dismiss();
    }

    /**
     * A resource id wins over a literal string, and an empty string comes back when neither key is
     * present. The result is also used as the analytics label.
     */
    public final String getMessage(Bundle args) {
        if (args.containsKey("MSG_ID")) {
            return getString(args.getInt("MSG_ID"));
        } else if (args.containsKey("MSG_STR")) {
            return args.getString("MSG_STR");
        } else {
            return "";
        }
    }

    public final void bindViews(final View view) {
        inputLayout = (TextInputLayout) view.findViewById(R.id.dialogInputLayout);
        inputField = (StyledEditText) view.findViewById(R.id.dialogInput);
        toggleSwitch = (SwitchCompat) view.findViewById(R.id.dialogSwitch);
        messageView = (TextView) view.findViewById(R.id.dialogMessage);
        titleView = (TextView) view.findViewById(R.id.dialogTitle);
        positiveButton = (Button) view.findViewById(R.id.positiveButton);
        neutralButton = (Button) view.findViewById(R.id.neutralButton);
        negativeButton = (Button) view.findViewById(R.id.negativeButton);
    }

    public void onFormShown() {
        // Tracked only when SEND_ANALYTICS is true, not yet sent by this instance, and RECREATED
        // is not set in the arguments.
        if (getArguments().getBoolean("SEND_ANALYTICS", false) && !analyticsSent) {
            if (!getArguments().getBoolean("RECREATED")) {
                AnalyticsTracker3.trackDialog(1, getMessage(getArguments()));
            }
        }

        // With a form shown, the positive button starts disabled whenever the field is empty, so
        // an empty answer cannot be accepted on first display.
        if (getArguments().getBoolean("SHOW_FORM")) {
            if (inputField != null) {
                final boolean isValid = !TextUtils.isEmpty(inputField.getText());
                positiveButton.setEnabled(isValid);
            }
        }
        analyticsSent = true;
    }

    // Request codes: 801 positive, 802 negative, 803 neutral, 804 cancel.
    public final void onButtonClicked(int requestCode) {
        // With no arguments nothing happens at all, including no dismissal.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // A copy, so FORM_DATA and TOGGLE_POSITION are added to the result without altering
            // the fragment's own arguments.
            final Bundle bundle = new Bundle();
            bundle.putAll(arguments);

            if (inputField != null) {
                bundle.putString("FORM_DATA", inputField.getText().toString());

                // Only a Form presenter, and only when both the field and the switch exist, gets
                // wasShown from the toggle.
                if (presenter != null && presenter instanceof SolvirelDialogPresenter.Form && toggleSwitch != null) {
                    presenter.wasShown = toggleSwitch.isChecked();
                }
            }

            if (toggleSwitch != null) {
                bundle.putBoolean("TOGGLE_POSITION", toggleSwitch.isChecked());
            }

            if (presenter != null) {
                // For 801 a Form presenter receives the typed text through
                // onAffirmativeButtonClick instead of onPositiveClick. Any code other than 801,
                // 802 or 803 is treated as a cancel.
                if (requestCode == 801) {
                    if (presenter instanceof SolvirelDialogPresenter.Form) {
                        if (inputField != null) {
                            ((SolvirelDialogPresenter.Form)presenter).onAffirmativeButtonClick(inputField.getText().toString());
                        }
                    } else {
                        presenter.onPositiveClick();
                    }
                } else if (requestCode == 803) {
                    presenter.onNeutralButtonClicked();
                } else if (requestCode == 802) {
                    presenter.onNegativeClick();
                } else {
                    presenter.onCancel();
                }
            }

            // The listener takes precedence; the two branches below run only when it is null, and
            // then both may fire.
            if (resultListener != null) {
                resultListener.onIndexSelected(requestCode);
            } else {
                DialogListener dialogListener = null;
                // The receiver class needs a no-argument constructor and is instantiated anew on
                // every click. Failures are logged and the receiver is skipped.
                if (arguments.containsKey("RECEIVER_CLASS_NAME")) {
                    String receiverClassName = arguments.getString("RECEIVER_CLASS_NAME");
                    try {
                        final Class<?> klass = Class.forName(receiverClassName);
                        final Constructor<?> klassConstructor = klass.getDeclaredConstructor();
                        dialogListener = (DialogListener)klassConstructor.newInstance();
                    } catch (ClassNotFoundException |  IllegalAccessException | java.lang.InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                        Logger.logFatalThrowable(DefaultFormDialog.class.getSimpleName(), e);
                    }
                }

                if (dialogListener != null) {
                    dialogListener.onDialogResult(requestCode, bundle, getActivity());
                }

                // The stored request code goes back as requestCode and the button code as
                // resultCode, with the copied bundle as intent extras.
                if (getTargetFragment() != null && arguments.containsKey("SHOULD_USE_ACTIVITY_RESULT")) {
                    final Intent intent = new Intent();
                    intent.putExtras(bundle);
                    getTargetFragment().onActivityResult(arguments.getInt("SHOULD_USE_ACTIVITY_RESULT"), requestCode, intent);
                }
            }

            // 801 dismisses unless NO_DISMISS_ON_ACCEPT is set, 802 and 803 always dismiss, and
            // 804 dismisses only when cancelable. For example, 804 on a dialog whose CANCELLABLE
            // is false leaves it open.
            if ((requestCode == 801 && (getArguments() == null || !getArguments().getBoolean("NO_DISMISS_ON_ACCEPT")))
                    || (requestCode == 804 && isCancelable())
                    ||requestCode == 802
                    || requestCode ==  803) {
                dismiss();
            }

            // This is independent of dismissal, so an accept can finish the host even when
            // NO_DISMISS_ON_ACCEPT keeps the dialog up.
            if (requestCode == 801 && arguments.getBoolean("FINISH_ON_ACCEPT") && getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * The negative title prefers the literal string over the resource id, while the neutral and
     * positive titles prefer the id. Negative and neutral are made visible only when their title
     * is non-empty. The positive button falls back to the OK string.
     */
    public final void setupButtons(Bundle args) {
        String neutralTitle = null;
        String negativeTitle = null;

        if (args.containsKey("NEGATIVE_MSG_STR")) {
            negativeTitle = args.getString("NEGATIVE_MSG_STR");
        } else if (args.containsKey("NEGATIVE_MSG_ID")) {
            negativeTitle = getString(args.getInt("NEGATIVE_MSG_ID"));
        }

        if (!TextUtils.isEmpty(negativeTitle) && negativeButton != null) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeTitle);
            negativeButton.setOnClickListener(new ButtonClickListener(this, 802));

            if (colorTheme != null) {
                negativeButton.setTextColor(colorTheme.getPrimaryTextArgb());
            }
        }


        if (args.containsKey("NEUTRAL_MSG_ID")) {
            neutralTitle = getString(args.getInt("NEUTRAL_MSG_ID"));
        } else if (args.containsKey("NEUTRAL_MSG_STR")) {
            neutralTitle = args.getString("NEUTRAL_MSG_STR");
        }

        if (!TextUtils.isEmpty(neutralTitle) && neutralButton != null) {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(neutralTitle);
            neutralButton.setOnClickListener(new ButtonClickListener(this, 803));

            if (colorTheme != null) {
                neutralButton.setTextColor(colorTheme.getPrimaryTextArgb());
            }
        }

        // OPEN_URL is read from the fragment arguments, not from args, so it is found whether args
        // is the arguments or the saved state.
        String openUrl = getArguments() != null ? getArguments().getString("OPEN_URL") : null;

        String positiveTitle;

        if (args.containsKey("POSITIVE_MSG_ID")) {
            positiveTitle = getString(args.getInt("POSITIVE_MSG_ID"));
        } else if (args.containsKey("POSITIVE_MSG_STR")) {
            positiveTitle = args.getString("POSITIVE_MSG_STR");
        } else {
            positiveTitle = getString(R.string.OK);
        }

        positiveButton.setText(positiveTitle);

        // With OPEN_URL the positive button opens that URL instead of reporting 801.
        if (openUrl == null) {
            positiveButton.setOnClickListener(new ButtonClickListener(this, 801));
        } else {
            positiveButton.setOnClickListener(new OpenUrlClickListener(this, openUrl));
        }

        if (colorTheme != null) {
            positiveButton.setTextColor(colorTheme.getPrimaryTextArgb());
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle args = getArguments();

        // When a form is shown, the field gets focus and the window asks for the soft keyboard to
        // appear.
        if (args != null && args.getBoolean("SHOW_FORM", false)
                && getDialog() != null && getDialog().getWindow() != null) {
            if (inputField != null) {
                inputField.requestFocus();
            }
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back presses and outside taps arrive here and are reported as request code 804, the same
        // path as a button.
        onButtonClicked(804);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (presenter != null) {
            presenter.onDismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeProvider = (ThemeProvider) AppContainer.component.themeProviderProvider.get();

        final Bundle args;

        // After recreation the saved state holds a full copy of the arguments plus RECREATED, so
        // it can replace them.
        if (savedInstanceState == null) {
            args = getArguments();
        } else {
            args = savedInstanceState;
        }

        // The presenter class needs a public constructor that takes a ContextProvider, and this
        // fragment is passed in. If creation fails it is logged and the dialog runs without a
        // presenter.
        if (presenter == null && args.containsKey("VM_CLASSNAME")) {
            try {
                final String vmClassName = args.getString("VM_CLASSNAME", null);
                final Class<?> productBindingClass = Class.forName(vmClassName);
                final Constructor<?> productBindingClassConstructor = productBindingClass.getConstructor(ContextProvider.class);
                presenter = (SolvirelDialogPresenter) productBindingClassConstructor.newInstance(this);

            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException | java.lang.InstantiationException e) {
                Logger.logFatalThrowable(DefaultFormDialog.class.getSimpleName(), e);
            }
        }

        if(presenter != null) {
            presenter.setDialogFragment(this);
        }

        // Without THEME_INFO colorTheme stays null, and every color call in this class is skipped.
        final String theme = args.getString("THEME_INFO");
        if (theme != null) {
            colorTheme = ReaderTheme.fromName(theme);
        }

        // Cancelable by default. This flag also decides whether a 804 cancel dismisses.
        setCancelable(args.getBoolean("CANCELLABLE", true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.solvirel.app.reader0.R.layout.dialog_form, container);
        bindViews(view);

        // The title feature has to be removed before the dialog's content is installed, which
        // happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final Bundle args;

        if (savedInstanceState == null) {
            args = getArguments();
        } else {
            args = savedInstanceState;
        }

        setupButtons(args);
        setupTitle(args);
        setupMessage(args);

        // A TOGGLE_CTA_STR resource id is applied first, with 0 meaning none, and a
        // TOGGLE_CTA_STRING literal then overrides it when present.
        if (args.getBoolean("SHOW_TOGGLE") && toggleSwitch != null) {
            toggleSwitch.setVisibility(View.VISIBLE);

            final int toggleLabel = args.getInt("TOGGLE_CTA_STR");

            if (toggleLabel != 0) {
                toggleSwitch.setText(getString(toggleLabel));
            }

            final String toggleButtonText = args.getString("TOGGLE_CTA_STRING", null);

            if (toggleButtonText != null) {
                toggleSwitch.setText(toggleButtonText);
            }

            if (colorTheme != null) {
                toggleSwitch.setTextColor(colorTheme.getPrimaryTextArgb());
                toggleSwitch.setHighlightColor(colorTheme.getAccentArgb());
            }
        }

        if (args.getBoolean("SHOW_FORM")) {
            if (inputField != null && inputLayout != null) {
                inputLayout.setVisibility(View.VISIBLE);
                // When both hint keys are present, FORM_HINT_STR is applied last and wins.
                if (args.containsKey("FORM_HINT")) {
                    inputLayout.setHint(getString(args.getInt("FORM_HINT")));
                }
                if (args.containsKey("FORM_HINT_STR")) {
                    inputLayout.setHint(args.getString("FORM_HINT_STR"));
                }
                if (args.containsKey("FORM_PREFILLED_CONTENT")) {
                    inputField.setText(args.getString("FORM_PREFILLED_CONTENT", ""));
                }
                final MultiTextWatcher multiTextWatcher = new MultiTextWatcher(1, this);
                inputField.addTextChangedListener(multiTextWatcher);

                if (colorTheme != null) {
                    inputField.setTextColor(colorTheme.getPrimaryTextArgb());
                    inputLayout.setBoxBackgroundColor(colorTheme.getBackgroundArgb());
                }
            }
        }

        applyColors(view);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the dialog's destruction
        // from being reported as a dismissal.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copies every argument into the saved state, which onCreate and onCreateView read after
        // recreation. RECREATED marks that copy.
        outState.putAll(getArguments());
        outState.putBoolean("RECREATED", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Bundle args = getArguments();
        // Dialogs marked DON'T_RECREATE close themselves as soon as they start again after
        // recreation.
        if (args != null && args.getBoolean("DON'T_RECREATE") && args.getBoolean("RECREATED")) {
            dismiss();
            return;
        }

        if (positiveButton != null) {
            // This runs after setupButtons and replaces its listener: the URL listener stays only
            // when both NO_DISMISS_ON_ACCEPT and OPEN_URL are set. For example, OPEN_URL with
            // NO_DISMISS_ON_ACCEPT false ends up reporting 801.
            if (getArguments() == null || !getArguments().getBoolean("NO_DISMISS_ON_ACCEPT") || (getArguments() == null ? null : getArguments().getString("OPEN_URL")) == null) {
                positiveButton.setOnClickListener(new ButtonClickListener(this, 801));
            } else {
                positiveButton.setOnClickListener(new OpenUrlClickListener(this, getArguments() != null ? getArguments().getString("OPEN_URL") : null));
            }
        }

        onFormShown();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Requests tied to this fragment are cancelled each time it stops.
        ApiUtils.cancelRequests(this);
    }

    public void setupMessage(Bundle args) {
        // The message view is shown only when a message key exists, so getMessage's empty fallback
        // never reaches it.
        if (messageView != null && (args.containsKey("MSG_ID") || args.containsKey("MSG_STR"))) {
            final String message = getMessage(args);
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);

            if (colorTheme != null) {
                messageView.setTextColor(colorTheme.getPrimaryTextArgb());
            }
        }
    }

    /**
     * Called last in onCreateView, so the theme's colors override any earlier per-button coloring.
     * This method expects positiveButton to be bound.
     */
    public final void applyColors(View view) {
        if (colorTheme != null) {
            view.setBackgroundColor(colorTheme.getBackgroundArgb());

            int txtColor = colorTheme.getPrimaryTextArgb();

            positiveButton.setTextColor(txtColor);

            if (neutralButton != null) {
                neutralButton.setTextColor(txtColor);
            }

            if (negativeButton != null) {
                negativeButton.setTextColor(txtColor);
            }
        }
    }

    public final void setupTitle(Bundle args) {
        // A resource id takes precedence over a literal string. The title view is made visible
        // only when one of the two keys is present.
        if (args.containsKey("TITLE_ID") || args.containsKey("TITLE_STR")) {
            String title = "";
            if (args.containsKey("TITLE_ID")) {
                title = getString(args.getInt("TITLE_ID"));
            } else if (args.containsKey("TITLE_STR")) {
                title = args.getString("TITLE_STR");
            }

            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);

            if (colorTheme != null) {
                titleView.setTextColor(colorTheme.getPrimaryTextArgb());
            }
        }
    }

    /**
     * Merges into the existing arguments, creating and attaching a bundle when there is none. Keys
     * already present are overwritten by args.
     */
    public final void addArguments(Bundle args) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        arguments.putAll(args);
    }
}
