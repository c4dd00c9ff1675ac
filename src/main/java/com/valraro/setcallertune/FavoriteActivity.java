/*
 * Shows the stored favorites in a vertical list under an adaptive banner ad. onCreate opens a
 * FavoriteDao before building FavoritesAdapter, which is given both the current favorites and the
 * DAO itself. onDestroy closes the DAO's database helper, so the connection lasts as long as this
 * screen.
 */
package com.valraro.setcallertune;

import ads.AdRequestData;
import ads.BannerSize;
import ads.BannerView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoriteDao;
import app.obtevia.FavoritesAdapter;

import androidx.appcompat.app.AppCompatActivity;

public class FavoriteActivity extends AppCompatActivity {

    public BannerView adView;
    public FavoriteDao helper;
    public FrameLayout adContainer;
	public RecyclerView recyclerView;
	public FavoritesAdapter adapter;

    @SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_favorite);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.adContainer = findViewById(R.id.adContainer);
        this.adView = new BannerView(this);
        this.adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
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
        // Banner width in dp is the screen width in pixels divided by density, e.g. 720 px at
        // density 2.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        BannerSize adSize = BannerSize.anchoredAdaptive(this, adWidth);
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
        this.helper = new FavoriteDao(this);
        // Opened before the adapter is built, since the adapter is handed this same DAO along with
        // its favorites list.
        this.helper.open();
		this.recyclerView = findViewById(R.id.favorite_recycler_view);
		// The adapter receives the DAO as well as the list, so the connection opened above has to
		// stay open while the list is shown.
		this.adapter = new FavoritesAdapter(this, this.helper.getFavorites(), this.helper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		this.recyclerView.setLayoutManager(layoutManager);
		this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Lets a view's click run the normal back navigation.
     */
    public void onBack(View view)
    {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Closes the connection that helper.open() made in onCreate.
        helper.dbHelper.close();
        super.onDestroy();
    }

}
