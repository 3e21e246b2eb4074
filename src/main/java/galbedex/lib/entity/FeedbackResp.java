/*
 * A DataResp carrying a nested Data with one nullable Boolean, so readers must handle null as well
 * as true and false.
 */
package galbedex.lib.entity;

public class FeedbackResp extends DataResp<FeedbackResp.Data> {

    public static class Data {
        /** 是否可退款 */
        private Boolean canRefund;

        public Boolean getCanRefund() {
            return canRefund;
        }

        public void setCanRefund(Boolean canRefund) {
            this.canRefund = canRefund;
        }
    }
}
