/*
 * Holds app-wide string constants: an app id and a developer id, a site base with company, account
 * and app path segments and a splash script name, and short links for more apps, a message page
 * and privacy.
 */
package com.miberex.ipl.kolkatadp.utils;

public class Constant {
    public final static String startapp_Appid = "YOUR_STARTAPP_APP_ID";
    public final static String startapp_Devid = "YOUR_STARTAPP_DEV_ID";
    public static final String websiteName = "http://appmaker.example/";
    public static final String cmpyName = "company/";
    public static final String acName = "account/";
    public static final String appName = "common/";
    public static final String fileName_splash = "ipl_splash.php";
    public static final String MORE_APP_URL = "https://goo.gl/42YBTW";
    public static final String MSG_APP_URL = "https://goo.gl/xzxTzF";
    public static final String privacyURL = "https://goo.gl/FB5PEO";
}
