/*
 * Runs a network test. startTest keeps the observer and hands this object to the native test as
 * its callback, and onNetworkQuality turns each report into an RtcNetworkResult. stopTest clears
 * the observer after stopping, so any report arriving later is dropped.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.Constants;
import com.welvavia.rtc.api.NetworkMgr;

public class RtcNetworkMgrImpl implements NetworkMgr, RtcNetworkMgrCallback {
    private final long handle;
    private NetworkMgr.RtcNetworkObserver observer;

    RtcNetworkMgrImpl(long handle) {
        this.handle = handle;
    }

    private native int startNetworkTest(long handle, String url, RtcNetworkMgrCallback ctrljni);
    private native int stopNetworkTest(long handle);

    @Override
    public Constants.QResult startTest(String url, NetworkMgr.RtcNetworkObserver observer) {
        // Replaced before the native start, so a second startTest sends results to the new
        // observer even if that start fails.
        this.observer = observer;
        return Constants.QResult.valueOf(
                startNetworkTest(handle, url, this));
    }

    @Override
    public Constants.QResult stopTest() {
        Constants.QResult result = Constants.QResult.valueOf(
                stopNetworkTest(handle));
        observer = null;
        return result;
    }

    /**
     * Searches QualityRating.values() linearly for the constant whose getValue equals value; an
     * unmatched code returns Unavailable instead of throwing.
     */
    static Constants.QualityRating toQualityRating(int value) {
        Constants.QualityRating rating = Constants.QualityRating.Unavailable;
        Constants.QualityRating[] allRatings = Constants.QualityRating.values();
        for (Constants.QualityRating r : allRatings) {
            if (r.getValue() == value) {
                rating = r;
                break;
            }
        }
        return rating;
    }

    @Override
    public void onNetworkQuality(int rating, float uplink, float downlink, int rtt) {
        if (observer != null) {
            NetworkMgr.RtcNetworkResult result = new NetworkMgr.RtcNetworkResult();
            result.rating = toQualityRating(rating);
            result.uplink = uplink;
            result.downlink = downlink;
            result.rtt = rtt;
            observer.onNetworkResult(result);
        }
    }
}
