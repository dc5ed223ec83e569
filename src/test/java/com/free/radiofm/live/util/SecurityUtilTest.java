/*
 * Tests both paths of SecurityUtil. The first works on a stream with a string key and checks that
 * encrypting and then decrypting returns the plaintext. The second is the context-based encrypt
 * and decrypt pair, applied to the bundled raw resource.
 */
package com.free.radiofm.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import com.free.radiofm.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class SecurityUtilTest {

    @Test
    public void desRoundTripAndShortKey() throws Exception {
        byte[] secret = SecurityUtil.encryptOrDecrypt(Cipher.ENCRYPT_MODE, "12345678",
                new ByteArrayInputStream("station data".getBytes("UTF-8")));
        byte[] plain = SecurityUtil.decrypt("12345678", new ByteArrayInputStream(secret));
        assertEquals("station data", new String(plain, "UTF-8"));
        // Decrypting with a seven-character key fails with CryptoException rather than a bare
        // crypto or I/O exception.
        assertThrows(CryptoException.class,
                () -> SecurityUtil.decrypt("1234567", new ByteArrayInputStream(secret)));
    }

    @Test
    public void aesCopyOnExternalStorageReadsBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the app's package info a signature before the context-based calls are made.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature("0123456789abcdef")};
        SecurityUtil.encrypt(context);
        byte[] raw = context.getResources().openRawResource(R.raw.dataencrypt1).readAllBytes();
        // encrypt(context) runs first. decrypt(context) must then return the raw resource's bytes
        // as a UTF-8 string.
        assertEquals(new String(raw, "UTF-8"), SecurityUtil.decrypt(context));
    }
}
