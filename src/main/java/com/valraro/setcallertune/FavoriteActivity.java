package com.valraro.setcallertune;

import Ha.d_2;
import Ha.e_2;
import Ha.f_2;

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

import compat.CompatActivity;

/**
 * Favourites screen backed by FavoriteDao, with a banner sized to the screen width.
 */
public class FavoriteActivity extends CompatActivity {

    public f_2 adView;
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
        this.adView = new f_2(this);
        this.adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        this.adContainer.addView(this.adView);
        d_2.a_2 ab = new d_2.a_2();
        String mDeviceId = "YOUR_TEST_DEVICE_ID";
        ab.a.d.add(mDeviceId);
        d_2 adRequest = ab.a();
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float density  = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Screen width in density-independent units, e.g. 720 px at density 2.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        e_2 adSize = e_2.a(this, adWidth);
        this.adView.setAdSize(adSize);
        this.adView.a(adRequest);
        this.helper = new FavoriteDao(this);
        // The DAO must be open before getFavorites is read. The adapter receives this same open
        // instance together with the list.
        this.helper.open();
		this.recyclerView = findViewById(R.id.favorite_recycler_view);
		this.adapter = new FavoritesAdapter(this, this.helper.getFavorites(), this.helper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		layoutManager.i(LinearLayoutManager.VERTICAL);
		this.recyclerView.setLayoutManager(layoutManager);
		this.recyclerView.setAdapter(this.adapter);
    }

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
