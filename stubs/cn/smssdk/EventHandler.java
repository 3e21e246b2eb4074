// Stands in for cn.smssdk.EventHandler (MobTech SMSSDK, not served here): receives the outcome of each SMS
// verification request.
package cn.smssdk;

public class EventHandler {
    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   on an error, a Throwable whose message is JSON with a "status" code
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
