/*
 * Assigns three plain views of the help center layout to fragment fields when constructed, and
 * sets them back to null on unbind. Unbind works once: after it the stored fragment is null and
 * another call throws.
 */
package com.solvirel.app.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class HelpCenterFragment_ViewBinding implements Unbinder {
    private HelpCenterFragment fragment;

    public HelpCenterFragment_ViewBinding(HelpCenterFragment fragment, View source) {
        this.fragment = fragment;

        // findRequiredView throws when the id is absent under source, using the quoted text to
        // name the field in the message.
        fragment.myTickets = Utils.findRequiredView(source, R.id.myTickets, "field 'myTickets'");
        fragment.contactUs = Utils.findRequiredView(source, R.id.contactUs, "field 'contactUs'");
        fragment.knowledgeBase = Utils.findRequiredView(source, R.id.knowledgeBase, "field 'knowledgeBase'");
    }

    @Override
    public void unbind() {
        HelpCenterFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.myTickets = null;
        fragment.contactUs = null;
        fragment.knowledgeBase = null;
    }
}
