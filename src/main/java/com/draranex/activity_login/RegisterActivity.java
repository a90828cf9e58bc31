/*
 * Encrypts data with DES in ECB mode, keyed by the first 8 UTF-8 bytes of key, and returns
 * unwrapped Base64; a key shorter than 8 bytes makes SecretKeySpec throw.
 */
package com.draranex.activity_login;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RegisterActivity
{
    public static String encrypt(String key, byte[] data) throws Exception
    {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), 0, 8, "DES"));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
