/*
 * Declares the Retrofit REST calls of the audio engine API, each sending the session key as the
 * Session-Key header. Methods that return a model run synchronously on the calling thread, while
 * those taking a Callback return void and deliver the result asynchronously.
 */
package com.norleno.audioengine;

import com.norleno.audioengine.model.Account;
import com.norleno.audioengine.model.AudioKey;
import com.norleno.audioengine.model.Checkout;
import com.norleno.audioengine.model.Content;
import com.norleno.audioengine.model.Playlist;

import e.a_2;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AudioEngineService {
	
	/**
	 * Checking in is a PUT to the checkout resource with no request body.
	 */
	@PUT("/checkouts/{checkoutId}")
	void checkin(@Header("Session-Key") String sessionKey, @Path("checkoutId") String checkoutId, Callback<Checkout> callback);
	
	@POST("/checkouts")
	Checkout checkout(@Header("Session-Key") String sessionKey, @Body Checkout checkoutObject);
	
	@POST("/checkouts")
	void checkout(@Header("Session-Key") String sessionKey, @Body Checkout checkoutObject, Callback<Checkout> callback);
	
	@GET("/accounts/{accountId}")
	void getAccount(@Header("Session-Key") String sessionKey, @Path("accountId") String accountId,  Callback<Account> callback);
	
	@GET("/audioKey")
	AudioKey getAudioKey(@Header("Session-Key") String sessionKey);
	
	/**
	 * The account id travels as the match query parameter.
	 */
	@GET("/checkouts")
	void getCheckouts(@Header("Session-Key") String sessionKey, @Query("match") String accountId,  Callback<List<Checkout>> callback);


	@GET("/audiobooks/{contentId}")
	Content getContent(@Header("Session-Key") String sessionKey, @Path("contentId") String audiobookId);


	/**
	 * Paged listing of an account's audiobooks, addressed by account id with page and page_size
	 * queries.
	 */
	@GET("/accounts/{accountId}/audiobooks")
	a_2<List<Content>> getContent(@Header("Session-Key") String sessionKey, @Path("accountId") String accountId,
																			 @Query("page") Integer page, @Query("page_size") Integer pageSize);
	
	/**
	 * chunkSize is a primitive int, so it always carries a value.
	 */
	@GET("/playlist/{audiobookId}")
	Playlist getPlaylist(@Header("Session-Key") String sessionKey, @Path("audiobookId") String audiobookId, @Query("account_id") String accountId, @Query("checkout_id") String checkoutId,  @Query("encryption") String encryption, @Query("chunk_size") int chunkSize);

}
