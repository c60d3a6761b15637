/*
 * Stand-in for the RevMob SDK's banner, which no package registry serves: an empty view.
 */
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

public class RevMobBanner extends View {

	public RevMobBanner(Context context) {
		super(context);
	}
}
