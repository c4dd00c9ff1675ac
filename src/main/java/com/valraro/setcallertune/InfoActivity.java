/*
 * Shows a static info screen with an adaptive banner ad. Both the system back key and the back_btn
 * image lead to the overridden onBackPressed. That method sets result code 100 with an intent
 * naming HomeActivity and finishes, without calling the superclass version.
 */
package com.valraro.setcallertune;

import ads.AdRequestData;
import ads.BannerSize;
import ads.BannerView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class InfoActivity extends AppCompatActivity {

    public BannerView adView;
    public ImageView backButton;
    public FrameLayout adContainer;

	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
        setContentView(R.layout.activity_info);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.adContainer = findViewById(R.id.adContainer);
        this.adView = new BannerView(this);
        this.adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
        this.adContainer.addView(this.adView);
        AdRequestData.Builder ab = new AdRequestData.Builder();
        String mDeviceId = "YOUR_TEST_DEVICE_ID";
        ab.requestBuilder.addTestDevice(mDeviceId);
        AdRequestData adRequest = ab.build();
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float density  = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Screen width in density-independent pixels, e.g. 1440 px at density 4.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        BannerSize adSize = BannerSize.anchoredAdaptive(this, adWidth);
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new BackClickListener2());
	}

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Result code 100 and this intent reach only a caller that started this screen for a
        // result.
        this.setResult(100, intent);
        finish();
    }

    /**
     * An inner class, so it can call the enclosing activity's onBackPressed and give the on-screen
     * button the same result and finish as the back key.
     */
    class BackClickListener2 implements View.OnClickListener {

        public final void onClick(View subject) {
            InfoActivity.this.onBackPressed();
        }
    }
	
}
