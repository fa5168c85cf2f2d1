package com.cyroto.mapcloud3.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request code comes from the device id; a typed register code is refused and not
 * kept, so the app stays unregistered.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterManagerTest {

    @Test
    public void requestCodeFromDeviceIdAndTypedCodeRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // MapCloudApplication.onCreate has initialized the manager with the device id it found
        RegisterManager manager = RegisterManager_.getInstance_(app);
        String fallbackCode = manager.getRequestCode();
        assertEquals(20, fallbackCode.length());

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867530912345678");
        assertEquals("867530912345678", manager.getDeviceID(app));
        manager.initialize(app);
        String code = manager.getRequestCode();
        assertNotEquals(fallbackCode, code);
        manager.initialize(app);
        assertEquals(code, manager.getRequestCode());

        assertFalse(manager.Register(code + "-991231-6-0"));
        assertEquals("", manager.getRegisterCode());
        assertFalse(manager.isRegister());
    }
}
