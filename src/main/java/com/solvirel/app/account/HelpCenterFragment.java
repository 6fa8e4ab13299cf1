/*
 * Help and support screen with knowledge base, terms of service and privacy policy rows, each of
 * which launches a LegalNavigationAction in the view model's coroutine scope. Contacting support
 * needs an email. If the session's email is missing or invalid, the fragment opens
 * EmailPromptDialogFragment with itself as target and request code 8. onActivityResult then stores
 * the returned address in the account data and session before opening support. When the
 * ARG_CONTACT_US argument is true, the contact flow starts once, right after the view is first
 * created.
 */
package com.solvirel.app.account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Session;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl;

import unnamed.Logger;
import unnamed.ContactSupport;
import unnamed.CoroutineLauncher;
import unnamed.ViewModelScopes;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.LegalNavigationAction;
import unnamed.LegalNavigationOwner;
import unnamed.ErrorReporter;
import unnamed.UserManager2;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public class HelpCenterFragment extends SolvirelFragmentImpl {
    private static final String TAG = "HelpCenterFragment";

    public static final String ARG_CONTACT_US   = "ARG_CONTACT_US"; // if this is passed in with true, immediately go to "contact us"
    private View knowledgeBase;
    private View termsOfService;
    private View privacyPolicy;

    private LegalNavigationOwner viewModel;

    // If this flag is true, the fragment was loaded to "contact us".
    private boolean landingOnContactUs;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_center, container, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained, so landingOnContactUs keeps its cleared value across rotation and the contact
        // flow does not start again.
        setRetainInstance(true);

        landingOnContactUs = requireArguments().getBoolean(ARG_CONTACT_US, false);

        // Builds the view model the way ViewModelProvider.get(Class) does: the key is the standard
        // default-key prefix plus the class's qualified name. This fragment therefore gets the
        // same instance that a default lookup of that class would return.
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory creator = getDefaultViewModelProviderFactory();
        final CreationExtras defaultCreationExtras = getDefaultViewModelCreationExtras();
        final ViewModelProvider viewModelProvider = new ViewModelProvider(store, creator, defaultCreationExtras);

        final KClass descriptor = Reflection.getOrCreateKotlinClass(LegalNavigationOwner.class);
        final String generatedKey = descriptor.getQualifiedName();

        // A null qualified name means a local or anonymous class. The failure is reported and
        // viewModel is left unset.
        if(generatedKey != null) {
            viewModel = (LegalNavigationOwner) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(generatedKey), descriptor);
        } else {
            ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        knowledgeBase = view.findViewById(R.id.knowledgeBase);
        termsOfService = view.findViewById(R.id.termsOfService);
        privacyPolicy = view.findViewById(R.id.privacyPolicy);

        setupSupportFeatures();

        // Cleared before opening, so a later view recreation on this retained fragment does not
        // start the flow again.
        if (landingOnContactUs) {
            landingOnContactUs = false;
            openContactUsWithEmailPrompt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbarTitle();
    }

    public static Fragment create(final Bundle args) {
        final Fragment result = new HelpCenterFragment();
        result.setArguments(args);
        return result;
    }

    private void setupSupportFeatures() {
        knowledgeBase.setOnClickListener(v -> onKnowledgeBaseClicked(v));
        termsOfService.setOnClickListener(v -> onTermsOfServiceClicked(v));
        privacyPolicy.setOnClickListener(v -> onPrivacyPolicyClicked(v));
    }

    private void onKnowledgeBaseClicked(final View view) {
        // The second argument of LegalNavigationAction picks the destination: 0 here, 2 for terms
        // of service, 1 for privacy policy.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new LegalNavigationAction(viewModel, 0), 3);
    }

    private void onTermsOfServiceClicked(final View view) {
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new LegalNavigationAction(viewModel, 2), 3);
    }

    private void onPrivacyPolicyClicked(final View view) {
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new LegalNavigationAction(viewModel, 1), 3);
    }

    /**
     * Goes straight to support only with a session email that matches EMAIL_ADDRESS. A null or
     * malformed email asks for an address first.
     */
    private void openContactUsWithEmailPrompt() {
        final String email = getEmail();
        final boolean emailAvailable = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();

        if (!emailAvailable) {
            this.askForEmail();
        } else {
            ContactSupport.open(getActivity());
        }
    }

    public void askForEmail() {
        final String title = getString(R.string.email_needed);
        final String msg   = getString(R.string.pls_provide_email);

        final Bundle bundle = new Bundle();
        bundle.putString("dialog_title", title);
        bundle.putString("dialog_msg", msg);
        final EmailPromptDialogFragment changeLoginDialog = new EmailPromptDialogFragment();
        changeLoginDialog.setArguments(bundle);
        // Request code 8 must match the check in onActivityResult, and the prompt replies to this
        // fragment through getTargetFragment.
        changeLoginDialog.setTargetFragment(this, 8);
        changeLoginDialog.show(getFragmentManager(), null);
    }

    public String getEmail() {
        // Signed out there is no session and so no email: the callers then ask for one (as
        // onActivityResult checks the session too).
        final Session session = UserManager2.instance.getSession();
        return session == null ? null : session.getEmail();
    }

    /**
     * Called from onResume, so the title is set again each time this screen returns to the front.
     */
    private void updateToolbarTitle() {
        // The title is set only when the host is a SolvirelActionBarActivity.
        if (getActivity() instanceof SolvirelActionBarActivity) {
            SolvirelActionBarActivity solvirelActionBarActivity = (SolvirelActionBarActivity) getActivity();

            solvirelActionBarActivity.getToolbar().setTitle(R.string.settings_faqs_and_support);
            solvirelActionBarActivity.getSupportActionBar().setTitle(R.string.settings_faqs_and_support);
            solvirelActionBarActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // On OK, the address is written to the platform account's user data under "email" and to
        // the session, so later getEmail calls find it, and then support opens. A missing account
        // is reported rather than thrown, and the session update still runs.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            final String email = intent.getStringExtra("email");

            Logger.logDebug(TAG, "email = " + email);
            final UserManager2 userManager = UserManager2.instance;
            final Account account = userManager.account;

            if (account != null) {
                userManager.accountManager.setUserData(account, "email", email);
            } else {
                ErrorReporter.reportError("Trying to set a userdata key without an account");
            }

            final Session session = userManager.getSession();

            if (session != null) {
                session.setEmail(email);
            }

            ContactSupport.open(getActivity());
        } else if (requestCode == 8 && resultCode == Activity.RESULT_CANCELED) {
            final String email = getEmail();
            final boolean emailAvailable = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();

            ContactSupport.onEmailDialogCancelled(getActivity(), emailAvailable);
        }
    }
}
