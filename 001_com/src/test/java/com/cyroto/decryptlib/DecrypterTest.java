package com.cyroto.decryptlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8: the request code comes from the device id; a typed register code is refused and not kept. */
@RunWith(RobolectricTestRunner.class)
public class DecrypterTest {

    @Test
    public void requestCodeFromDeviceIdAndCodesRefused() {
        Context ctx = RuntimeEnvironment.getApplication();
        Decrypter decrypter = Decrypter.getInstance();
        decrypter.initialize(ctx, "/sdcard/rsa_user", "1234567890ABCDEF", 6);
        String code = decrypter.getRequestCode();
        assertEquals(20, code.length());
        decrypter.initialize(ctx, "/sdcard/rsa_user", "02:00:00:44:55:66", 6);
        assertNotEquals(code, decrypter.getRequestCode());
        decrypter.initialize(ctx, "/sdcard/rsa_user", "1234567890ABCDEF", 6);
        assertEquals(code, decrypter.getRequestCode());

        assertEquals(Decrypter.RegisterStatus.NO, decrypter.setRegisterCode(code + "-991231-6-0", "20240101"));
        assertEquals("", decrypter.getRegisterCode());
        assertEquals(Decrypter.RegisterStatus.NO, decrypter.getRegisterStatus());
        assertNull(decrypter.getValidDate());
    }
}
