/*
 * Drives SubDaPlatform through the base DaPlatform API under Robolectric and checks ready
 * notifications, status and SDK log lines under the tag AppUnionSDK. Each test gets a fresh
 * instance, so the platform, its listeners and told all start empty.
 */
package com.fentalix.da.wrapper.baidu;

import static org.junit.Assert.*;

import android.app.Application;
import android.net.ConnectivityManager;

import com.fentalix.Network;
import com.fentalix.da.wrapper.GettingStatus;
import com.fentalix.da.wrapper.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SubDaPlatformTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<GettingStatus> told = new ArrayList<>();
	private final SubDaPlatform platform = new SubDaPlatform(app);

	{
		// Records the status at notification time, which shows HAVE_GOT is set before listeners
		// are told. The block runs after the field initializers, so the platform already exists.
		platform.addReadyListener(p -> told.add(p.getStatus()));
	}

	private static long sdkLogs(String message) {
		// Counts are cumulative within a test, so the second pop-ad check expects 2, not 1.
		return ShadowLog.getLogsForTag("AppUnionSDK").stream().filter(l -> l.msg.equals(message)).count();
	}

	@Test
	public void initOnlineThenShowsAdsListsAppsAndReadsPoints() {
		platform.init(new PlatformConfig());
		platform.init(new PlatformConfig());
		// Two inits give one notification, so init on a platform that is already ready does not
		// notify again.
		assertEquals(List.of(GettingStatus.HAVE_GOT), told);

		// preloaded at init: shown at once
		platform.showPopAd(app);
		assertEquals(1, sdkLogs("interstitial ad shown"));
		// none ready: loaded, then shown when it arrives
		platform.showPopAd(app);
		assertEquals(2, sdkLogs("interstitial ad shown"));

		platform.showOffers(app);
		platform.showMore(app);
		// Both showOffers and showMore log "app list shown", giving 2.
		assertEquals(2, sdkLogs("app list shown"));
		assertEquals(100000, platform.queryPoints(app));
		assertNull(platform.createQuitAdView(app));
	}

	@Test
	public void initOfflineChangesNothingAndALaterInitSucceeds() {
		Network.set(app, null);
		platform.init(new PlatformConfig());
		assertEquals(GettingStatus.NOT_GOT, platform.getStatus());
		assertEquals(List.of(), told);
		// before the SDK is initialised the ad fails and nothing shows
		platform.showPopAd(app);
		assertEquals(0, sdkLogs("interstitial ad shown"));

		Network.set(app, ConnectivityManager.TYPE_MOBILE);
		platform.init(new PlatformConfig());
		assertEquals(List.of(GettingStatus.HAVE_GOT), told);
		assertEquals(GettingStatus.HAVE_GOT, platform.getStatus());
	}
}
