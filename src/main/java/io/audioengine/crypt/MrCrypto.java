/*
 * Encrypts and decrypts data in fixed-size chunks using AES in CFB8 mode with no padding, so each
 * chunk's ciphertext is exactly as long as its plaintext. Each write call stores a record made of
 * a fresh random 16-byte IV followed by that ciphertext, and each read call consumes one such
 * record. An instance is bound to one direction: encryptTo or decryptFrom stores the key and the
 * stream and sets the mode, and write or read is used after that. The chunk size fixed at
 * construction sizes the buffers and drives the size arithmetic, so writer and reader must use the
 * same value. doAFile and main wrap this in a file-to-file command-line tool.
 */
package io.audioengine.crypt;

import io.audioengine.exceptions.MrCryptoException;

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

public class MrCrypto
{
  static private final short ENCRYPT_MODE = 1;
  static private final short DECRYPT_MODE = 2;
  /**
   * This is the starting state, and both encryptTo and decryptFrom accept only this state, so a
   * second binding on the same instance throws.
   */
  static private final short MODE_UNSET   = 3;
  static private final String TAG = MrCrypto.class.getSimpleName();

  private Cipher cipher;
  private short mode;
  private InputStream is;
  private OutputStream os;
  private SecretKey key;
  private IvParameterSpec mIv;
  /**
   * This is the number of plaintext bytes per chunk; on disk each chunk also carries a 16-byte IV,
   * which gives getChunkOnDiskSize.
   */
  private int mChunkSize = 20480;
  /**
   * During read, ciphertext is placed from index 16 onward, so this buffer is sized to one full
   * on-disk record and its first 16 bytes stay unused.
   */
  private byte[] buf = new byte[mChunkSize + 16];
  /**
   * write encrypts into this buffer, so each write call may pass at most one chunk's worth of
   * bytes.
   */
  private byte[] out = new byte[mChunkSize];
  /**
   * read sets this once the underlying stream ends, and every later read call returns -1 without
   * touching the stream.
   */
  boolean done = false;


  public MrCrypto(){
      try {
          // If the cipher cannot be obtained, the message is only printed and cipher stays null,
          // so write and read later fail with "Cipher not initialized".
          this.cipher = Cipher.getInstance ("AES/CFB8/NoPadding");
      } catch(Exception ex){ System.out.println ("Exception getting cipher instance. " + ex.getMessage());}
    this.mode      = MrCrypto.MODE_UNSET;
  }

    /**
     *
     * @param chunkSize - the size of the decrypted chunk.
     */
    public MrCrypto(int chunkSize){
        // The chunk size is set before the buffers are reallocated because both buffer sizes
        // derive from it; this replaces the arrays the field initializers built for 20480.
        mChunkSize = chunkSize;
        buf = new byte[mChunkSize + 16];
        out = new byte[mChunkSize];
        done = false;
        try {
            this.cipher = Cipher.getInstance ("AES/CFB8/NoPadding");
        } catch(Exception ex){ System.out.println ("Exception getting cipher instance. " + ex.getMessage());}
        this.mode      = MrCrypto.MODE_UNSET;
    }

    /**
     * Get the size of the resulting file after encryption given a source file of bytesize <code>plainSize</code>.
     *
     * @param plainSize Unencrypted file size.
     * @return The number of bytes that will result after encryption using this instance's settings.
     */
    public long encryptedSize(long plainSize) {
        // Full chunks cost mChunkSize+16 bytes each, and a partial tail costs its own length plus
        // 16. For example, with a chunk size of 20480, encryptedSize(50000) is 2*20496 + 9040 + 16
        // = 50048.
        return (plainSize % mChunkSize > 0 ? ((plainSize / mChunkSize) * (mChunkSize + 16) + (plainSize % mChunkSize) + 16) : ((plainSize / mChunkSize) * (mChunkSize + 16)));
    }

    /**
     * Get the size of the original unencrypted file size, given a total byte size of a file on disk, and the
     * MrCrypto state of this instance.
     *
     * @param diskSize The size of the file on disk.
     * @return The original size of the unencrypted file.
     */
    public long originalSize(long diskSize) {

        // One 16-byte IV is subtracted for every full or partial on-disk record. For example, with
        // a chunk size of 20480, originalSize(50048) gives ceil(50048/20496) = 3 records, and
        // 50048 - 48 = 50000.
        return diskSize - ((long)Math.ceil((double) diskSize / (double) this.getChunkOnDiskSize()) * 16);
    }

    private static SecretKeySpec stringToKey(String keyString) throws MrCryptoException
    {
      try {
        // The key string is decoded as Base64, and any failure while decoding or building the key
        // spec is wrapped in a MrCryptoException.
        return new SecretKeySpec (KeyMangler.keyToBytes(keyString), "AES");
      } catch(Exception ex){ throw new MrCryptoException(ex); }
    }

  public void encryptTo(OutputStream out, String keyString) throws MrCryptoException
  {
    key = MrCrypto.stringToKey (keyString);
    if(this.mode != MrCrypto.MODE_UNSET)
      throw new MrCryptoException ("Encryption or decryption mode as already been selected for this instance.");
    // This class keeps the stream but never closes it, because close does nothing, so the caller
    // must close it.
    this.os   = out;
    this.mode = MrCrypto.ENCRYPT_MODE;
  }
    /**
     * write calls this for every chunk, so each record gets its own SecureRandom IV.
     */
    public byte[] randomIVBytes(){
        byte[] dataBytes = new byte [16];
        Random random = new SecureRandom ();
        random.nextBytes(dataBytes);
        return dataBytes;
    }

    /**
     * Returns 16 random bytes as a 32-character lowercase hex string.
     */
    public static String randomKey(){
        byte[] dataBytes = new byte [16];
        Random random = new SecureRandom ();
        for (int i = 0; i < dataBytes.length; i++) {
            dataBytes[i] = (byte)random.nextInt(255);
        }
        return KeyMangler.bytesToKeyString(dataBytes);

    }

  public void decryptFrom(InputStream in, String keyString) throws MrCryptoException
  {
    key = MrCrypto.stringToKey (keyString);
    if(this.mode != MrCrypto.MODE_UNSET)
      throw new MrCryptoException ("Encryption or decryption mode as already been selected for this instance.");
    // As with encryptTo, the stream stays owned by the caller.
    this.is   = in;
    this.mode = MrCrypto.DECRYPT_MODE;
  }

  /**
   * Encrypts b[off, off+len) as one independent record and needs os and key set by encryptTo.
   * Records only line up with read if every call except the last passes exactly one full chunk.
   */
  public void write (byte[] b, int off, int len)
  throws MrCryptoException
  {

      try {
          byte[] iv = this.randomIVBytes ();
          this.mIv = new IvParameterSpec(iv);
          if(this.cipher == null)
              throw new MrCryptoException ("Cipher not initialized.");
          // The cipher is re-initialized with the new IV for each chunk, so no cipher state
          // carries over between records.
          this.cipher.init(Cipher.ENCRYPT_MODE, this.key, mIv);
          this.cipher.doFinal(b, off, len, out);
          // The IV goes first because read takes the first 16 bytes of each record as the IV.
          os.write (iv, 0, iv.length);
          os.write (out, 0, len);
      } catch(Exception ex)
      { System.out.println ("EXCEPTION writing to output: " + ex.getMessage ());
      // Any failure is printed and then rethrown with only its text, not the cause object.
      throw new MrCryptoException(ex.toString()); }
  }
/**
 * Reads one chunk per call and decrypts it into b at offset, so b needs room for a full chunk from
 * offset. Returns -1 at the end of the stream: on the call after a short final chunk, or when the
 * stream ends at a chunk boundary.
 */
public int read(byte[] b, int offset) throws MrCryptoException
  {
    byte[] ivRaw = new byte[16];
    int idx = 0;

    if(this.mode != MrCrypto.DECRYPT_MODE)
      throw new MrCryptoException ("This MrCrypto instance is not in decrypt mode. Did you " +
                                     "rememeber to call decryptFrom ()?");
      if(done)
          return  -1;
      else {
          try {
              // This counts IV bytes read one at a time into ivRaw.
              int inc = 0;

              // End of stream at a chunk boundary returns -1; inside the 16 IV bytes it throws.
              while (inc < 16) {
                  int code = is.read();
                  if(code == -1 && inc == 0) {
                    done = true;
                    return -1;
                  }
                  if(code == -1)
                    throw new MrCryptoException ("end of file during header");
                  ivRaw[inc] = (byte) code;
                  ++inc;
              }
              // chunk data is placed after the first 16 bytes of buf
              idx = inc;
              // This is one whole on-disk record: the IV slot plus a full chunk of ciphertext.
              int mReadSize = mChunkSize + 16;
              while (idx < mReadSize) {
                  // The read is looped because the stream may return fewer bytes than requested,
                  // and a growing file often does.
                  int l = is.read(buf, idx, mReadSize - idx);
                  if (l == -1) {
                      System.out.println ("received -1 from underlying input stream");
                      // The current short record is still decrypted below, and done makes the next
                      // call return -1.
                      done = true;
                      break;
                  }
                  idx += l;
              }

              mIv = new IvParameterSpec(ivRaw);
              if(this.cipher == null)
                  throw new MrCryptoException ("Cipher not initialized.");
              this.cipher.init(Cipher.DECRYPT_MODE, this.key, this.mIv);

              if (idx == mReadSize) {
                  // A full record always yields exactly mChunkSize plaintext bytes.
                  return this.cipher.doFinal(buf, 16, mChunkSize, b, offset);
              } else {
                  // For a final chunk of 9040 bytes, idx ends at 16 + 9040 = 9056, so 9040 bytes
                  // are decrypted.
                  return this.cipher.doFinal(buf, 16, idx - 16, b, offset);
              }
            } catch (Exception ex) {
                throw new MrCryptoException(ex.toString());
            }

          }
  }

  /**
   * close releases nothing; the streams passed to encryptTo and decryptFrom stay the caller's to
   * close.
   */
  public void close () throws MrCryptoException
  {
  }

  public int getChunkSize(){ return this.mChunkSize; }

  public int getChunkOnDiskSize(){ return this.mChunkSize+16; }
  
  
  /** EXAMPLE Command Line Implementation **/
  public static void encryptFile(String inFileName, String outFileName, int bufferSize, String key){
    doAFile ("e", inFileName, outFileName, bufferSize, key);
  }

  public static void decryptFile(String inFileName, String outFileName, int bufferSize, String key){
    doAFile ("d", inFileName, outFileName, bufferSize, key);
  }

  /**
   * bufferSize serves as both the I/O buffer size and the MrCrypto chunk size, so each full buffer
   * becomes exactly one record.
   */
  private static void doAFile(String mode, String inFileName, String outFileName, int bufferSize, String key){
    byte[] buffer;
    buffer = new byte[bufferSize];

      System.out.println("CHUNKSIZE = " + bufferSize);

    FileOutputStream encrypted = null;
    FileInputStream inputFile  = null;
    try
    {
      encrypted = new FileOutputStream(new File (outFileName));
      inputFile = new FileInputStream(new File( inFileName));
      MrCrypto mc                = new MrCrypto( bufferSize);
      int numRead;
      
      if("d".equals (mode)){
        mc.decryptFrom (inputFile, key);
        // Each read call returns one chunk's plaintext until it returns -1.
        while((numRead = mc.read(buffer, 0)) != -1)
          encrypted.write(buffer, 0, numRead);

        mc.close ();
        encrypted.close ();
        inputFile.close();
      } else if("e".equals (mode)){
        mc.encryptTo (encrypted, key);

          File file = new File(inFileName);
          int ptr = 0;
          // The buffer is filled completely before each write, so only the last record can be
          // short. For example, a 50000-byte file with size 20480 is written as records of 20480,
          // 20480 and 9040 bytes.
          while(ptr < file.length()){
              int amtRead = 0;
              do
              {
                  numRead = inputFile.read (buffer, amtRead, bufferSize - amtRead);
                  // End of file ends the fill early, which leaves a short final chunk.
                  if(numRead == -1)
                      break;
                  amtRead += numRead;
              }while(amtRead != bufferSize);
              ptr += amtRead;
              mc.write(buffer, 0, amtRead);
          }
          assert ptr == file.length();
        mc.close ();
        encrypted.close ();
        inputFile.close();
      }

    } catch(Exception ex){
      // Errors are printed rather than rethrown, and both files are closed on the way out.
      System.out.println( ex.toString() );
      try { if (encrypted != null) encrypted.close(); } catch (Exception ignored) { }
      try { if (inputFile != null) inputFile.close(); } catch (Exception ignored) { }
    }
  }
  
  public static void main( String args[] ){
    if(args.length < 4){
      System.err.println("java MrCrypto mode in_path out_path chunk_size [key]\nwhere mode is e or d");
      System.exit(1);
    }
    // The fifth argument is optional; without it a random key is used and printed.
    String key = args.length==4?randomKey():args[4];
    if(args.length==4)
      System.err.println("key = " + key);
    // A non-numeric chunk size throws NumberFormatException here, before any file is opened.
    doAFile( args[0], args[1], args[2], Integer.valueOf(args[3]), key );
  }

}
