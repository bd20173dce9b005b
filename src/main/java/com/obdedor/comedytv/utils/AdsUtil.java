/*
 * Fetches the ad settings from Constant.API_ADMOB_URL, picks the entry for the running app and
 * places a banner, then shows interstitials on request. The success callback of showAdmobBanner
 * stores the interstitial unit id and cap in static fields, which showAdmobInterstitial later
 * reads. Interstitials can therefore appear only after that fetch has succeeded. All state is
 * static and shared by every caller in the process.
 */
package com.obdedor.comedytv.utils;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obdedor.comedytv.api.Constant;
import com.obdedor.comedytv.model.Admob;

import cz.msebera.android.httpclient.Header;

public class AdsUtil {


    private static Gson gson;
    private static String TEST_DEVICE = "YOUR_TEST_DEVICE_ID";
    private static String admobBanner = "";
    private static String admobInterstitial = "";
    /**
     * Stays 0 until the settings arrive. Since the local counter starts at 1, the check 1 <= 0
     * fails, so no interstitial shows before then.
     */
    private static int countAdmobInterstitial;
    /**
     * Number of the next show: with a cap of 2, shows happen at 1 and 2, then 3 <= 2 fails.
     */
    private static int countLocalAdmobInterstitial = 1;
    private static AsyncHttpClient asyncHttpClient;

    public static void showAdmobBanner(final Context context, final LinearLayout adContainer) {
        asyncHttpClient = new AsyncHttpClient();
        gson = new Gson();
        asyncHttpClient.get(context, Constant.API_ADMOB_URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);

                Admob admob = gson.fromJson(json, Admob.class);


                // The loop does not stop at a match, so several matching entries each add a banner
                // and the last entry's ids stay stored.
                for (int i = 0; i < admob.getAdmob().size(); i++) {
                    // Both the package name and an enabled status are required.
                    if (admob.getAdmob().get(i).getApp_id().equals(context.getPackageName()) && admob.getAdmob().get(i).isStatus()) {
                        admobBanner = admob.getAdmob().get(i).getAndroid_banner();
                        admobInterstitial = admob.getAdmob().get(i).getAndroid_interstitial();
                        countAdmobInterstitial = admob.getAdmob().get(i).getShow_interstitial();
                        displayAdmobBanner(context,admobBanner, adContainer);
                    }
                }

            }

            // On failure nothing is set: no banner appears and any earlier ids and cap remain.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private static void displayAdmobBanner(Context context, String admobBanner, LinearLayout adContainer) {
        // add banner ads
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(admobBanner);
        adView.loadAd(new AdRequest.Builder()
                .build());
        // FILL_PARENT is the older name for MATCH_PARENT, so the banner fills the container.
        adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

    }

    /**
     * Each call loads a new ad. Showing waits for onAdLoaded, and a failed load shows nothing.
     */
    public static void showAdmobInterstitial(Context context){

        final InterstitialAd interstitialAds = new InterstitialAd(context);
        interstitialAds.setAdUnitId(admobInterstitial);
        interstitialAds.loadAd(new AdRequest.Builder()
                .build());

        interstitialAds.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                displayAdmobInterstitial(interstitialAds);
            }

            @Override
            public void onAdClicked(){

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });


    }

    private static void displayAdmobInterstitial(InterstitialAd interstitialAds){

        System.out.println(countLocalAdmobInterstitial +"-"+countAdmobInterstitial);

        // show on about half of the loads, up to the server-given count
        boolean show = false;
        if (Math.random() < 0.5) {
            show = true;
        }

        // A skipped show does not raise the counter, so a random miss does not use up the cap.
        if (interstitialAds.isLoaded() && show && countLocalAdmobInterstitial <= countAdmobInterstitial) {
            interstitialAds.show();
            countLocalAdmobInterstitial++;
        }
    }


}
