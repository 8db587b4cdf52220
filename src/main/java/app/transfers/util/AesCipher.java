/*
 * Encrypts and decrypts text under a key text. encrypt and decrypt both derive the AES key through
 * keySpec. encrypt prepends a random IV to the cipher bytes and Base64-encodes the result; decrypt
 * checks that text, splits it back into IV and cipher bytes and then runs the cipher. The only
 * state shared between calls is the static SecureRandom used for IVs.
 */
package app.transfers.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password cipher. Format of the text encrypt returns (and decrypt takes):
 *
 *   Base64( IV[16] || AES-128/CBC/PKCS5Padding( UTF-8(plain) ) )
 *
 * - key:  the first 16 bytes of SHA-256(UTF-8(key text));
 * - IV:   16 random bytes, new for every call, sent in front of the cipher bytes;
 * - Base64: standard alphabet with '=' padding and no line breaks (android.util.Base64.NO_WRAP),
 *   which java.util.Base64.getDecoder() reads as is.
 *
 * The same plain text therefore gives a different cipher text on every call; compare decrypted
 * texts, never cipher texts. The caller's key must be the same for encrypt and decrypt.
 */
public class AesCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final int KEY_LENGTH = 16;
    /**
     * One SecureRandom serves every call; SecureRandom is thread-safe, so concurrent encrypt calls
     * need no locking.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String plain, String key)
            throws UnsupportedEncodingException, InvalidKeyException, IllegalBlockSizeException,
            InvalidAlgorithmParameterException, BadPaddingException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        // A fresh IV for each call keeps equal plain texts, and equal leading blocks of plain
        // text, from producing equal cipher bytes under CBC.
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
        // PKCS5 padding rounds the output up to a whole 16-byte block: a 5-byte plain text gives
        // 16 cipher bytes, and a 16-byte one gives 32 because a full padding block is added.
        byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));

        // The layout is IV first, then cipher bytes. With the 5-byte example, out holds 16 + 16 =
        // 32 bytes, which Base64 turns into 44 characters.
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * A null, non-Base64 or too short cipher text (e.g. no password stored yet) throws a
     * GeneralSecurityException, like a wrong key does, instead of a runtime exception.
     */
    public static String decrypt(String cipherText, String key)
            throws GeneralSecurityException, UnsupportedEncodingException {
        if (cipherText == null) {
            throw new GeneralSecurityException("No cipher text");
        }
        byte[] data;
        try {
            data = Base64.decode(cipherText, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Cipher text is not Base64", e);
        }
        // Up to 16 bytes cannot hold an IV plus even one cipher block; exactly 16 would be an IV
        // with nothing to decrypt. A length after the IV that is not a multiple of 16 fails later
        // in doFinal with IllegalBlockSizeException.
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Cipher text too short");
        }

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key),
                new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
        // Only the bytes after the IV are decrypted. A wrong key or damaged text usually fails the
        // padding check with BadPaddingException, but a wrong key can occasionally pass that check
        // and return garbled text.
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, "UTF-8");
    }

    private static SecretKeySpec keySpec(String key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Hashing turns a key text of any length into a 32-byte digest, of which 16 bytes are
        // kept. A null key throws NullPointerException here, and so does a null plain text in
        // encrypt.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        return new SecretKeySpec(Arrays.copyOf(hash, KEY_LENGTH), "AES");
    }
}
