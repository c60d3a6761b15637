/*
 * Stand-in for the RevMob SDK's popup ad, which no package registry serves: it shows nothing and
 * counts how often it was shown, where a test can read it.
 */
package com.revmob.ads.popup;

public class RevMobPopup {

	public static int shown;

	public void show() {
		shown++;
	}
}
