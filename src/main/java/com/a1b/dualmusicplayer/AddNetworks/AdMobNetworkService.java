package com.a1b.dualmusicplayer.AddNetworks;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobNetworkService {

	InterstitialAd interstitial;
	/** The view to show the ad. */
	private AdView adView = null;

	public void addAdMobNetwork(Activity cntx, ViewGroup vg, String adMobAppId,
			String adMobAppType) {

		// Only the banner type is handled, and the match is case-sensitive. Any other type string
		// adds nothing to vg. adMobAppType must not be null, since equals is called on it.
		if (adMobAppType.equals(ConstantCodes.BANNER_TYPE_KEYCODE)) {
			
			// Create the adView
			adView = new AdView(cntx);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adMobAppId);

			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

			adView.loadAd(adRequest);
			
			// Each call creates and attaches another AdView, and adView keeps only the newest one.
			vg.addView(adView);
		} 
	}
}
