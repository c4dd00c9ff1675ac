/*
 * Runs the home screen: it loads an interstitial ad and a native ad, and once storage permission
 * is granted it wires four buttons that open the other screens. The native ad is built through
 * AdClientRegistry's remote factory, with HomeAdListener, HomeAdFailureListener and default video
 * settings attached. Each of those setup steps logs a RemoteException and goes on. The static
 * getNativeAdContainer and populateNativeAdView let other classes reach the container and fill a
 * UnifiedNativeAdView. Clicks on ringtones and creation start the next screen and then show the
 * interstitial if one is loaded.
 */
package com.valraro.setcallertune;

import adinternal.AdClientRegistry;
import adinternal.AdListenerAdapter;
import adinternal.AdapterCreator;
import adinternal.NativeAdImpl;
import adinternal.NativeAdOptionsData;
import adinternal.RemoteAdLoaderBuilder;
import adinternal.UnifiedNativeAdListenerAdapter;

import adlog.AdLog;

import ads.AdRequestData;
import ads.InterstitialAdHolder;
import ads.NativeAdLoader;
import ads.VideoControl;
import ads.VideoSettings;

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
import com.google.android.gms.common.internal.Preconditions;

import androidx.appcompat.app.AppCompatActivity;

import nativeads.NativeAdContent;
import nativeads.NativeAdSettings;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created and loaded in onCreate, then shown by showInterstitial after some navigation clicks.
     */
    public InterstitialAdHolder interstitialAd;
    public ImageView ringtonesButton, favoritesButton, creationButton, infoButton;
    public LinearLayout nativeAdContainer;

    /**
     * Static accessor so that code outside this class can place a native ad view in the container.
     */
    public static LinearLayout getNativeAdContainer(HomeActivity activity) {
        return activity.nativeAdContainer;
    }

    /**
     * Static entry point that forwards to the instance method of the same name.
     */
    public static void populateNativeAdView(HomeActivity activity, NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_home);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.interstitialAd = new InterstitialAdHolder(this);
		this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		// HomeCallback is set as the interstitial's listener before loadInterstitial runs, so it
		// is already attached for the first load.
		final HomeCallback homeCallback = new HomeCallback(this);
        this.interstitialAd.setAdListener(homeCallback);
        loadInterstitial();
        // Assigned before adLoader.loadAd, so the container is available once an ad arrives.
        this.nativeAdContainer = findViewById(R.id.nativeAdContainer);
        String adUnitId = getString(R.string.native_ad_unit_id_list);
        // Throws when the context is null, before any loader is created.
        Preconditions.checkNotNull(this, "context cannot be null");
        // The loader builder is tied to this activity and the list ad unit id. Each of the three
        // setters below may throw RemoteException, and a failure there is only logged, so loading
        // goes on without that part.
        RemoteAdLoaderBuilder nativeBuilder = AdClientRegistry.instance.remoteFactory.createAdLoaderBuilder(this, adUnitId, new AdapterCreator());
        HomeAdListener onUnifiedNativeAdLoadedListener = new HomeAdListener(this);
        try {
            nativeBuilder.setUnifiedNativeAdListener(new UnifiedNativeAdListenerAdapter(onUnifiedNativeAdLoadedListener));
        }
        catch (RemoteException e) {
            AdLog.logError("Failed to add google native ad listener", e);
        }
        // A default VideoSettings, with no option changed, is carried into the native ad options.
        VideoSettings videoOptions = new VideoSettings.Builder()
                .build();
        NativeAdSettings.Builder optionsBuilder = new NativeAdSettings.Builder();
        optionsBuilder.videoSettings = videoOptions;
        NativeAdSettings unifiedNativeAdOptions = optionsBuilder.build();
        try {
            nativeBuilder.setNativeAdOptions(new NativeAdOptionsData(unifiedNativeAdOptions));
        }
        catch (RemoteException e) {
            AdLog.logError("Failed to specify native ad options", e);
        }
        HomeAdFailureListener adListener = new HomeAdFailureListener(this);
        try {
            nativeBuilder.setAdListener(new AdListenerAdapter(adListener));
        }
        catch (RemoteException e) {
            AdLog.logError("Failed to set AdListener.", e);
        }
        NativeAdLoader adLoader = null;
        try {
            adLoader = new NativeAdLoader(this, nativeBuilder.buildAdLoader());
        }
        catch (RemoteException e) {
            AdLog.logSevere("Failed to build AdLoader.", e);
        }
        // Sends a request with no extra settings. The result reaches HomeAdListener or
        // HomeAdFailureListener through the adapters set above.
        adLoader.loadAd(new AdRequestData.Builder().build());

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
		// Only grantResults[0] is read, because the request for code 1 names a single permission.
		// An empty result array or a denial leaves the buttons without listeners.
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			recreate();
		}
	}

    /**
     * The holder's delegate does the actual loading, with a fresh request built with no options.
     * It is called from onCreate once the ad unit id and listener are set.
     */
    public void loadInterstitial(){
        AdRequestData adRequest = new AdRequestData.Builder().build();
        this.interstitialAd.delegate.loadAd(adRequest.request);
	}

    /**
     * Does nothing unless interstitialAd exists and interstitialAd.delegate.isLoaded() returns true.
     */
    public void showInterstitial(){
		if(this.interstitialAd != null && this.interstitialAd.delegate.isLoaded()){
			this.interstitialAd.delegate.show();
		}
	}

    /**
     * Ringtones and favorites need an active or connecting network and show a toast otherwise.
     * Ringtones and creation fall out of the switch to start their screen and then try the
     * interstitial. Favorites and info start their screens and return at once without an ad.
     * Unknown ids do nothing.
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

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, and no active network gives
        // false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Binds the native ad's assets to the views of adView. When videoControl.hasVideoContent() is
     * true the media view is used and the image view hidden. Otherwise the first entry of images is
     * shown, so images must not be empty.
     */
    public final void populateNativeAdView(NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        VideoControl videoControl = nativeAd.getVideoControl();
        // HomeEmptyListener receives video lifecycle events for this ad.
        videoControl.setVideoLifecycleCallbacks(new HomeEmptyListener(this));
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		ImageView mainImageView = adView.findViewById(R.id.ad_image);
		if (videoControl.hasVideoContent()) {
			adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
		} else {
			adView.setImageView(mainImageView);
			mediaView.setVisibility(View.GONE);
			mainImageView.setImageDrawable(((NativeAdImpl) nativeAd).images.get(0).drawable);
		}
			adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The icon is read from the NativeAdImpl field rather than from the content interface, so
        // nativeAd must be that class, as the image branch above already requires.
        NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
        if (nativeAdImpl.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Price and store collapse with GONE when absent. The star rating and advertiser below use
        // INVISIBLE instead, so they keep their space in the layout.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is registered and filled, so the ad is tied to a view that
        // is already complete.
        adView.setNativeAd(nativeAd);
    }
}
