/*
 * Stand-in for the RevMob SDK's ad listener, which no package registry serves.
 */
package com.revmob;

public interface RevMobAdsListener {

	void onRevMobAdReceived();

	void onRevMobAdNotReceived(String message);

	void onRevMobAdDisplayed();

	void onRevMobAdDismiss();

	void onRevMobAdClicked();
}
