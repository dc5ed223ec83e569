/*
 * Provides two separate cipher paths. The AES pair derives its key from the app's first signing
 * signature: encrypt writes the raw station resource through a CipherOutputStream to
 * datatest/test.txt on external storage, and decrypt reads that same file back into a UTF-8
 * string, so encrypt must have run first on an identically signed build. The DES path takes a
 * caller-supplied key string and processes a whole input stream in memory; JsonDataUtil reads the
 * bundled data this way.
 */
package com.free.radiofm.live.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.util.Base64;

import com.free.radiofm.live.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption and decryption helpers for the bundled station data.
 */

public class SecurityUtil {

    /**
     * Returns null if the package lookup fails or the SHA digest is unavailable. A 20-byte SHA-1
     * digest encodes with Base64.DEFAULT to 28 characters plus a trailing newline, so at least 16
     * bytes exist for the AES key.
     */
    static String getHashKey(Context context) {
        Context mAppContext = context.getApplicationContext();
        try {
            Signature signature = mAppContext.getPackageManager().getPackageInfo(
                    mAppContext.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signature.toByteArray());
            return Base64.encodeToString(md.digest(), Base64.DEFAULT);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void encrypt(Context context) throws IOException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException{
        // mkdirs runs only when the directory is absent. createNewFile leaves an existing test.txt
        // in place, and the FileOutputStream below truncates it.
        File f = new File(Environment.getExternalStorageDirectory(), "datatest");
        if (!f.exists()) {
            f.mkdirs();
        }
        File myFile = new File(f.getAbsolutePath(), "test.txt");
        myFile.createNewFile();
        // Only the first 16 bytes of the Base64 text are used, giving a 128-bit AES key. The same
        // construction in decrypt must match byte for byte, or the file cannot be read back.
        SecretKeySpec sks = new SecretKeySpec(SecurityUtil.getHashKey(context).getBytes(), 0, 16, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, sks);
        FileOutputStream fos = new FileOutputStream(myFile);
        InputStream fis = context.getResources().openRawResource(R.raw.dataencrypt1);
        CipherOutputStream cos = new CipherOutputStream(fos, cipher);
        int b;
        byte[] data = new byte[1024];
        while ((b = fis.read(data)) != -1) {
            cos.write(data, 0, b);
        }
        // Closing the CipherOutputStream runs the cipher's final step, which writes the padded
        // last block. Without it the file would lack its final block.
        cos.flush();
        cos.close();
        fis.close();
    }


    public static String decrypt(Context context) throws IOException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException{
        File f = new File(Environment.getExternalStorageDirectory(), "datatest/test.txt");
        SecretKeySpec sks = new SecretKeySpec(SecurityUtil.getHashKey(context).getBytes(), 0, 16, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, sks);
        FileInputStream fis = new FileInputStream(f);
        CipherInputStream cis = new CipherInputStream(fis, cipher);
        String json = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        byte[] buffer = new byte[1024];
        while ((b = cis.read(buffer)) != -1) {
            out.write(buffer, 0, b);
        }
        cis.close();
        json = new String(out.toByteArray(), "UTF-8");
        return json;
    }




    public static byte[] decrypt(String key, InputStream inputFile) throws CryptoException {
        return encryptOrDecrypt(Cipher.DECRYPT_MODE, key, inputFile);
    }

    public static byte[] encryptOrDecrypt(final int cipherMode, String key, InputStream inputFile) throws CryptoException {
        try {
            // DESKeySpec uses only the first 8 bytes of the key in the platform-default encoding
            // and throws InvalidKeyException if fewer than 8 exist; that exception is wrapped
            // below.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey desKey = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES"); // DES/ECB/PKCS5Padding for SunJCE

            cipher.init(cipherMode, desKey);
            // available() is taken as the full stream length, and a single read fills the buffer.
            // The whole input is therefore held in memory and processed by one doFinal call.
            byte[] inputBytes = new byte[inputFile.available()];
            inputFile.read(inputBytes);
            byte[] outputBytes = cipher.doFinal(inputBytes);
            inputFile.close();

            return outputBytes;
        } catch (NoSuchPaddingException | NoSuchAlgorithmException
                | InvalidKeyException | InvalidKeySpecException
                | BadPaddingException | IllegalBlockSizeException |
                IOException ex) {
            // Every crypto and I/O failure becomes a CryptoException that keeps the original
            // cause.
            throw new CryptoException("Error encrypting/decrypting file", ex);
        }
    }
}
