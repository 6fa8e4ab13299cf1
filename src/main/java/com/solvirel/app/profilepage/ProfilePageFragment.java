package com.solvirel.app.profilepage;

import android.os.Bundle;

import com.solvirel.app.account.AccountPageFragment;

import unnamed.ApiRequest2;
import unnamed.ApiRequest3;
import unnamed.DiscoverResponse;

/**
 * A user's profile page: the account page module list of the user named by the "user_id"
 * argument (the only extra ProfilePageActivity passes on). The "users/profile" request is built
 * from that id the way the settings tab builds it for the current user, and is kept in the
 * arguments as the "endpoint" the module list loads.
 */
public class ProfilePageFragment extends AccountPageFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        if (!args.containsKey("endpoint")) {
            final ApiRequest3 request = new ApiRequest2("users/profile", DiscoverResponse.class, false);
            request.addParam(args.getInt("user_id"), "user_id");
            args.putSerializable("endpoint", request);
        }
        super.onCreate(savedInstanceState);
    }
}
