package com.solvirel.app.cancel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.reader0.R;

import unnamed.UserManager2;

/**
 * The cancel-subscription screen. A Google Play subscription is cancelled in the Play Store, so
 * its subscriptions page for this app opens and the host closes; any other subscription can't be
 * cancelled in the app, which the screen says.
 */
public class CancelSubscriptionFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && UserManager2.instance.isGooglePlaySubscriber()) {
            FragmentActivity activity = requireActivity();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(requireContext());
        message.setText(R.string.manage_subscription_cancel_dialog_body);
        return message;
    }
}
