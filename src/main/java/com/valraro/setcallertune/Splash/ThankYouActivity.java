/*
 * Shows a closing screen with a close button and an anchored adaptive banner sized to the full
 * screen width. The banner is created in code and added to adContainer, and its size is set from
 * the display width before loadAd is called.
 */
package com.valraro.setcallertune.Splash;

import ads.AdRequestData;
import ads.BannerSize;
import ads.BannerView;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valraro.setcallertune.R;

import splashads.ThankYouCloseListener;

public class ThankYouActivity extends AppCompatActivity {
    public ImageView closeButton;
    public FrameLayout adContainer;
    public BannerView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        closeButton = findViewById(R.id.thank_you_close);
        // The close handler is constructed with this activity.
        closeButton.setOnClickListener(new ThankYouCloseListener(this));

        adContainer = findViewById(R.id.adContainer);

        adView = new BannerView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);



        AdRequestData.Builder adRequestBuilder = new AdRequestData.Builder();
        adRequestBuilder.requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData adRequest = adRequestBuilder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The banner width is given in dp, so pixels are divided by density: 1080 px at density
        // 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        BannerSize adSize = BannerSize.anchoredAdaptive(this, adWidth);
        // The size is set before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
}
