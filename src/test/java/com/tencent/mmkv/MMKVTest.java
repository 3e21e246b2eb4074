package com.tencent.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMKVTest {
    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesSurviveInANewInstance() {
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        mmkv.encode("policy_shown", true);
        mmkv.encode("frequency", 45);
        mmkv.encode("mock_sms", "{\"a\":1}");
        mmkv.remove("mock_sms");

        MMKV reopened = MMKV.defaultMMKV();
        assertTrue(reopened.decodeBool("policy_shown"));
        assertEquals(45, reopened.decodeInt("frequency", 30));
        assertNull(reopened.decodeString("mock_sms"));
        assertEquals(30, reopened.decodeInt("mock_mode", 30));
    }

    @Test
    public void keyWithExpiryIsGoneAfterIt() throws InterruptedException {
        MMKV mmkv = MMKV.mmkvWithID("auto_key_expire", MMKV.MULTI_PROCESS_MODE);
        mmkv.enableAutoKeyExpire(0);
        mmkv.encode("postpone_count", 3, 1);
        mmkv.encode("postponevip_last_time", 1234L);
        assertEquals(3, mmkv.decodeInt("postpone_count"));
        Thread.sleep(1100);
        assertEquals(0, mmkv.decodeInt("postpone_count"));
        assertEquals(1234L, MMKV.mmkvWithID("auto_key_expire", MMKV.MULTI_PROCESS_MODE).decodeLong("postponevip_last_time"));
    }
}
