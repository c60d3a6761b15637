/*
 * Stand-in for the RevMob SDK's fullscreen ad, which no package registry serves: it shows nothing and
 * counts how often it was shown, where a test can read it.
 */
package com.revmob.ads.fullscreen;

public class RevMobFullscreen {

	public static int shown;

	public void show() {
		shown++;
	}
}
