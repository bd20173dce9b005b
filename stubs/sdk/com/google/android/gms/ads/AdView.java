// Stand-in for the Google Mobile Ads SDK's banner view, which is not served here. It shows no ad:
// once loaded it shows the ad unit id as text, so the screen tells which banner would be there.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setText(adUnitId);
    }
}
