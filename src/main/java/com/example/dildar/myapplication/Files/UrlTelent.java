/*
 * Builds the web service's endpoint addresses by appending a path name to the shared base address
 * in mainUrl. Each derived field is computed once, when the class is first initialised, so later
 * reassigning mainUrl does not change addresses that were already built.
 */
package com.example.dildar.myapplication.Files;

public class UrlTelent {
    /**
     * Base prefix for every field below; it ends with a slash, so each path is appended directly,
     * for example mainUrl plus "signIn".
     */
    public static String mainUrl = "https://app.example/wasteCollection/";
    public static String signUp=mainUrl+"signUp";
    public static String insertToken=mainUrl+"insertToken";
    public static String signIn=mainUrl+"signIn";
    public static String insertRoster=mainUrl+"insertRoster";
    public static String insertPickUp=mainUrl+"insertPickUp";
    public static String getRosters=mainUrl+"getRosters";
    public static String confirmPickUp=mainUrl+"confirmPickUp";
    public static String requestItem=mainUrl+"requestItem";
    public static String getItems=mainUrl+"getItems";
    public static String confirmItemRequest=mainUrl+"confirmItemRequest";
    public static String sendchatmessage=mainUrl+"sendchatmessage";
    public static String updateUserLocation=mainUrl+"updateUserLocation";
    public static String createchatthread=mainUrl+"createchatthread";
    public static String settoken=mainUrl+"settoken";
    public static String removetoken=mainUrl+"removetoken";
    public static String getuserskills=mainUrl+"getuserskills";
}
