/*
 * Gson target for the ad-settings JSON. AdsUtil.showAdmobBanner parses the response into this
 * class, walks the admob list and takes the banner id, interstitial id and interstitial cap from
 * the entry that matches the running app. Field names must equal the JSON keys exactly, because
 * the Gson instance used has no naming policy.
 */
package com.obdedor.comedytv.model;

import java.util.List;

public class Admob {


    /**
     * Filled from the "admob" array; Gson leaves it null when that key is absent.
     */
    private List<AdmobBean> admob;

    public List<AdmobBean> getAdmob() {
        return admob;
    }

    public void setAdmob(List<AdmobBean> admob) {
        this.admob = admob;
    }

    /**
     * Static so Gson can create it without an enclosing Admob instance.
     */
    public static class AdmobBean {

        /**
         * Compared with the app's package name to pick this entry.
         */
        private String app_id;
        /**
         * An entry is used only when this is true as well as the app_id matching.
         */
        private boolean status;
        private String android_ads_id;
        private String android_banner;
        private String android_interstitial;
        private String ios_ads_id;
        private String ios_banner;
        private String ios_interstitial;
        /**
         * Cap on interstitials shown per process: with 2 AdsUtil shows at most two, and with 0 it
         * shows none.
         */
        private int show_interstitial;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getAndroid_ads_id() {
            return android_ads_id;
        }

        public void setAndroid_ads_id(String android_ads_id) {
            this.android_ads_id = android_ads_id;
        }

        public String getAndroid_banner() {
            return android_banner;
        }

        public void setAndroid_banner(String android_banner) {
            this.android_banner = android_banner;
        }

        public String getAndroid_interstitial() {
            return android_interstitial;
        }

        public void setAndroid_interstitial(String android_interstitial) {
            this.android_interstitial = android_interstitial;
        }

        public String getIos_ads_id() {
            return ios_ads_id;
        }

        public void setIos_ads_id(String ios_ads_id) {
            this.ios_ads_id = ios_ads_id;
        }

        public String getIos_banner() {
            return ios_banner;
        }

        public void setIos_banner(String ios_banner) {
            this.ios_banner = ios_banner;
        }

        public String getIos_interstitial() {
            return ios_interstitial;
        }

        public void setIos_interstitial(String ios_interstitial) {
            this.ios_interstitial = ios_interstitial;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getShow_interstitial() {
            return show_interstitial;
        }

        public void setShow_interstitial(int show_interstitial) {
            this.show_interstitial = show_interstitial;
        }
    }
}
