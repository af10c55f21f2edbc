/*
 * Static glue between the app and IronSourceAds. initialize sets up the SDK once per process with
 * desc.getDescription() and the ad units parsed from the config's tags, wrapping a plain Context
 * as an Activity when needed. onActivityResumed and onActivityPaused pass lifecycle events to the
 * SDK for every activity except ControllerActivity and OpenUrlActivity. All three of those methods
 * catch every Throwable, so SDK errors do not reach the caller.
 */
package net.valmedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;

import java.util.ArrayList;
import java.util.List;

public class IronSourceHelper {

	private static final Logger logger = LoggerFactory.getLogger(StringConstants.ironSourceLogTag);

	/**
	 * Set only after both init calls return without throwing; if either throws, the next
	 * initialize call retries from the start.
	 */
	private static boolean initialized = false;

	// Wraps a non-activity context so calls that need an Activity can still run
	private static Activity toActivity(final Context context) {
		if (context instanceof Activity) {
			return (Activity) context;
		} else {
			// The system never starts this Activity; attachBaseContext in the initializer sends
			// base-context calls to the given context, and the overrides route system services,
			// the window manager and activity starts there as well.
			return new Activity() {
				{
					attachBaseContext(context);
				}

				@Override
				public Object getSystemService(final String name) {
					return context.getSystemService(name);
				}

				@Override
				public WindowManager getWindowManager() {
					return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				}

				@Override
				public void startActivity(final Intent intent) {
					// A non-activity context can start an activity only in a new task, so the flag
					// is added before delegating.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			};
		}
	}

	public static void onActivityResumed(final Activity activity) {
		try {
			if (!(activity instanceof ControllerActivity) && !(activity instanceof OpenUrlActivity)) {
				IronSourceAds.onResume(activity);
			}
		} catch (Throwable e) {
		}
	}

	public static void initialize(final Context context, final ClientConfig desc) {
		try {
			if (initialized) {
				return;
			}

			// An empty or null description returns without setting initialized, so a later call
			// with a filled config can still initialize.
			if (TextUtils.isEmpty(desc.getDescription())) {
				return;
			}

			// toActivity runs once per init call, so a non-activity context produces two separate
			// wrapper objects.
			IronSourceAds.init(toActivity(context), desc.getDescription(), parseAdFormats(desc.getTags()));
			IronSourceAds.initDemandOnly(toActivity(context), desc.getDescription(), parseAdFormats(desc.getTags()));
			initialized = true;
			IronSourceAds.setTrackNetworkState(context.getApplicationContext(), true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static IronSourceAds.AdUnit[] parseAdFormats(final List<String> ads) {
		// Each tag is compared with the toString of four AdUnit constants. Unknown tags are
		// skipped and duplicates are kept: two tags equal to INTERSTITIAL's string plus one
		// unknown tag give a two-element array. A null or empty list gives an empty array.
		if (ads != null && ads.size() > 0) {
			final List<IronSourceAds.AdUnit> parsed = new ArrayList<IronSourceAds.AdUnit>();
			for (String ad : ads) {
				if (IronSourceAds.AdUnit.REWARDED_VIDEO.toString().equals(ad)) {
					parsed.add(IronSourceAds.AdUnit.REWARDED_VIDEO);
				}
				if (IronSourceAds.AdUnit.INTERSTITIAL.toString().equals(ad)) {
					parsed.add(IronSourceAds.AdUnit.INTERSTITIAL);
				}
				if (IronSourceAds.AdUnit.OFFERWALL.toString().equals(ad)) {
					parsed.add(IronSourceAds.AdUnit.OFFERWALL);
				}
				if (IronSourceAds.AdUnit.BANNER.toString().equals(ad)) {
					parsed.add(IronSourceAds.AdUnit.BANNER);
				}
			}
			final IronSourceAds.AdUnit[] types = new IronSourceAds.AdUnit[parsed.size()];
			parsed.toArray(types);
			return types;
		} else {
			return new IronSourceAds.AdUnit[0];
		}
	}

	public static void onActivityPaused(final Activity activity) {
		try {
			if (!(activity instanceof ControllerActivity) && !(activity instanceof OpenUrlActivity)) {
				IronSourceAds.onPause(activity);
			}
		} catch (Throwable e) {
		}
	}
}
