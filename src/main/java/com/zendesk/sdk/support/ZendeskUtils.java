package com.zendesk.sdk.support;

import android.content.Context;
import android.content.Intent;

import com.solvirel.app.account.ZendeskSupportActivity;

/**
 * Use this method to grab launch intents that specify ZendeskSupportActivity.
 */
public class ZendeskUtils {

    public static Intent getSupportLaunchIntent(Context context, SupportActivity.Builder supportActivityBuilder) {
        Intent intent = supportActivityBuilder.intent(context);
        // Replaces the target component set by the builder and keeps its extras, so
        // ZendeskSupportActivity is what gets launched.
        intent.setClass(context, ZendeskSupportActivity.class);

        return intent;
    }
}
