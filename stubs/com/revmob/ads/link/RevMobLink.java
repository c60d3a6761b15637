/*
 * Stand-in for the RevMob SDK's link ad, which no package registry serves: it shows nothing and
 * counts how often it was opened, where a test can read it.
 */
package com.revmob.ads.link;

public class RevMobLink {

	public static int opened;

	public void open() {
		opened++;
	}
}
