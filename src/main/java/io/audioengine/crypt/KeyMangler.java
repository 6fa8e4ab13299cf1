package io.audioengine.crypt;

import io.audioengine.codec.binary.Base64;

import java.io.IOException;
import java.util.Formatter;

/**
 * Class to abstract key handling methods that are common in MrCrypto.
 * 
 * @see MrCrypto
 *
 */
public class KeyMangler
{

    /**
     * Transform the hexidecimal string representation of a secret key into a byte array.  The String must
     * be valid base 16 and even-length but no other error checking is performed.
     * 
     * @param keyString A hexidecimal String representation of a secret key
     * @return The supplied key string as a byte array
     */
    public static byte[] keyStringToBytes(String keyString)
	{
		// Two hex digits per byte, so "0aff" gives {0x0a, (byte) 0xff}; parseInt yields 0 to 255
		// and the cast wraps 255 to -1.
		byte[] key = new byte[keyString.length() / 2];
		int i = 0;
		for(int ii = 0; ii < keyString.length(); ii += 2)
		{
			key[i++] = (byte) Integer.parseInt(keyString.substring(ii, ii+2), 16);
		}
		return key;
	}

	/**
	 * Decodes Base64, not hex; this is the form MrCrypto.stringToKey expects.
	 */
	public static byte[] keyToBytes(String keyString) throws IOException
	{
		return Base64.decodeBase64(keyString.getBytes());
	}

	public static String bytesToKeyString(byte[] raw)
	{
		StringBuilder b = new StringBuilder();
		Formatter f = new Formatter(b);
		for(int i=0; i < raw.length; i++)
		{
			// Masking with 0xff keeps negative bytes to two digits, so -1 prints as "ff".
			f.format("%02x", raw[i]&0xff);
		}
		f.flush();
		f.close();
		return b.toString();
	}
}
