/*
 * Stand-in for the AdMob SDK's full-screen ad, which no package registry serves. The app only
 * declares a field of this type.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
