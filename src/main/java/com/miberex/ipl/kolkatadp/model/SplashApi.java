/*
 * Carries version and forced-update details as five String fields, read and written through plain
 * getters and setters. Flag-like and numeric values such as versionCode and forceDownload stay as
 * text here, so any parsing or comparison is left to the caller.
 */
package com.miberex.ipl.kolkatadp.model;

public class SplashApi {

	 private String versionCode;
    private String versionMsg;
    private String forceDownload;
    private String forceDownload_Msg;
    private String play_store_url;

	
	/**
	 * Leaves every field null until the setters fill it, so a caller that reads before setting
	 * gets null.
	 */
	public SplashApi(){}  

    /**
     * Takes the values in field order: versionCode, versionMsg, forceDownload, forceDownload_Msg,
     * play_store_url. All five are Strings, so swapped arguments still compile.
     */
    public SplashApi(String versionCode, String versionMsg, String forceDownload, String forceDownload_Msg, String play_store_url) {
        this.versionCode = versionCode;
        this.versionMsg = versionMsg;
        this.forceDownload = forceDownload;
        this.forceDownload_Msg = forceDownload_Msg;
        this.play_store_url = play_store_url;
    }

    /**
     * @return The versionCode
     */
    public String getVersionCode() {
        return versionCode;
    }

    /**
     * @param versionCode The versionCode
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * @return The versionMsg
     */
    public String getVersionMsg() {
        return versionMsg;
    }

    /**
     * @param versionMsg The versionMsg
     */
    public void setVersionMsg(String versionMsg) {
        this.versionMsg = versionMsg;
    }

    /**
     * @return The forceDownload
     */
    public String getForceDownload() {
        return forceDownload;
    }

    /**
     * @param forceDownload The forceDownload
     */
    public void setForceDownload(String forceDownload) {
        this.forceDownload = forceDownload;
    }

    /**
     * @return The forceDownload_Msg
     */
    public String getForceDownload_Msg() {
        return forceDownload_Msg;
    }

    /**
     * @param forceDownload_Msg The forceDownload_Msg
     */
    public void setForceDownload_Msg(String forceDownload_Msg) {
        this.forceDownload_Msg = forceDownload_Msg;
    }

    /**
     * @return The play_store_url
     */
    public String getPlay_store_url() {
        return play_store_url;
    }

    /**
     * @param play_store_url The play_store_url
     */
    public void setPlay_store_url(String play_store_url) {
        this.play_store_url = play_store_url;
    }

}
