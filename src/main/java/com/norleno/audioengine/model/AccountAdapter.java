package com.norleno.audioengine.model;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.f;
import com.google.b.h;
import com.google.b.z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads Account objects key by key. Writing is left entirely to the delegate.
 */
public class AccountAdapter
    extends z<Account> {

    private z<Account> delegate;
    private f gson;

    public AccountAdapter(final z<Account> delegate) {
        this.delegate = delegate;
        gson = new h().a();
    }

    @Override
    public Account read(final a_2 input) {
        final Account account = new Account();
        input.c();
        while (input.e()) {
            final String name = input.g();
            // Only id, name and licenses are matched. Every other key, including purchases, goes
            // to the final branch, so purchases is always null on an account read here.
            if (name.equals(Account.ID_ATTR)) {
                account._id = input.l();
            } else if (name.equals(Account.NAME_ATTR)) {
                account.name = input.h();
            } else if (name.equals(Account.CONTENT_INFO_ATTR)) {
                // A fresh list replaces any earlier value, so a repeated key keeps the last one.
                final List<ContentInfo> contentInfo = new ArrayList<>();
                input.a();
                while (input.e()) {
                    contentInfo.add((ContentInfo) gson.a(input, ContentInfo.class));
                }
                input.b();
                account.contentInfo = contentInfo;
            } else {
                input.n();
            }
        }
        input.d();

        return account;
    }

    @Override
    public void write(final c_2 output, final Account account) throws IOException {
        delegate.write(output, account);
    }
}
