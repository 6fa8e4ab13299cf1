/*
 * Declares the API calls as annotated interface methods that AudioEngineModule turns into an
 * implementation, with paths relative to its endpoint. Each method pairs a path string with its
 * parameters. Templates such as accounts/{accountId}/audiobooks name placeholders matching the
 * strings marked on the parameters. Every result is a response wrapper, so callers can examine
 * status codes and bodies.
 */
package io.audioengine.mobile;

import g.c.a_2;
import g.c.f_2;
import g.c.o;
import g.c.p;
import g.c.s;
import g.c.t;
import g.m;

import io.audioengine.model.ContentLicenseBundle;

import java.util.List;

import rx.e_2;

/**
 * Retrofit client for consuming the Audio Engine API.
 *
 * Responses are wrapped so the HTTP status codes and response bodies can be examined.
 */
public interface AudioEngineService {

	@o(a = "checkouts")
	e_2<m<Checkout>> checkout(@a_2 Checkout checkoutRequest);

	@f_2(a = "checkouts")
	e_2<m<List<Checkout>>> checkouts(@t(a = "match") String match);

	@p(a = "checkouts/{checkoutId}")
	e_2<m<Checkout>> checkin(@s(a = "checkoutId") String id);

	/*
	 * Content
	 */

	@f_2(a = "audiobooks/{contentId}")
	e_2<m<ContentWrapper>> content(@s(a = "contentId") String contentId);

	/**
	 * Differs from the content overload above only by the accountId argument, which moves the
	 * lookup under an account path; AccountEngine.content calls this one.
	 */
	@f_2(a = "accounts/{accountId}/audiobooks/{contentId}")
	e_2<m<ContentWrapper>> content(@s(a = "accountId") String accountId,
								   @s(a = "contentId") String contentId);

	@f_2(a = "audiobooks")
	e_2<m<List<ContentWrapper>>> contentList(@t(a = "page") Integer page,
											 @t(a = "page_size") Integer pageSize,
											 @t(a = "match") String match);

	@f_2(a = "accounts/{accountId}/audiobooks")
	e_2<m<List<Content>>> contentList(@s(a = "accountId") String accountId,
									  @t(a = "page") Integer page,
									  @t(a = "page_size") Integer pageSize,
									  @t(a = "match") String match);

	/**
	 * Same path and parameters as the contentList overload above, but each item is read as
	 * ContentLicenseBundle instead of Content; AccountEngine.contentAndLicenses uses this one.
	 */
	@f_2(a = "accounts/{accountId}/audiobooks")
	e_2<m<List<ContentLicenseBundle>>> contentAndLicenses(@s(a = "accountId") String accountId,
														  @t(a = "page") Integer page,
														  @t(a = "page_size") Integer pageSize,
														  @t(a = "match") String match);

	/*
	 * Download
	 */

	@o(a = "audiobooks/{audiobookId}/playlists")
	e_2<m<Playlist>> playlist(@s(a = "audiobookId") String audiobookId, @a_2 PlaylistRequest playlistRequest);

	@f_2(a = "audioKey")
	e_2<m<AudioKey>> audioKey();



	/**
	 * Returns the Account for the given id, whose licenses key fills Account.contentInfo.
	 */
	@f_2(a = "accounts/{accountId}")
	e_2<m<Account>> account(@s(a = "accountId") String accountId);
}
