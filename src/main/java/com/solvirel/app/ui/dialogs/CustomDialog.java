/*
 * Builds a dialog whose content comes from its argument bundle. It picks the call-to-action layout
 * or the default one, sets the button text, title, optional header image and optional custom body
 * layout, and then applies colors. On first creation it can also put an inner fragment, named by
 * class in the arguments, into the body container. After a restore it only checks that the
 * fragment manager brought that fragment back.
 */
package com.solvirel.app.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvirel.app.reader0.R;

import java.util.Objects;

import unnamed.ClickDispatcher3;
import unnamed.ResourceUtils;
import unnamed.Logger;
import androidx.fragment.app.FragmentTransaction;

public class CustomDialog extends DefaultFormDialog {

    /**
     * Set in onCreateView. Any of them can be null if the chosen layout lacks that id, and
     * closeButton is checked for that.
     */
    public ImageView headerImage;
    public FrameLayout bodyContainer;
    public Button positiveButton;
    public View closeButton;

    @Override
    public final int getTheme() {
        return R.style.ThemeOverlay_AppCompat_Dialog_Alert;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes precedence over the original arguments, and it is written back with
        // setArguments below so the later steps and onViewCreated read the same bundle.
        Bundle args = savedInstanceState;

        if (args == null) {
            args = getArguments();
        }

        int layout;
        if (args != null && args.containsKey("DEFAULT_CTA") && args.getBoolean("DEFAULT_CTA")) {
            layout = R.layout.dialog_custom_fragment_solvirel_cta;
        } else {
            layout = R.layout.dialog_custom;
        }
        View customView = inflater.inflate(layout, container);
        // Removes the dialog's title bar before the dialog installs the returned view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        headerImage = customView.findViewById(R.id.headerImage);
        bodyContainer = customView.findViewById(R.id.dialogBodyContainer);
        positiveButton = customView.findViewById(R.id.positiveButton);
        closeButton = customView.findViewById(R.id.dialogCloseButton);

        if (closeButton != null) {
            closeButton.setOnClickListener(new ClickDispatcher3(6, this));
        }

        bindViews(customView);
        setArguments(args);

        if (args != null && args.containsKey("DEFAULT_CTA") && args.getBoolean("DEFAULT_CTA")) {
            setupButtons(args);
        } else {
            String ctaText;
            // Precedence: a string resource id, then a literal string, then the default "got it"
            // text.
            if (args.containsKey("POSITIVE_MSG_ID")) {
                ctaText = getString(args.getInt("POSITIVE_MSG_ID"));
            } else if (args.containsKey("POSITIVE_MSG_STR")) {
                ctaText = args.getString("POSITIVE_MSG_STR");
            } else {
                ctaText = getString(R.string.got_it);
            }
            positiveButton.setText(ctaText);
        }

        setupTitle(args);

        // The header image stays as the layout defines it unless an image id is given and the
        // fragment is attached to an activity.
        if (args.containsKey("IMAGE_HEADER_ID") && getActivity() != null) {
            headerImage.setImageDrawable(ResourceUtils.getResourceDrawable(getActivity(), args.getInt("IMAGE_HEADER_ID")));
            headerImage.setVisibility(View.VISIBLE);
        }

        // The custom body is inflated into bodyContainer, the same container that an inner
        // fragment uses.
        if (args.containsKey("CUSTOM_LAYOUT_ID") && getActivity() != null) {
            LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (li != null) {
                li.inflate(args.getInt("CUSTOM_LAYOUT_ID"), bodyContainer);
            }
        }

        // Runs after the body is inflated, so the custom layout is already inside the view passed
        // in.
        applyColors(customView);

        return customView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On restore, the child fragment manager brings back the inner fragment by itself; adding
        // it again here would give a second copy.
        if (savedInstanceState == null) {

            final Bundle args = getArguments();

            if (args != null && args.containsKey("INNER_FRAGMENT_NAME")) {
                final String fragmentName = args.getString("INNER_FRAGMENT_NAME");

                try {
                    // Reflection needs a public no-argument constructor. If the class cannot be
                    // loaded or created, the error is logged and the body keeps only what
                    // onCreateView put there.
                    CustomDialogInnerFragment fragment = (CustomDialogInnerFragment) Class.forName(fragmentName).newInstance();

                    Bundle fragmentArgs = args.getBundle("INNER_FRAGMENT_BUNDLE");

                    if (fragmentArgs == null) {
                        fragmentArgs = new Bundle();
                    }

                    // The inner fragment gets the dialog's color theme name, along with any
                    // arguments it was given.
                    fragmentArgs.putString("THEME_INFO", colorTheme.getThemeName());

                    fragment.setArguments(fragmentArgs);

                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    // This tag is what the restore branch below uses to look the fragment up
                    // again.
                    transaction.add(bodyContainer.getId(), fragment, "DefaultFormDialog");
                    transaction.commit();

                } catch (ClassNotFoundException | IllegalAccessException | java.lang.InstantiationException e) {
                    Logger.logFatalThrowable("DefaultFormDialog", e);
                }
            }
        } else {
            final Bundle args = getArguments();

            // The check runs only when a presenter exists and an inner fragment was requested; a
            // missing restored fragment throws NullPointerException here.
            if (args != null && presenter != null && args.containsKey("INNER_FRAGMENT_NAME")) {
                // The restored inner fragment must be present
                Objects.requireNonNull((CustomDialogInnerFragment) getChildFragmentManager().findFragmentByTag("DefaultFormDialog"));
            }
        }
    }

}
