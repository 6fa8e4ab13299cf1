/*
 * Declares the remote endpoints as annotated interface methods, and the component's Retrofit
 * instance builds the implementation. Each call returns an Observable emitting the wrapped
 * response for its path, and paths are relative to the endpoint string given to NetworkModule.
 */
package io.audioengine;

import e.c.a_2;
import e.c.f_2;
import e.c.o;
import e.c.p;
import e.c.s;
import e.c.t;
import e.l;

import io.audioengine.model.Account;
import io.audioengine.model.AudioKey;
import io.audioengine.model.Checkout;
import io.audioengine.model.Content;
import io.audioengine.model.ContentLicenseBundle;
import io.audioengine.model.ContentWrapper;
import io.audioengine.model.Playlist;
import io.audioengine.model.PlaylistRequest;

import java.util.List;

import rx.Observable;

/**
 * Retrofit API
 */

public interface AudioEngineService {

    @f_2(a = "audiobooks/{contentId}")
    Observable<l<ContentWrapper>> content(
            @s(a = "contentId") final String contentId
    );

    /**
     * Fetches the same resource as the one-argument content, but scoped under an account in the
     * path; AccountEngine uses this overload.
     */
    @f_2(a = "accounts/{accountId}/audiobooks/{contentId}")
    Observable<l<ContentWrapper>> content(
            @s(a = "accountId") final String accountId,
            @s(a = "contentId") final String contentId
    );

    /**
     * ContentEngine passes its filter map, serialized to JSON, as the match value, or null when no
     * filter is given.
     */
    @f_2(a = "audiobooks")
    Observable<l<List<ContentWrapper>>> contentList(
            @t(a = "page") final Integer page,
            @t(a = "page_size") final Integer pageSize,
            @t(a = "match") final String filters
    );

    /**
     * Shares its path and query names with contentAndLicenses. Only the declared element type
     * differs, and that type decides how the body is parsed.
     */
    @f_2(a = "accounts/{accountId}/audiobooks")
    Observable<l<List<Content>>> contentList(
            @s(a = "accountId") final String accountId,
            @t(a = "page") final Integer page,
            @t(a = "page_size") final Integer pageSize,
            @t(a = "match") final String filters
    );

    @f_2(a = "accounts/{accountId}/audiobooks")
    Observable<l<List<ContentLicenseBundle>>> contentAndLicenses(
            @s(a = "accountId") final String accountId,
            @t(a = "page") final Integer page,
            @t(a = "page_size") final Integer pageSize,
            @t(a = "match") final String filters
    );

    /**
     * Sends the PlaylistRequest as the body of a call under the audiobook's path.
     */
    @o(a = "audiobooks/{audiobookId}/playlists")
    Observable<l<Playlist>> playlist(
            @s(a = "audiobookId") final String audiobookId,
            @a_2 final PlaylistRequest playlistRequest
    );

    @o(a = "checkouts")
    Observable<l<Checkout>> checkout(@a_2 final Checkout checkout);

    @p(a = "checkouts/{checkoutId}")
    Observable<l<Checkout>> checkin(
            @s(a = "checkoutId") final String checkoutId
    );

    /**
     * The query goes out under the name match, the same name the content lists use for filters.
     */
    @f_2(a = "checkouts")
    Observable<l<List<Checkout>>> checkouts(@t(a = "match") final String query);

    @f_2(a = "accounts/{accountId}")
    Observable<l<Account>> account(
            @s(a = "accountId") final String accountId
    );

    @f_2(a = "audioKey")
    Observable<l<AudioKey>> audioKey();
}
