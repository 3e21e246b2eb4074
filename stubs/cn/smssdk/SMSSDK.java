// Stands in for cn.smssdk.SMSSDK (MobTech SMS verification, not served here). No SMS gateway is reachable from
// this host: a requested code is made here and "delivered" to the log (tag SMSSDK) in place of the phone's
// inbox; a submitted code is checked against the last one made for that number. Each answer goes to the
// registered handlers.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    public static void getVerificationCode(String templateCode, String country, String phone) {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            answer(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":603,\"detail\":\"手机号码格式错误\"}"));
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (sentCodes) {
            sentCodes.put(country + phone, code);
        }
        Log.i("SMSSDK", "SMS to +" + country + " " + phone + ": verification code " + code);
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (sentCodes) {
            sent = sentCodes.get(country + phone);
            if (sent != null && sent.equals(code)) {
                sentCodes.remove(country + phone);
            }
        }
        if (sent == null) {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":467,\"detail\":\"验证码已过期\"}"));
        } else if (!sent.equals(code)) {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        } else {
            Map<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        }
    }

    /** A backend's own check of a code with the SMS service (no handler hears it): true uses the code up. */
    public static boolean verify(String country, String phone, String code) {
        synchronized (sentCodes) {
            return code != null && code.equals(sentCodes.get(country + phone)) && sentCodes.remove(country + phone) != null;
        }
    }

    private static void answer(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            // Handlers are called synchronously on the requesting thread before the request method
            // returns, unlike the real service, whose answer comes back later off the network.
            handler.afterEvent(event, result, data);
        }
    }
}
