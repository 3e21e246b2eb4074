/*
 * Activity that passes its launching intent to the notification handler singleton and finishes
 * right away, without setting any content view.
 */
package com.huawei.openalliance.ad.activity;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hms.ads.Logger;
import com.huawei.hms.ads.NotificationHandler;

public class PPSNotificationActivity extends Activity {

	private static final String TAG = "PPSNotificationActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "PPSNotification onCreate");
		NotificationHandler.getInstance(this).handle(this, getIntent());
		finish();
	}
}
