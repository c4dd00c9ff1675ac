package com.valraro.setcallertune;

import Ha.d_2;
import Ha.i_2;
import Ha.k_2;
import Ha.l_2;

import Ja.c_2;
import Ja.j_2;

import U.O_2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.favorites.FavoriteDbHelper;
import app.ringtone.HomeAdFailureListener;
import app.ringtone.HomeAdListener;
import app.ringtone.HomeCallback;
import app.ringtone.HomeEmptyListener;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import compat.CompatActivity;

import db.g_2;

import java.util.List;

import kb.Aba;
import kb.Hba;
import kb.X_2;
import kb.db_2;
import kb.fba;
import kb.fe;
import kb.ha_2;
import kb.mb_2;

/**
 * Start screen: loads an interstitial and a native ad, requests storage permission and routes the
 * four buttons to the other screens.
 */
public class HomeActivity extends CompatActivity implements View.OnClickListener {

    public i_2 interstitialAd;
    public ImageView ringtonesButton, favoritesButton, creationButton, infoButton;
    public LinearLayout nativeAdContainer;

    /**
     * Static forwarders that take the activity explicitly as a parameter.
     */
    public static LinearLayout getNativeAdContainer(HomeActivity activity) {
        return activity.nativeAdContainer;
    }

    public static void populateNativeAdView(HomeActivity activity, j_2 nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_home);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        i_2 interstitial = new i_2(this);
		this.interstitialAd = interstitial;
		this.interstitialAd.a(getString(R.string.interstitial_ad_unit_id));
		final HomeCallback homeCallback = new HomeCallback(this);
        // The callback is attached before the first load is issued below.
        interstitial.a(homeCallback);
        // Must follow the assignment of interstitialAd, which loadInterstitial reads without a
        // null check.
        loadInterstitial();
        this.nativeAdContainer = findViewById(R.id.nativeAdContainer);
        String adUnitId = getString(R.string.native_ad_unit_id_list);
        O_2.a(this, "context cannot be null");
        Hba nativeBuilder = Aba.a.c.a(this, adUnitId, new fe());
        HomeAdListener onUnifiedNativeAdLoadedListener = new HomeAdListener(this);
        // Each registration on the builder is attempted separately. A RemoteException is logged
        // and the next step still runs.
        try {
            nativeBuilder.a(new mb_2(onUnifiedNativeAdLoadedListener));
        }
        catch (RemoteException e2) {
            g_2.d("Failed to add google native ad listener", e2);
        }
        l_2 nativeAdOptions = new l_2.a_2()
                .a();
        c_2.a_2 optionsBuilder = new c_2.a_2();
        optionsBuilder.e = nativeAdOptions;
        c_2 unifiedNativeAdOptions = optionsBuilder.a();
        try {
            nativeBuilder.a(new X_2(unifiedNativeAdOptions));
        }
        catch (RemoteException e3) {
            g_2.d("Failed to specify native ad options", e3);
        }
        HomeAdFailureListener adListener = new HomeAdFailureListener(this);
        try {
            nativeBuilder.a(new fba(adListener));
        }
        catch (RemoteException e4) {
            g_2.d("Failed to set AdListener.", e4);
        }
        Ha.c_2 adLoader = null;
        try {
            adLoader = new Ha.c_2(this, nativeBuilder.aa());
        }
        catch (RemoteException e5) {
            g_2.c("Failed to build AdLoader.", e5);
        }
        Ha.c_2 build = adLoader;
        build.a(new d_2.a_2().a());

		FavoriteDbHelper dbHelper = new FavoriteDbHelper(this);

		// Buttons are looked up and given listeners only when the permission is already granted.
		// Otherwise the request uses code 1, and onRequestPermissionsResult recreates the screen
		// once it is granted.
		if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED){
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}else {

			this.ringtonesButton = this.findViewById(R.id.ringtones_button);
			this.favoritesButton = this.findViewById(R.id.favorite_button);
			this.creationButton = this.findViewById(R.id.creation_button);
			this.infoButton = this.findViewById(R.id.more_apps_button);

			this.ringtonesButton.setOnClickListener(this);
			this.favoritesButton.setOnClickListener(this);
			this.creationButton.setOnClickListener(this);
			this.infoButton.setOnClickListener(this);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			recreate();
		}
	}

    public void loadInterstitial(){
		i_2 iAd = this.interstitialAd;
        d_2 adRequest = new d_2.a_2().a();
        iAd.a.a(adRequest.a);
	}

    /**
     * Does nothing unless interstitialAd exists and interstitialAd.a.b() returns true.
     */
    public void showInterstitial(){
		if(this.interstitialAd != null && this.interstitialAd.a.b()){
			this.interstitialAd.a.c();
		}
	}

    /**
     * Ringtones and Creation break to the shared tail, which starts the screen and then shows the
     * interstitial. Favourites and Info start their screen and return without it. Ringtones and
     * Favourites need a network; otherwise only a toast appears.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ringtones_button:
                if (isNetworkConnected()) {
                    intent = new Intent(this, RingtoneListActivity.class);
                    break;
                }
                Toast.makeText(this, "you are not connected to the internet.", Toast.LENGTH_SHORT).show();
                return;
            case R.id.favorite_button:
                if (isNetworkConnected()) {
                    intent = new Intent(this, FavoriteActivity.class);
                    startActivity(intent);
                    return;
                }
                Toast.makeText(this, "you are not connected to the internet.", Toast.LENGTH_SHORT).show();
                return;
            case R.id.creation_button:
                intent = new Intent(this, CreationActivity.class);
                break;
            case R.id.more_apps_button:
                intent = new Intent(this, InfoActivity.class);
                startActivity(intent);
                return;
            default:
                return;
        }
        startActivity(intent);
        showInterstitial();
    }

    /**
     * A null active network means offline. A network that is still connecting counts as connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Binds the native ad's assets to the views of adView. When vc.a() is true the media view is
     * used and the image view hidden. Otherwise the first entry of b is shown, so b must not be
     * empty.
     */
    public final void populateNativeAdView(j_2 nativeAd, UnifiedNativeAdView adView) {
        k_2 vc = nativeAd.h();
        vc.a(new HomeEmptyListener(this));
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		ImageView mainImageView = adView.findViewById(R.id.ad_image);
		if (vc.a()) {
			adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
		} else {
			adView.setImageView(mainImageView);
			mediaView.setVisibility(View.GONE);
			List images = ((db_2)nativeAd).b;
			mainImageView.setImageDrawable(((ha_2) images.get(0)).b);
		}
			adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        db_2 nativeAdImpl = (db_2) nativeAd;
        // An absent icon, price or store uses GONE and frees its space. An absent rating or
        // advertiser uses INVISIBLE and keeps it.
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view has been assigned, so the ad is attached to the
        // complete set of views.
        adView.setNativeAd(nativeAd);
    }
}
