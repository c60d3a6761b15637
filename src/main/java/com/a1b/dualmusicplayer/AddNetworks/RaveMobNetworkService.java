/*
 * Starts a RevMob session with the configured app id and shows one kind of ad, chosen by a type
 * code. A banner is added to the given container, and a fullscreen or popup ad is shown at once.
 * For the link type, a button is added to the container and opens the ad link when tapped. The
 * listener logs when an ad is received and shows a toast on dismissal; the link ad gets it, while
 * the fullscreen and first popup branches pass null.
 */
package com.a1b.dualmusicplayer.AddNetworks;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.revmob.ads.link.RevMobLink;
import com.revmob.ads.popup.RevMobPopup;

public class RaveMobNetworkService {

	private RevMob revmob = null;

	public void addRaveMobNetwork(final Activity cntx, ViewGroup vg,
			String raveMobAppType) {

		// The session is started anew on each call and kept in the field; it creates the ad for
		// whichever branch matches.
		revmob = RevMob.start(cntx, ConstantCodes.RAVEMOB_APPID);

		final RevMobAdsListener listener = new RevMobAdsListener() {
			@Override
			public void onRevMobAdReceived() {
				Log.i("[RevMob]", "onAdReceived");
			}

			@Override
			public void onRevMobAdNotReceived(String message) {
			}

			@Override
			public void onRevMobAdDisplayed() {
			}

			@Override
			public void onRevMobAdDismiss() {
				Toast.makeText(cntx, "Dismissed ", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onRevMobAdClicked() {
			}
		};

		// The type is matched with equals on the argument, so a null type throws. An unknown type
		// still starts the session but adds or shows nothing.
		if (raveMobAppType.equals(ConstantCodes.BANNER_TYPE_KEYCODE)) {
			
			RevMobBanner banner = revmob.createBanner(cntx);
			
			vg.addView(banner);

		} else if (raveMobAppType
				.equals(ConstantCodes.FULLSCREEN_TYPE_KEYCODE)) {
			
			RevMobFullscreen fullscreen = revmob.createFullscreen(cntx, null);
			
			fullscreen.show();

		} else if (raveMobAppType.equals(ConstantCodes.POPUP_TYPE_KEYCODE)) {
			
			RevMobPopup popupscreen = revmob.createPopup(cntx, null);
			
			popupscreen.show();

		} else if (raveMobAppType.equals(ConstantCodes.LINK_TYPE_KEYCODE)) {
			
			// Declared final so the click handler below can open it later; nothing opens until the
			// button is tapped.
			final RevMobLink link = revmob.createAdLink(cntx, listener);

			Button buttonMoreGames = new Button(cntx);

			buttonMoreGames.setHeight(20);
			buttonMoreGames.setWidth(50);
			buttonMoreGames.setText("More Add");
			vg.addView(buttonMoreGames);
			buttonMoreGames.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					link.open();
				}
			});
		} else if (raveMobAppType.equals(ConstantCodes.POPUP_TYPE_KEYCODE)) {
			RevMobPopup popup = revmob.createPopup(cntx, listener);
			popup.show();
		}
	}
}
