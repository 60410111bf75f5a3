/*
 * Holds process-wide settings in static fields: AdMob and Facebook banner and interstitial unit
 * ids in two slots each, a web link, two flags and shared item lists.
 */
package com.garvivex.sharechatdaily.util;

import com.garvivex.sharechatdaily.Item.Img_item;
import com.garvivex.sharechatdaily.Item.Main_item;
import com.garvivex.sharechatdaily.Item.Offline_item;

import java.util.ArrayList;

public class SNConfig {
    /**
     * An empty id means that network is not set up; BannerAdClass picks its network by checking
     * isEmpty.
     */
    public static String admob_banner = "";
    public static String fb_banner = "";
    public static String admob_inter = "";
    public static String fb_inter = "";
    public static String admob_banner1 = "";
    public static String fb_banner1 = "";
    public static String admob_inter1 = "";
    public static String fb_inter1 = "";
    public static boolean islive = false;

    public static String web_link = "";

    public static boolean islocal = false;

    /**
     * These lists stay null until assigned.
     */
    public static ArrayList<Main_item> mainitems;
    public static ArrayList<Img_item> imgmain;
    public static ArrayList<Offline_item> offdata;
}
