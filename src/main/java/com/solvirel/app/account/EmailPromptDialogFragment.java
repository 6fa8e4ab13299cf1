/*
 * Dialog that asks for an email address, checks it locally and sends it to the server before
 * reporting back to the fragment that opened it. Its title and message come from the
 * "dialog_title" and "dialog_msg" arguments. The keyboard Go action and the submit button both
 * lead to submitEmail. finishWithEmail then dismisses the dialog and calls the target fragment's
 * onActivityResult with the target request code: RESULT_OK plus an "email" extra, or
 * RESULT_CANCELED when the email is null.
 */
package com.solvirel.app.account;

import com.solvirel.api.ApiClient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.fragments.SolvirelDialogFragment;

import unnamed.ApiRequest3;
import unnamed.ApiUtils;
import unnamed.DialogBuilder;
import unnamed.TaskCallback;
import unnamed.UiUtils;

public class EmailPromptDialogFragment extends SolvirelDialogFragment {

    public EditText emailEditText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SolvirelThemeV2_Dialog);
        // Retained, so the same fragment object that the request callback holds stays in use
        // across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.email_prompt_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView emailPromptTitle = view.findViewById(R.id.emailPromptTitle);
        final TextView emailPromptMessage = view.findViewById(R.id.emailPromptMessage);

        emailPromptTitle.setText(requireArguments().getString("dialog_title"));
        emailPromptMessage.setText(requireArguments().getString("dialog_msg"));

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.close_24);
        toolbar.setNavigationContentDescription(R.string.Close);
        toolbar.setNavigationOnClickListener(v -> dismiss());

        emailEditText = view.findViewById(R.id.facebookEmail);
        emailEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
        // Only the Go action is consumed. Any other action returns false so the default editor
        // handling runs.
        emailEditText.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                    submitEmail(this);
                    return true;
                default:
                    return false;
            }
        });

        view.findViewById(R.id.facebookEmailSubmitButton).setOnClickListener(v -> submitEmail(this));
    }

    /**
     * Static, so it is given the fragment explicitly. Text that is null or fails Android's
     * EMAIL_ADDRESS pattern shows an error dialog and leaves the prompt open. A match shows a
     * progress dialog and posts the address to users/update_email; the prompt is not dismissed at
     * this point.
     */
    public static void submitEmail(final EmailPromptDialogFragment fragment) {
        final CharSequence emailText = fragment.emailEditText.getText();

        if (emailText == null || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            final DialogBuilder dialog = new DialogBuilder(24);
            dialog.setMessageId(R.string.invalid_email);
            dialog.setPositiveButtonId(R.string.OK);
            dialog.show2(fragment.getFragmentManager(), null);
        } else {
            final String email = emailText.toString();
            UiUtils.showProgressDialog(fragment.getFragmentManager(), R.string.api_request_progress_dialog_text);

            final ApiRequest3 req = new ApiRequest3("users/update_email", Void.class, false);
            req.addParam(email, "email");

            // TaskCallback kind 8 reads the email from its arg and the prompt from its target.
            ApiClient.post(req).enqueue(new TaskCallback(8, email, fragment));
        }
    }

    /**
     * Requires a target fragment; HelpCenterFragment sets one with request code 8. An Intent is
     * passed in both cases, so the receiver never gets a null intent, but only the OK case carries
     * the email.
     */
    public static void finishWithEmail(final EmailPromptDialogFragment fragment, final String email) {
        fragment.dismiss();
        final Intent emailIntent = new Intent();

        if (email != null) {
            emailIntent.putExtra("email", email);
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, emailIntent);
        } else {
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_CANCELED, emailIntent);
        }
    }
}
