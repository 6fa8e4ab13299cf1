/*
 * Declares an authenticated cipher with encrypt and decrypt. Each takes the data plus associated
 * data and may throw the standard JCA key, parameter, padding or block-size exceptions.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface AeadCipher {
    /**
     * Both directions share one signature, so callers pass associated data to decrypt exactly as
     * they do to encrypt.
     */
    public byte[] decrypt(byte[] input, byte[] associatedData) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;

    public byte[] encrypt(byte[] input, byte[] associatedData) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;
}
