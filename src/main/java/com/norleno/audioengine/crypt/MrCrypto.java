package com.norleno.audioengine.crypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A CFB mode, no padding simple encryptor
 *
 * The data is processed in chunks; each chunk is stored as:
 *
 * 	| IV | ciphertext |
 *
 * IV is a random 16 byte IV used to encrypt the ciphertext of that chunk.
 * ciphertext is chunk_size bytes long, except for a possibly shorter last chunk.
 */

public class MrCrypto 
{
	private static final String TAG = MrCrypto.class.getSimpleName();

	private SecretKey key;
	private Cipher cipher;
	private IvParameterSpec IV;


	private static final short MODE_UNSET = 3;
	private static final short DECRYPT_MODE =2;
	private static final short ENCRYPT_MODE =1;
	private InputStream is;
	private OutputStream os;
	private byte []buf;
	private byte []outBuf;
	private int chunkSize;
	private short mode;
	
	boolean done;

	
	public MrCrypto (int chunkSize) throws MrCryptoException {
		this.chunkSize = chunkSize;
		// Holds one on-disk chunk: the 16-byte IV, then up to chunkSize ciphertext bytes.
		buf = new byte[chunkSize+16];
		outBuf = new byte[chunkSize];
		done = false;

		try {
			// CFB8 is a stream mode, so ciphertext length equals plaintext length. That is why no
			// padding is needed, outBuf is exactly chunkSize, and a short last chunk needs no
			// special handling.
			cipher = Cipher.getInstance("AES/CFB8/NoPadding");
		} catch (Exception e) {
			throw new MrCryptoException (e.toString());
		}
		mode = MODE_UNSET;


	}
	
	/**
	 * 
	 * @param plainSize
	 * @return calculates the size that a file encrypted with this instance
	 * will occupy on disk given the size of the cleartext data
	 */
	public long encryptedSize (long plainSize) {
		long encSize = plainSize;
		// With chunkSize 1000, 2500 plain bytes take 2*1016 + 500 + 16 = 2548 bytes. 2000 plain
		// bytes take 2032, and 0 takes 0.
		if (plainSize%chunkSize > 0)
			encSize = plainSize/chunkSize * (chunkSize+16) + (plainSize%chunkSize) + 16;
		 else encSize = plainSize/chunkSize * (chunkSize+16);
		
		return encSize;
	}
	/**
	 * 
	 * @param encryptedSize
	 * @return calculates the size the original cleartext data given an encrypted file
	 * of size encryptedSize
	 */
	public long originalSize(long encryptedSize) {
		// 2548 on disk with chunkSize 1000: ceil(2548/1016) = 3 IVs, so 2548 - 48 = 2500.
		return encryptedSize - ((long) Math.ceil(encryptedSize/(double)getChunkOnDiskSize())*16);
	}

	/**
	 * The hex string must decode to 16, 24 or 32 bytes, or cipher.init rejects the key.
	 */
	private static SecretKeySpec StringToKey (String keyString) throws MrCryptoException {
		try {
			return new SecretKeySpec(KeyMangler.keyStringToBytes(keyString), "AES");
		} catch (Exception e) {
			throw new MrCryptoException (e);

		}


	}

	public void encryptTo (OutputStream os, String keyString) throws MrCryptoException {
		key = StringToKey (keyString);

		// An instance handles one direction only; a second encryptTo or decryptFrom call throws.
		if (mode != MODE_UNSET)
			throw new MrCryptoException("Encryption or decryption mode as already been selected for this instance.");
		this.os = os;
		mode = ENCRYPT_MODE;

	}

	/* 
	 * Returns an array of 16 random bytes
	 */
	public byte [] randomIVBytes () {
		byte[] IVBytes = new byte [16];

		Random rand = new SecureRandom ();

		rand.nextBytes(IVBytes);
		return IVBytes;
	}

	/**
	 * 16 random bytes, returned as 32 hex characters, giving an AES-128 key.
	 */
	public static String randomKey () {
		byte [] keyBytes = new byte[16];
		Random r = new SecureRandom ();
		
		r.nextBytes(keyBytes);
		return KeyMangler.bytesToKeyString(keyBytes);
	}

	public void decryptFrom (InputStream is, String keyString) throws MrCryptoException {
		key = StringToKey (keyString);
		if (mode != MODE_UNSET) 
			throw new MrCryptoException("Encryption or decryption mode as already been selected for this instance.");
		this.is = is;
		mode = DECRYPT_MODE;

	}


	public void write (byte[] buf, int start, int length) throws MrCryptoException {
		// get a random IV
		try {
			// Every write gets a fresh IV, stored ahead of its ciphertext so read() can recover
			// it.
			byte[] IVBytes = randomIVBytes();
			IV = new IvParameterSpec (IVBytes);
			cipher.init(Cipher.ENCRYPT_MODE, key, IV);
			// length must not exceed chunkSize, since outBuf holds only chunkSize bytes.
			cipher.doFinal(buf, start, length, outBuf);
			os.write(IVBytes, 0, IVBytes.length);
			os.write(outBuf, 0, length);
		} catch (Exception e) {
			System.out.println("EXCEPTION writing to output: " + e.getMessage());
			throw new MrCryptoException(e.toString());
		}
	}
	
	/**
	 * Decrypts the next chunk into 'buf' starting at 'start'.
	 *
	 * Returns
	 *
	 * -1: once the underlying input stream has stopped returning bytes
	 * otherwise: the number of bytes decrypted into 'buf'
	 *
	 * Throws if the stream ends inside a chunk's IV.
	 */
	public int read (byte [] buf, int start) throws MrCryptoException {

		if (mode != DECRYPT_MODE)
			throw new MrCryptoException("This MrCrypto instance is not in decrypt mode. Did you rememeber to call decryptFrom ()?");

		// Once the stream has returned -1, every later call returns -1 without reading.
		if (done)
			return -1;
		// read readNeeded bytes, to get a full chunk
		try { 

			byte[] ivBytes = new byte[16];


			// index also counts the IV bytes, so ciphertext lands in this.buf from offset 16 and
			// the first 16 bytes of this.buf stay unused.
			int totalSize = this.chunkSize+16, index = 0;

			// first 16 bytes, are the IV
			while (index < 16) {
				// A stream that ends at a chunk boundary returns -1; one that ends inside the IV throws.
				int r = is.read();

				if (r == -1 && index == 0) {
					done = true;
					return -1;
				}
				if (r == -1)
					throw new MrCryptoException("end of file during header");
				ivBytes[index++] = (byte) r;

			}

			// InputStream.read may return fewer bytes than asked, so loop until a whole chunk is
			// in.
			while (index < totalSize) {
				int r = is.read(this.buf, index, totalSize - index);

				if (r == -1)  {
					System.out.println ("received -1 from underlying input stream");
					// A short chunk can only be the last one; done makes the next call return -1.
					done = true;
					break;

				}
				index+=r;
			}

			IV = new IvParameterSpec (ivBytes);

			cipher.init(Cipher.DECRYPT_MODE, key, IV);

			if (index == totalSize) 
				return cipher.doFinal (this.buf, 16, this.chunkSize, buf, start);

			// partial chunk
			return cipher.doFinal(this.buf, 16, index-16, buf, start);

		} catch (Exception e) {
			throw new MrCryptoException(e.toString());
		}
	}           

	public void close () {

	}
	
	/**
	 * 
	 * @return the cleartext chunk size for this MrCrypto instance
	 */
	public int getChunkSize () {
		return chunkSize;
	}

	public int getChunkOnDiskSize () {
		return chunkSize+16;
	}

	public static void encryptFile (String inFile, String outFile, int chunkSize, String keyString) {
		doAFile ("e", inFile, outFile, chunkSize, keyString);
	}

	public static void decryptFile (String inFile, String outFile, int chunkSize, String keyString) {
		doAFile ("d", inFile, outFile, chunkSize, keyString);
	}

	private static void doAFile (String mode, String inFile, String outFile, int chunkSize, String keyString) {

		// Sized to one chunk, so each encrypt-side write() call emits exactly one on-disk chunk.
		byte[] buf = new byte[chunkSize];

		InputStream is = null;
		OutputStream os = null;

		int length;
		System.out.println("CHUNKSIZE = " + chunkSize);

		MrCrypto crypt;

		try {
			os = new FileOutputStream (new File (outFile));
			is = new FileInputStream(new File (inFile));
			crypt = new MrCrypto(chunkSize);

			if (mode.equals("d")) {
				crypt.decryptFrom(is, keyString);
				do {
					length = crypt.read(buf, 0);
					if (length != -1) {
						os.write(buf, 0, length);

					}

				} while (length != -1);

				crypt.close();
				os.close();
				is.close();
			}
			else {
				if (mode.equals("e")) {

					crypt.encryptTo(os, keyString);

					File f = new File (inFile);

					int totalBytesRead  = 0;
					int bytesRead	= 0;


					// this can be bigger than an int
					while (totalBytesRead < f.length()) {
						bytesRead = 0;

						// Fill the whole chunk before writing. Decryption reads fixed chunkSize+16
						// blocks, so a short read here would shift every later chunk boundary.
						do {
							length = is.read(buf, bytesRead, chunkSize-bytesRead);

							if (length != -1)
								bytesRead += length;
							else break;
						} while (bytesRead != chunkSize);

						totalBytesRead += bytesRead;

						crypt.write(buf,  0,  bytesRead);


					}
					
					assert totalBytesRead == f.length();

					crypt.close();
					os.close();
					is.close();

				}
			}

		} catch (Exception e) {
			System.out.println (e.toString());
			try { if (os != null) os.close(); } catch (Exception ignored) { }
			try { if (is != null) is.close(); } catch (Exception ignored) { }
			return;
		}  


	}


	public static void main(String[] args) {


		if (args.length < 4) {

			System.err.println("java MrCrypto mode in_path out_path chunk_size [key]\nwhere mode is e or d");
			System.exit(1);
		}

		String key;


		// no key, so generate one
		if ( args.length == 4) {

			key = randomKey ();
			System.err.println("key = " + key);
		}
		else key = args[4];

		doAFile(args[0], args[1], args[2], Integer.valueOf(args[3]), key);

	}

	public static class MrCryptoException extends Exception {

		static final long serialVersionUID = -233823124229948L;

		public MrCryptoException (String msg) {
			super (msg);
		}
		
		public MrCryptoException (Exception e) {
			super (e);
		}

	}

}
