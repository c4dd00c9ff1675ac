/*
 * Shows the first splash screen: on creation it requests one native ad and one interstitial ad,
 * then wires four image buttons to navigation, Play Store and share actions. The native ad request
 * is assembled on a RemoteAdLoaderBuilder. A loaded-ad listener, video options and a general ad
 * listener are attached first, and only then is buildAdLoader called. The listener classes in
 * splashads reach back into this activity through the static getAdContainer and populateNativeAd
 * helpers, which fill a UnifiedNativeAdView from the loaded ad. Next opens SecoundStartActivity
 * and shows the interstitial if it is ready, while Back opens ThankYouActivity and calls
 * finishAffinity.
 */
package com.valraro.setcallertune.Splash;

import adinternal.AdClientRegistry;
import adinternal.AdListenerAdapter;
import adinternal.AdapterCreator;
import adinternal.NativeAdImpl;
import adinternal.NativeAdOptionsData;
import adinternal.NativeImage;
import adinternal.RemoteAdLoaderBuilder;
import adinternal.UnifiedNativeAdListenerAdapter;

import adlog.AdLog;

import ads.AdRequestData;
import ads.InterstitialAdHolder;
import ads.NativeAdLoader;
import ads.VideoControl;
import ads.VideoSettings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.valraro.setcallertune.R;

import androidx.appcompat.app.AppCompatActivity;

import nativeads.NativeAdContent;
import nativeads.NativeAdSettings;

import splashads.FirstAdListener;
import splashads.FirstInterstitialListener;
import splashads.FirstNativeAdLoadedListener;
import splashads.FirstVideoCallbacks;

public class FirstStartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Store search page opened by the more-apps button; it is public static so
     * SecoundStartActivity opens the same link.
     */
    public static String playStoreUrl = "https://play.google.com/store/search?q=pub%3AExample%20Studio&c=apps&hl=en";
    public ImageView nextButton, rateButton, moreAppsButton, shareButton;
    /**
     * Assigned first in onCreate, ahead of the native ad request, and handed to the splashads
     * listeners through getAdContainer.
     */
    public LinearLayout adContainer;
    /**
     * Created in onCreate before loadInterstitialAd runs; showInterstitialAd reads it later when
     * Next is tapped.
     */
    public InterstitialAdHolder interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);
        adContainer = findViewById(R.id.nativeAdContainer);
        // The same native ad unit resource is used by SecoundStartActivity.
        String adUnitId = getString(R.string.native_ad_unit_id_list);
        Preconditions.checkNotNull(this, "context cannot be null");
        // Collects the listener and option calls below; each must be made before buildAdLoader so
        // that the built loader carries it.
        RemoteAdLoaderBuilder builder = AdClientRegistry.instance.remoteFactory.createAdLoaderBuilder(this, adUnitId, new AdapterCreator());
        FirstNativeAdLoadedListener nativeAdLoadedListener = new FirstNativeAdLoadedListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Registers the listener for a ready unified native ad. A RemoteException here is only
            // logged, and setup carries on.
            builder.setUnifiedNativeAdListener(new UnifiedNativeAdListenerAdapter(nativeAdLoadedListener));
        } catch (RemoteException e) {
            AdLog.logError("Failed to add google native ad listener", e);
        }

        // Default video settings, with no builder options changed.
        VideoSettings videoOptions = new VideoSettings.Builder()
                .build();

        NativeAdSettings.Builder adOptionsBuilder = new NativeAdSettings.Builder();
        // The video settings are assigned straight into the builder's field rather than through a
        // setter, and build() then produces the NativeAdSettings given to the loader.
        adOptionsBuilder.videoSettings = videoOptions;
        NativeAdSettings adOptions = adOptionsBuilder.build();

        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Options are wrapped in NativeAdOptionsData before reaching the builder; a failure is
            // logged and setup continues.
            builder.setNativeAdOptions(new NativeAdOptionsData(adOptions));
        } catch (RemoteException e) {
            AdLog.logError("Failed to specify native ad options", e);
        }

        FirstAdListener adListener = new FirstAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The general ad listener reaches the builder wrapped in AdListenerAdapter, in the
            // same way as the native listener above.
            builder.setAdListener(new AdListenerAdapter(adListener));
        } catch (RemoteException e) {
            AdLog.logError("Failed to set AdListener.", e);
        }

        NativeAdLoader adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Built only after all the setters above, so the listeners and options apply to this
            // loader.
            adLoader = new NativeAdLoader(this, builder.buildAdLoader());
        } catch (RemoteException e) {
            AdLog.logSevere("Failed to build AdLoader.", e);
            adLoader = null;
        }

        // Starts the native request with a default AdRequestData; the result arrives later through
        // the listeners registered above.
        adLoader.loadAd(new AdRequestData.Builder().build());


        interstitialAd = new InterstitialAdHolder(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new FirstInterstitialListener(this));
        // Loading starts now so the ad can be ready by the time Next is tapped; showInterstitialAd
        // does nothing until it is.
        loadInterstitialAd();

        nextButton = findViewById(R.id.first_next);
        rateButton = findViewById(R.id.first_rate);
        moreAppsButton = findViewById(R.id.first_more_apps);
        shareButton = findViewById(R.id.first_share);
        // One listener, this activity, serves all four buttons, and onClick tells them apart by
        // view id.
        nextButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.first_next:
                // The second screen is launched first and the interstitial is shown right after.
                // If the ad has not loaded, only the navigation happens.
                Intent intent = new Intent(FirstStartActivity.this, SecoundStartActivity.class);
                startActivity(intent);
                showInterstitialAd();
                break;

            case R.id.first_rate:
                // Rate opens this app's own store listing, but only when a network is connected or
                // connecting; otherwise a short toast is shown.
                if (isNetworkAvailable()) {
                    openPlayStore();
                } else
                    Toast.makeText(FirstStartActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                break;

            case R.id.first_more_apps:

                if (isNetworkAvailable()) {
                    Uri moreApp = Uri.parse(playStoreUrl);
                    Intent goToGooglePlay = new Intent(Intent.ACTION_VIEW, moreApp);
                    try {
                        // ActivityNotFoundException means nothing can handle the store link, and
                        // the user is told by a long toast.
                        startActivity(goToGooglePlay);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(FirstStartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(FirstStartActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                break;

            case R.id.first_share:
                String shareText = getResources().getString(R.string.share_text);
                String packageName = getPackageName();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + " \n : https://play.google.com/store/apps/details?id=" + packageName);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;


        }

    }

    public void loadInterstitialAd() {
        AdRequestData adRequest = new AdRequestData.Builder().build();
        // Each call builds a fresh request and passes its inner request to the holder's delegate.
        interstitialAd.delegate.loadAd(adRequest.request);
    }

    public void showInterstitialAd() {
        // Because of the null and isLoaded guard, a tap before loading finishes shows nothing and
        // the ad is not queued for later.
        if (interstitialAd != null && interstitialAd.delegate.isLoaded()) {
            interstitialAd.delegate.show();
        }
    }

    // Used by the ad listener classes in splashads.
    public static LinearLayout getAdContainer(FirstStartActivity activity) {
        return activity.adContainer;
    }

    // Used by the ad listener classes in splashads.
    public static void populateNativeAd(FirstStartActivity activity, NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        // Forwards to the instance method with the same ad and view.
        activity.populateNativeAd(nativeAd, adView);
    }


    /**
     * Registers each asset view of adView by its layout id, fills in text and images, and hides
     * the views for absent optional fields. setNativeAd is called only at the very end.
     */
    public final void populateNativeAd(NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        //Some assets are guaranteed to be in every UnifiedNativeAd
        VideoControl video = nativeAd.getVideoControl();
        // Video callbacks are attached whether or not the ad has video content.
        video.setVideoLifecycleCallbacks(new FirstVideoCallbacks(this));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView adImage = adView.findViewById(R.id.ad_image);
        // With video, the MediaView is registered and the still image hidden. Otherwise the
        // ImageView is registered, the MediaView hidden and the first image displayed.
        if (video.hasVideoContent()) {
            adView.setMediaView(mediaView);
            adImage.setVisibility(View.GONE);

        } else {
            adView.setImageView(adImage);
            mediaView.setVisibility(View.GONE);

            // Reads index 0 directly, so an ad without video must carry at least one image, and
            // the cast requires the ad to be a NativeAdImpl.
            NativeImage firstImage = ((NativeAdImpl) nativeAd).images.get(0);
            adImage.setImageDrawable(firstImage.drawable);
        }

        // Each asset view is registered before its content is set, because the getters below
        // return these registered views.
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

        // The icon is read from the NativeAdImpl field directly, not through NativeAdContent.
        NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
        if (nativeAdImpl.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Missing price and store use GONE, which frees their space in the layout.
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

        // A missing rating or advertiser uses INVISIBLE instead, which keeps the view's space so
        // the layout does not shift.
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Back opens the thank-you screen and finishes this activity and those beneath it with the
        // same affinity.
        Intent intent = new Intent(FirstStartActivity.this, ThankYouActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    public void openPlayStore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToGooglePlay = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToGooglePlay);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(FirstStartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no network, which counts as offline;
        // otherwise connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
