/*
 * Signs audio file requests and fetches chapter playlists through a Retrofit client for the audio
 * service. getSignature fetches a key and audio date for the content, keeps the date on this
 * instance and returns an HMAC of the file name plus date; buildURL and buildRetailURL send that
 * stored date, so getSignature must run first on the same instance.
 */
package com.norleno.audioengine.util;

import android.content.res.AssetManager;
import android.util.Base64;

import com.norleno.audioengine.AudioEngine;
import com.norleno.audioengine.AudioEngineService;
import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.AudioEngineError;
import com.norleno.audioengine.model.AudioKey;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.model.Playlist;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class ContentAuthenticationManager {

	private static final String TAG = "ContentAuthenticationManager";
	public static final String ENCRYPTION_LOCATION = "1";
	public static final String CLIENT_ENCRYPTION = "0";
	public static final String SERVER_ENCRYPTION = "1";

	/**
	 * Field initializers run before the constructor, so AudioEngine must already have a context.
	 */
	private AssetManager assetManager = AudioEngine.getContext().getResources().getAssets();
	private  Properties props  = new Properties();
	private  ContentUtils contentUtils  = new ContentUtils();
	private RestAdapter audioRestAdapter = new RestAdapter.Builder() .setEndpoint("https://api.audiobooks.example/v2").build();
	private  AudioEngineService audioEngineService = audioRestAdapter.create(AudioEngineService.class);


	public ContentAuthenticationManager() throws AudioEngineException

	{
		try
		{
			// Closed in finally even if load fails; any IO failure becomes an
			// AudioEngineException.
			InputStream in = this.assetManager.open("findaway.properties");
			try {
				this.props.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw  new AudioEngineException(e.getMessage());
		}
	}




	private String audioDate;


	public  String getSignature(String contentId,String fileName) throws AudioEngineException
	{
		AudioKey aKey;
		aKey = this.audioEngineService.getAudioKey(contentId);
		// Kept so the URL builders send the same date that was signed.
		this.audioDate = aKey.getAudioDate();

		String[] parts = fileName.split("/");

		// Only the last path segment is signed, e.g. 'books/42/ch1.mp3' becomes 'ch1.mp3' followed
		// by the date.
		fileName = parts[parts.length -1 ] + this.audioDate;
		fileName = ContentAuthenticationManager.sStringToHMACMD5(fileName,aKey.getAudioKey());


		// The 40-char hex digest is Base64 encoded as text without line breaks, ready for a query
		// string.
		return new String(android.util.Base64.encodeToString(fileName.getBytes(), Base64.NO_WRAP));

	}

	/**
	 * getPlaylist
	 * @param contentId
	 * @param accountId
	 * @param sessionId
	 * @param encryption
	 * @param checkoutId
	 * @return
	 */
	public List<Chapter> getPlaylist (String contentId, String accountId, String sessionId, String encryption, String checkoutId)
			throws AudioEngineException {
		Playlist playlist;

		try {
			// The service takes the account id before the content id, unlike this method's
			// parameters; the same 20480 appears as chunk_size in the built URLs.
			playlist = this.audioEngineService.getPlaylist(accountId,contentId,encryption,checkoutId,sessionId,20480);
		} catch (RetrofitError re)
		{
			// Uses the server's error message from the body when present, else the Retrofit
			// message.
			AudioEngineError error = (AudioEngineError) re.getBodyAs(AudioEngineError.class);
			if (error != null && error.message != null) {
				throw new AudioEngineException(error.message);
			} else {
				throw  new AudioEngineException(re.getMessage());
			}
		}
		return playlist.getChapters();
	}
	  /**
    * sStringToHMACMD5
    * @param toHash
    * @param sKey
    * @return
    */
   public static String sStringToHMACMD5(String toHash, String sKey)
       throws AudioEngineException {

      try {
         // Signs the ASCII bytes with HMAC-SHA1; each checked failure is logged and rethrown as
         // AudioEngineException.
         SecretKeySpec key = new SecretKeySpec(sKey.getBytes("ASCII"),
               "HmacSHA1");
         Mac mac = Mac.getInstance("HmacSHA1");
         mac.init(key);

         byte[] bytes = mac.doFinal(toHash.getBytes("ASCII"));

         StringBuffer hash = new StringBuffer();
         for (int i = 0; i < bytes.length; i++) {
            // Masking maps a byte to 0..255 and a lone digit gets a leading zero, so 0x0A gives
            // '0a' and -1 gives 'ff'.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
               hash.append('0');
            }
            hash.append(hex);
         }

         return hash.toString();

      } catch (UnsupportedEncodingException e) {
         FindawayLog.e(TAG,"Exception [" + e.getMessage() + "]");
         throw new AudioEngineException(e.getMessage());
      } catch (InvalidKeyException e) {
          FindawayLog.e(TAG,"Exception [" + e.getMessage() + "]");
          throw new AudioEngineException(e.getMessage());
      } catch (NoSuchAlgorithmException e) {
          FindawayLog.e(TAG,"Exception [" + e.getMessage() + "]");
    	  throw new AudioEngineException(e.getMessage());
      }
   }

    public String buildURL(String url,String signature,String sid,String encryption,String checkoutId)  throws  UnsupportedEncodingException
    {
        // Only audio_date is URL-encoded, other values go in as given; url must not already have a
        // query string since '?' is appended.
        url += "?signature=" + signature + "&" + "audio_date=" + URLEncoder.encode(this.audioDate, "UTF-8") +
        "&sid=" + sid + "&checkout_id=" + checkoutId + "&encryption=" + encryption + "&chunk_size=20480";
        return url;
    }

    public String buildRetailURL(String url,String signature,String sid,String encryption,String accountId)  throws  UnsupportedEncodingException
    {
        // Same as buildURL but with account_id in place of checkout_id.
        url += "?signature=" + signature + "&" + "audio_date=" + URLEncoder.encode(this.audioDate, "UTF-8") +
                "&sid=" + sid + "&account_id=" + accountId + "&encryption=" + encryption + "&chunk_size=20480";
        return url;
    }

	protected  String getAudioDate() {
		return audioDate;
	}

	protected  void setAudioDate(String _audioDate) {
		audioDate = _audioDate;
	}


}
