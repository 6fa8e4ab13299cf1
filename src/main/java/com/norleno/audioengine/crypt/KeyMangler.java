/*
 * Converts between byte arrays and lowercase hexadecimal strings, two digits per byte, so
 * keyStringToBytes reverses bytesToKeyString.
 */
package com.norleno.audioengine.crypt;

import java.util.Formatter;

public class KeyMangler {
    public static byte[] keyStringToBytes(String key) {
        // Each pair of digits becomes one byte, so "0aff" yields 0x0a and 0xff; an odd-length
        // string makes the final substring call throw.
        byte [] keyBytes = new byte[key.length()/2];
        int j = 0;

        for(int i = 0; i < key.length(); i+=2 )
        {
            keyBytes[j] = (byte)Integer.parseInt(key.substring(i,i+2),16);
            j += 1;
        }

        return keyBytes;
    }

    public static String bytesToKeyString(byte[] key) {
        StringBuilder sb = new StringBuilder();
        Formatter f = new Formatter(sb);
        for (int i = 0; i < key.length; i++) {
            // Masking turns a negative byte such as -1 into 255, which prints as "ff".
            int j = key[i] & 0xff;
            f.format("%02x", j);
        }

        f.flush();
        f.close();

        return sb.toString();
    }
}
