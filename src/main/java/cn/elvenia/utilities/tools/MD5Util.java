/*
 * Hashes the string's UTF-8 bytes with MessageDigest and writes the 16 digest bytes as hex, two
 * digits per byte.
 */
package cn.elvenia.utilities.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string.
 */
public class MD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of s (32 characters).
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking each nibble with 0xF undoes sign extension: byte 0xA3 (-93) gives "a3",
                // and 0x05 keeps its leading "0".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both checked exceptions become unchecked; every Java platform must provide MD5 and
            // UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
