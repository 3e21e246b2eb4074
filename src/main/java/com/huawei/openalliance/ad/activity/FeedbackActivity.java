/*
 * Shows a transparent like/dislike feedback panel next to an anchor view of a native ad. The
 * static start method validates the ad from FeedbackAdHolder and the caller's listeners, then
 * passes the anchor's window position and measured size as intent extras. onCreate reads the
 * screen size, parses the extras, picks the top or bottom panel by the anchor's vertical position,
 * sizes placeholder views, clamps the arrow and aligns the panel under it. The two static
 * listeners are shared with every instance and receive the like, dislike and show-failure
 * callbacks. A tap outside, a configuration change or certain system broadcasts close it.
 */
package com.huawei.openalliance.ad.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.CutoutAdapter;
import com.huawei.hms.ads.FeedbackAdHolder;
import com.huawei.hms.ads.FeedbackEventReporter;
import com.huawei.hms.ads.FeedbackInfoReporter;
import com.huawei.hms.ads.Logger;
import com.huawei.hms.ads.annotation.AllApi;
import com.huawei.hms.ads.nativead.R;
import com.huawei.openalliance.ad.feedback.FeedbackView;
import com.huawei.openalliance.ad.inter.data.AdContentData;
import com.huawei.openalliance.ad.inter.data.FeedbackInfo;
import com.huawei.openalliance.ad.inter.data.NativeAdData;
import com.huawei.openalliance.ad.utils.ClickUtils;
import com.huawei.openalliance.ad.utils.DeviceUtils;
import com.huawei.openalliance.ad.utils.DimensionUtils;
import com.huawei.openalliance.ad.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

@AllApi
public class FeedbackActivity extends Activity {

	private static final String TAG = "FeedbackActivity";

	/**
	 * Set by startFeedbackActivity before launch and read by the instance's like and dislike
	 * handlers; a start call with a null value here fails validation.
	 */
	private static AdFeedbackListener sFeedbackListener;

	/**
	 * Optional listener that also gets like and dislike callbacks, plus show-failure notices from
	 * notifyShowFailed, which is why it is stored before validation runs.
	 */
	private static AdFeedbackListener sFeedbackShowListener;

	/**
	 * Arrow image of whichever panel updateFeedbackPosition chose; later steps read its X, so that
	 * choice must happen first.
	 */
	private ImageView mCurrentImageView;

	private View mMarginView;

	private View mAnchorView;

	private int mScreenWidth;

	private int mScreenHeight;

	private FeedbackView mTopFeedbackView;

	private ImageView mTopImageView;

	private FeedbackView mBottomFeedbackView;

	private ImageView mBottomImageView;

	private FeedbackView mCurrentFeedbackView;

	private int mOrientation;

	/**
	 * Anchor x and y in window coordinates, mirrored for RTL and shifted for freeform windows in
	 * parseIntentExtras; always two elements once parsing succeeds.
	 */
	private int[] mAnchorLocation;

	private int[] mAnchorSize;

	private int mEdgeMargin;

	private RelativeLayout mRootLayout;

	private AdContentData mAdContentData;

	private FeedbackEventReceiver mReceiver;

	/**
	 * Must run after updateArrowX, because updateFeedbackPadding reads the arrow's X set there.
	 */
	private void setupFeedbackView() {
		updateFeedbackPadding();
		mCurrentFeedbackView.setAnchorInfo(mAnchorLocation, mAnchorSize);
		mCurrentFeedbackView.setAdContentData(mAdContentData);
		mCurrentFeedbackView.setComplaintActionCallBack(new FeedbackView.ComplaintActionCallBack() {
			@Override
			public void onComplaintAction(int action, FeedbackInfo complaintFileInfo) {
				try {
					List<FeedbackInfo> feedbackInfos = new ArrayList<>();
					feedbackInfos.add(complaintFileInfo);
					// Action 2 is handled as a like and 1 as a dislike; any other value reports
					// nothing but still closes the panel.
					if (2 == action) {
						handleLikeFeedback(feedbackInfos);
					} else if (1 == action) {
						handleDislikeFeedback(feedbackInfos);
					}
				} catch (Throwable th) {
					Logger.warn(TAG, "itemClickAction error: %s", th.getClass().getSimpleName());
				}

				// Runs even when reporting throws, so any complaint action always closes the
				// panel.
				finish();
			}
		});
	}

	/**
	 * Centers the 36dp arrow on the anchor and keeps it at least the edge margin from both screen
	 * edges. Example at 3x density with a 1080px screen: arrow 108px, margin 66px, so maxX = 1080
	 * - 66 - 108 = 906; an anchor at x=1000 with width 60 gives 1000 + 30 - 54 = 976, clamped to
	 * 906.
	 */
	private void updateArrowX() {
		int arrowWidth = DimensionUtils.dpToPx(FeedbackActivity.this, 36f);
		int minX = mEdgeMargin;
		int maxX = mScreenWidth - minX - arrowWidth;
		int locationX = mAnchorLocation[0] + (mAnchorSize[0] >> 1)  - (arrowWidth >> 1);
		if (locationX < minX) {
			locationX = minX;
		}

		if (locationX > maxX) {
			locationX = maxX;
		}

		// In RTL the anchor x was already mirrored, so the arrow gets the negated value;
		// updateFeedbackPadding takes its absolute value back.
		if (WindowUtils.isRtl()) {
			// support rtl
			mCurrentImageView.setX(-locationX);
		} else {
			mCurrentImageView.setX(locationX);
		}
	}


	public static void startFeedbackActivity(Context context, com.huawei.openalliance.ad.feedback.FeedbackParam param) {
		if (param == null) {
			return;
		}

		// Repeated taps within the fast-click window are dropped without notifying any listener.
		if (ClickUtils.isFastClick()) {
			Logger.info(TAG, "fast click");
			return;
		}

		NativeAdData nativeAd = FeedbackAdHolder.getNativeAd();

		if (nativeAd == null) {
			Logger.info(TAG, "nativeAd is null");
			return;
		}
		sFeedbackListener = param.getFeedbackListener();

		sFeedbackShowListener = param.getFeedbackShowListener();

		AdContentData adContentData = nativeAd.getAdContentData();

		// Any missing piece fails the request: no ad content, no anchor view, no usable feedback
		// entries, or no main listener.
		if ((adContentData == null) || (param.getAnchorView() == null) ||
				!FeedbackView.isFeedbackAvailable(adContentData.getFeedbackInfoList()) ||
				sFeedbackListener == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("startFeedbackActivity fail: invalid parameter.");

			Logger.error(TAG, sb.toString());
			notifyShowFailed();
			return;
		}

		try {
			View anchorView = param.getAnchorView();
			int[] anchorViewLocation = new int[]{0, 0};

			// Window coordinates are sent because the activity uses a full-screen layout, so they
			// are compared against its own window size.
			anchorView.getLocationInWindow(anchorViewLocation);

			Logger.info(TAG, "startFeedbackActivity, anchorView.getLocationInWindow [x,y]= %d, %d",
					anchorViewLocation[0], anchorViewLocation[1]);

			anchorView.getLocationOnScreen(new int[]{0, 0});
			int[] size = new int[]{anchorView.getMeasuredWidth(), anchorView.getMeasuredHeight()};

			Intent intent = new Intent(context, FeedbackActivity.class);
			intent.putExtra("anchor_location", anchorViewLocation);
			intent.putExtra("anchor_size", size);
			intent.setFlags(65536);

			// The extra flag is added only when the launching context is not an Activity.
			if (!(context instanceof Activity)) {
				intent.addFlags(268435456);
			}
			context.startActivity(intent);
		} catch (Throwable th) {
			Logger.warn(TAG, "startFeedbackActivity error: %s", th.getClass().getSimpleName());
			notifyShowFailed();
		}
	}

	/**
	 * Shows a toast, reports the chosen feedback info with type 2, sends event code "1", then
	 * notifies both listeners if present.
	 */
	private void handleLikeFeedback(List<FeedbackInfo> feedbackInfos) {
		Toast.makeText(this.getApplicationContext(),
				R.string.hiad_feedback_had_feedback, Toast.LENGTH_SHORT).show();
		// collect user feedback info
		FeedbackInfoReporter.report(FeedbackActivity.this, mAdContentData, feedbackInfos, 2);

		// send feedback action event
		FeedbackEventReporter.report(FeedbackActivity.this, mAdContentData, "1");
		if (sFeedbackListener != null) {
			sFeedbackListener.onAdLiked();
		}

		if (sFeedbackShowListener != null) {
			sFeedbackShowListener.onAdLiked();
		}
	}

	/**
	 * Returns false when the ad is gone or either extra is not a two-element array, which makes
	 * onCreate report failure and close. Needs mScreenWidth already set by initDeviceInfo for the
	 * RTL mirror.
	 */
	private boolean parseIntentExtras() {
		try {
			Intent intent = getIntent();
			mAnchorLocation = intent.getIntArrayExtra("anchor_location");
			mAnchorSize = intent.getIntArrayExtra("anchor_size");

			NativeAdData nativeAd = FeedbackAdHolder.getNativeAd();
			if (nativeAd == null) {
				return false;
			}

			mAdContentData = nativeAd.getAdContentData();

			if (isInvalidArray(mAnchorLocation) || isInvalidArray(mAnchorSize)) {
				return false;
			}

			if (WindowUtils.isRtl()) {
				// support rtl
				mAnchorLocation[0] = mScreenWidth - mAnchorLocation[0] - mAnchorSize[0];
				Logger.info(TAG, "rtl mAnchorViewLoc[x,y]= %d, %d", mAnchorLocation[0], mAnchorLocation[1]);
			}

			// check window mode
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && WindowUtils.isFreeformWindowingMode(this)) {
				// in freeform mode, subtract the drag bar height
				int dragBarHeight = WindowUtils.getDragBarHeight(this);
				// In a freeform window the location includes the drag bar, so its height is
				// removed to match the content area.
				mAnchorLocation[1] -= dragBarHeight;

				Logger.debug(TAG, "windowing mode is freeform");
				Logger.debug(TAG, "initDevicesInfo dragBarHeight: %s", dragBarHeight);
			}

			return true;
		} catch (Throwable th) {
			Logger.warn(TAG, "getIntentExtra error: %s", th.getClass().getSimpleName());
			return false;
		}
	}


	private boolean isInvalidArray(int[] array) {
		return array == null || array.length != 2;
	}

	private void disableForceDark() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			mRootLayout.setForceDarkAllowed(false);
		}
	}

	@TargetApi(19)
	private void setupWindowFlags() {
		Window window = getWindow();

		View decorView = window.getDecorView();
		// Lets content draw under the status bar with a transparent color, so anchor coordinates
		// from the caller line up with this window.
		int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		decorView.setSystemUiVisibility(option);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	/**
	 * Uses the top panel when the anchor's vertical center is below mid-screen, otherwise the
	 * bottom panel. Example: screen height 2000, anchor y=1500 and height 100 give 1550 > 1000, so
	 * the top panel is shown. The unused panel and arrow are hidden.
	 */
	private void updateFeedbackPosition() {
		if ((mAnchorLocation[1] + (mAnchorSize[1] >> 1)) > (mScreenHeight >> 1)) {
			mTopImageView.setVisibility(View.VISIBLE);
			mBottomImageView.setVisibility(View.GONE);
			mCurrentFeedbackView = mTopFeedbackView;
			mCurrentImageView = mTopImageView;
			mBottomFeedbackView.setVisibility(View.GONE);

			// add dynamic margin for feedback ui to avoid status bar
			int topPadding = DimensionUtils.getStatusBarHeight(this);
			// On a cutout device the top margin is the larger of status bar and cutout height so
			// the panel clears both.
			if (CutoutAdapter.getInstance(this).hasCutout(this)) {
				topPadding = Math.max(topPadding,
						CutoutAdapter.getInstance(this).getCutoutHeight(mRootLayout));
			}

			RelativeLayout.LayoutParams layoutParams =
					(RelativeLayout.LayoutParams) mCurrentFeedbackView.getLayoutParams();
			layoutParams.setMargins(0, topPadding, 0, 0);
			mCurrentFeedbackView.setLayoutParams(layoutParams);
		} else {
			mTopImageView.setVisibility(View.GONE);
			mBottomImageView.setVisibility(View.VISIBLE);
			mCurrentFeedbackView = mBottomFeedbackView;
			mCurrentImageView = mBottomImageView;
			mTopFeedbackView.setVisibility(View.GONE);

			// add dynamic padding for feedback ui to avoid bottom bar
			if (DeviceUtils.isBottomMarginAlwaysNeeded(this)
					|| (DeviceUtils.isBottomMarginNeededInPortrait(this)
					&& (Configuration.ORIENTATION_PORTRAIT == mOrientation
					|| 9 == mOrientation))
					|| (DeviceUtils.isBottomMarginSupported(this) && DeviceUtils.isBottomMarginEnabled(this))) {
				// Bottom margin is at least 40dp, or the bottom bar height if larger, added only
				// when one of the device checks asks for it.
				int bottomPadding = Math.max(DimensionUtils.dpToPx(this, 40f), WindowUtils.getBottomBarHeight(this));
				RelativeLayout.LayoutParams layoutParams =
						(RelativeLayout.LayoutParams) mCurrentFeedbackView.getLayoutParams();
				layoutParams.setMargins(0, 0, 0, bottomPadding);
				mCurrentFeedbackView.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * Any tap on the root layout outside the panel sends event code "3" and closes the activity;
	 * reporting errors do not stop the close.
	 */
	private void setupCloseListener() {
		mRootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// send feedback action event
					FeedbackEventReporter.report(FeedbackActivity.this, mAdContentData, "3");
				} catch (Throwable th) {
					Logger.warn(TAG, "onClick error: %s", th.getClass().getSimpleName());
				}
				finish();
			}
		});
	}

	/**
	 * Aligns the panel horizontally with the arrow. In portrait the panel is centered if the
	 * arrow's center lies within [locationX, locationX2]; otherwise it is left-anchored with start
	 * padding. Example at 3x density, width 1080, width percent 0.9: locationX = 54 + 48 + 54 =
	 * 156 and locationX2 = 1026 - 48 - 54 = 924. Landscape splits the screen into thirds instead
	 * and always uses padding.
	 */
	private void updateFeedbackPadding() {
		Logger.info(TAG, "getRealOrientation orientation %s", mOrientation);
		// set padding
		RelativeLayout.LayoutParams layoutParams =
				(RelativeLayout.LayoutParams) mCurrentFeedbackView.getLayoutParams();

		// Absolute value undoes the negative X used for RTL in updateArrowX.
		int curImgX = Math.abs((int) mCurrentImageView.getX());
		int curImgWidth = DimensionUtils.dpToPx(FeedbackActivity.this, 36f);
		int curImgCenter = curImgX + (curImgWidth >> 1);

		/**
		 * define locationX: the start position of the central location between the
		 * left edge of the view and the screen.
		 */
		int locationX = (int) (mScreenWidth * (1F - mCurrentFeedbackView.getViewWidthPercent()) * 0.5
				+ DimensionUtils.dpToPx(FeedbackActivity.this, 16f) + curImgWidth * 0.5);

		/**
		 * define locationX2: the end position of the central location between the
		 * left edge of the view and the screen.
		 */
		int locationX2 = (int) (mScreenWidth * (mCurrentFeedbackView.getViewWidthPercent() * 0.5 + 0.5)
				- DimensionUtils.dpToPx(FeedbackActivity.this, 16f) - curImgWidth * 0.5);
		Logger.debug(TAG, "locationX: %s, locationX2: %s", locationX, locationX2);
		Logger.debug(TAG, "curImgX: %s, curImgWidth: %s, curImgCenter: %s", curImgX, curImgWidth, curImgCenter);

		int padding;
		int orientation = mOrientation;
		if (Configuration.ORIENTATION_PORTRAIT == orientation || 9 == orientation) {
			// portrait, reverse portrait
			if (curImgCenter < locationX) {
				Logger.debug(TAG, "curImgCenter < locationX");
				// feedback content set to left
				layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
				mCurrentFeedbackView.setLayoutParams(layoutParams);
				// Left case: panel starts 16dp before the arrow's left edge.
				padding = curImgX - DimensionUtils.dpToPx(FeedbackActivity.this, 16f);
			} else if (curImgCenter > locationX2) {
				Logger.debug(TAG, "curImgCenter > locationX2");
				// feedback content set to right
				layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
				mCurrentFeedbackView.setLayoutParams(layoutParams);
				// Right case: panel ends 16dp past the arrow's right edge, so padding is the
				// arrow's right edge minus the panel width plus 16dp.
				padding = curImgX + curImgWidth - mCurrentFeedbackView.getViewWith() + DimensionUtils.dpToPx(FeedbackActivity.this, 16f);
			} else {
				Logger.debug(TAG, "locationX =< curImgCenter =< locationX2");
				// feedback content set to center
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				mCurrentFeedbackView.setLayoutParams(layoutParams);
				// Centered case returns early, so no start padding is applied.
				return;
			}
		} else {
			// landscape, reverse landscape
			layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
			mCurrentFeedbackView.setLayoutParams(layoutParams);
			if (curImgCenter < mScreenWidth / 3) {
				// feedback content set to left
				padding = curImgX - DimensionUtils.dpToPx(FeedbackActivity.this, 16f);
			} else if (curImgCenter >= mScreenWidth * 2 / 3) {
				// feedback content set to right
				padding = curImgX + curImgWidth - mCurrentFeedbackView.getViewWith() + DimensionUtils.dpToPx(FeedbackActivity.this, 16f);
			} else {
				// feedback content set to center
				padding = curImgCenter - (mCurrentFeedbackView.getViewWith() >> 1);
			}
		}

		// Start padding, so in RTL it is measured from the right, matching the mirrored
		// coordinates.
		mCurrentFeedbackView.setPaddingStart(padding);
	}

	/**
	 * Must run before parseIntentExtras, which uses the screen width, and before any layout step.
	 * Uses window metrics on API 30 and later, display size before that.
	 */
	private void initDeviceInfo() {
		if (Build.VERSION.SDK_INT >= 30) {
			mScreenWidth = this.getWindowManager().getCurrentWindowMetrics().getBounds().width();
			mScreenHeight = this.getWindowManager().getCurrentWindowMetrics().getBounds().height();
		} else {
			Point outSize = new Point();
			this.getWindowManager().getDefaultDisplay().getSize(outSize);
			mScreenWidth = outSize.x;
			mScreenHeight = outSize.y;
		}


		Logger.debug(TAG, "initDevicesInfo screenWidth: %s, screenHeight: %s, w/h: %s", mScreenWidth, mScreenHeight, (mScreenWidth / mScreenHeight));

		mOrientation = WindowUtils.getRealOrientation(this);
		mEdgeMargin = DimensionUtils.dpToPx(FeedbackActivity.this, 22f);
	}

	/**
	 * Shows a toast, reports the chosen feedback info with type 1, sends event code "2", then
	 * notifies both listeners if present.
	 */
	private void handleDislikeFeedback(List<FeedbackInfo> feedbackInfos) {
		Toast.makeText(this.getApplicationContext(),
				R.string.hiad_feedback_reduce_such_content, Toast.LENGTH_SHORT).show();
		// collect user feedback info
		FeedbackInfoReporter.report(FeedbackActivity.this, mAdContentData, feedbackInfos, 1);

		// send feedback action event
		FeedbackEventReporter.report(FeedbackActivity.this, mAdContentData, "2");
		if (sFeedbackListener != null) {
			sFeedbackListener.onAdDisliked();
		}

		if (sFeedbackShowListener != null) {
			sFeedbackShowListener.onAdDisliked();
		}
	}

	/**
	 * The margin view takes the anchor's x and y as its width and height, and the anchor view
	 * takes the anchor's size.
	 */
	private void setAnchorLayoutSize() {
		ViewGroup.LayoutParams marginParams = mMarginView
				.getLayoutParams();
		if (marginParams instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marginParams;

			layoutParams.width = mAnchorLocation[0];
			layoutParams.height = mAnchorLocation[1];

			mMarginView.setLayoutParams(layoutParams);
		}

		// set anchor view width and height
		ViewGroup.LayoutParams params2 = mAnchorView.getLayoutParams();
		if (params2 instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params2;
			layoutParams.width = mAnchorSize[0];
			layoutParams.height = mAnchorSize[1];

			mAnchorView.setLayoutParams(layoutParams);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.hiad_activity_feedback);

			initDeviceInfo();

			// Parsing failure notifies the show listener and closes before any view is looked up.
			if (!parseIntentExtras()) {
				Logger.warn(TAG, "getIntentExtra return false");
				notifyShowFailed();
				finish();
				return;
			}

			// window flag setting
			setupWindowFlags();

			// translucent navigation bar
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			// Views are looked up after parsing and before the layout steps, which all dereference
			// them.
			mRootLayout = (RelativeLayout) findViewById(R.id.feedback_activity_root);
			mMarginView = findViewById(R.id.margin_view);
			mAnchorView = findViewById(R.id.feedback_anchor_view);
			mTopFeedbackView = (FeedbackView) findViewById(R.id.top_feedback_view);
			mTopImageView = (ImageView) findViewById(R.id.top_feedback_iv);
			mBottomFeedbackView = (FeedbackView) findViewById(R.id.bottom_feedback_view);
			mBottomImageView = (ImageView) findViewById(R.id.bottom_feedback_iv);

			// disable dark mode
			disableForceDark();

			// register receiver
			registerReceivers();

			setupCloseListener();

			// update feedback position
			updateFeedbackPosition();

			setAnchorLayoutSize();


			updateArrowX();

			//  setup feedback view
			setupFeedbackView();

			// send impression feedback event
			FeedbackEventReporter.report(FeedbackActivity.this, mAdContentData, "0");

		} catch (Throwable th) {
			Logger.warn(TAG, "onCreate error: %s", th.getClass().getSimpleName());
			notifyShowFailed();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
		// Clears the shared ad so a later start call without a freshly set ad returns early.
		FeedbackAdHolder.setNativeAd(null);
	}

	private void registerReceivers() {
		try {
			mReceiver = new FeedbackEventReceiver();
			IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			// The permission argument limits which senders can deliver this broadcast to the
			// receiver.
			registerReceiver(mReceiver, filter, "android.permission.WRITE_SECURE_SETTINGS", null);
			IntentFilter filter1 = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
			if (getBaseContext() != null) {
				registerReceiver(mReceiver, filter1, "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
			}
		} catch (Throwable th) {
			Logger.warn(TAG, "registerReceiver error: %s", th.getClass().getSimpleName());
		}
	}

	private class FeedbackEventReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				Logger.info(TAG, "intent is empty");
				return;
			}

			String action = intent.getAction();
			Logger.info(TAG, "FeedbackEventReceiver action = %s", action);
			if ((Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action))
					|| "com.huawei.intent.action.CLICK_STATUSBAR".equals(action)) {
				// Either broadcast closes the panel.
				finish();
			}
		}

	}

	private static void notifyShowFailed() {
		if (sFeedbackShowListener != null) {
			sFeedbackShowListener.onAdFeedbackShowFailed();
		}
	}

	private void unregisterReceivers() {
		try {
			if (mReceiver != null) {
				unregisterReceiver(mReceiver);
			}
		} catch (Throwable th) {
			Logger.warn(TAG, "unRegisterReceiver: %s", th.getClass().getSimpleName());
		}
	}

	@Override
	public void finish() {
		// Hides the root layout at once so the panel disappears before the finish transition.
		super.finish();
		Logger.info(TAG, "finish");
		if (mRootLayout != null) {
			mRootLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		finish();
	}
}
