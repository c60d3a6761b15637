/*
 * String keys and codes shared by the ad services: field names for an ad setting (app id, network
 * name, type, position), network names, the ad type codes the services match against, and
 * top/bottom placement values.
 */
package com.a1b.dualmusicplayer.AddNetworks;

public class ConstantCodes {

	public static String APPLICATIONID = "AppID";
	public static String ADDNETWORK_NAME = "AdNetName";
	public static String ADNETWORK_TYPE = "AdNetType";
	public static String ADNETWORK_POS  = "AdNetPos";

	public static String ADMOB_APPID = "ADMOB_AD_UNIT_ID_PLACEHOLDER";
	public static String RAVEMOB_APPID = "REVMOB_APP_ID_PLACEHOLDER";

	public static String ADMOB_NETWORK = "Admob";
	public static String RAVEMOB_NETWORK = "ravemob";
	
	/**
	 * The services compare these codes with equals, so matching is case-sensitive: "banner" would
	 * not select the banner branch.
	 */
	public static String BANNER_TYPE_KEYCODE = "Banner";
	public static String FULLSCREEN_TYPE_KEYCODE = "FullScreen";
	public static String LINK_TYPE_KEYCODE = "Link";
	public static String POPUP_TYPE_KEYCODE = "Popup";
	
	public static String TOP_POS = "Top";
	public static String BOTTOM_POS = "bottom";

}
