/*
 * Shows the second splash screen. It requests a native ad the same way FirstStartActivity does and
 * wires home, rate, more-apps and share buttons. The builder gets its unified native listener,
 * video options and general ad listener before buildAdLoader, and the splashads listeners come
 * back through the static getAdContainer and populateNativeAd helpers. Home leads to HomeActivity,
 * gated on API 23 and above by the READ_EXTERNAL_STORAGE permission. There is no interstitial on
 * this screen, and the store and network helpers match those of the first screen.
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
import ads.NativeAdLoader;
import ads.VideoControl;
import ads.VideoSettings;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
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
import com.valraro.setcallertune.HomeActivity;
import com.valraro.setcallertune.R;

import androidx.appcompat.app.AppCompatActivity;

import nativeads.NativeAdContent;
import nativeads.NativeAdSettings;

import splashads.SecondAdListener;
import splashads.SecondNativeAdLoadedListener;
import splashads.SecondVideoCallbacks;

public class SecoundStartActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView homeButton, rateButton, moreAppsButton, shareButton;
    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_start);
        // Assigned before the ad request, so the listeners reading it through getAdContainer
        // receive this layout's container.
        adContainer = findViewById(R.id.nativeAdContainer);

        String adUnitId = getString(R.string.native_ad_unit_id_list);
        Preconditions.checkNotNull(this, "context cannot be null");
        // Each listener and option call below must be made before buildAdLoader for the built
        // loader to carry it.
        RemoteAdLoaderBuilder builder = AdClientRegistry.instance.remoteFactory.createAdLoaderBuilder(this, adUnitId, new AdapterCreator());
        SecondNativeAdLoadedListener nativeAdLoadedListener = new SecondNativeAdLoadedListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Registers the listener for a ready unified native ad. A RemoteException is only
            // logged, and setup continues.
            builder.setUnifiedNativeAdListener(new UnifiedNativeAdListenerAdapter(nativeAdLoadedListener));
        } catch (RemoteException e) {
            AdLog.logError("Failed to add google native ad listener", e);
        }

        // Default video settings, with no builder options changed.
        VideoSettings videoOptions = new VideoSettings.Builder()
                .build();

        NativeAdSettings.Builder adOptionsBuilder = new NativeAdSettings.Builder();
        // Assigned straight into the builder's field; build() then produces the NativeAdSettings
        // passed on below.
        adOptionsBuilder.videoSettings = videoOptions;
        NativeAdSettings adOptions = adOptionsBuilder.build();

        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Wrapped in NativeAdOptionsData before reaching the builder; a failure is logged and
            // setup continues.
            builder.setNativeAdOptions(new NativeAdOptionsData(adOptions));
        } catch (RemoteException e) {
            AdLog.logError("Failed to specify native ad options", e);
        }

        SecondAdListener adListener = new SecondAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The general ad listener reaches the builder wrapped in AdListenerAdapter.
            builder.setAdListener(new AdListenerAdapter(adListener));
        } catch (RemoteException e) {
            AdLog.logError("Failed to set AdListener.", e);
        }

        NativeAdLoader adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Built after all the setters above, so their listeners and options apply.
            adLoader = new NativeAdLoader(this, builder.buildAdLoader());
        } catch (RemoteException e) {
            AdLog.logSevere("Failed to build AdLoader.", e);
            adLoader = null;
        }

        // Starts the native request with a default AdRequestData; the ad is delivered later to the
        // listeners above.
        adLoader.loadAd(new AdRequestData.Builder().build());


        homeButton = findViewById(R.id.second_home);
        rateButton = findViewById(R.id.second_rate);
        moreAppsButton = findViewById(R.id.second_more_apps);
        shareButton = findViewById(R.id.second_share);
        // This activity is the single click listener, and onClick switches on the view id.
        homeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.second_home:
                // Below API 23 runtime permissions do not apply, so HomeActivity opens directly.
                if (Build.VERSION.SDK_INT < 23) {
                    Intent intent = new Intent(SecoundStartActivity.this, HomeActivity.class);
                    startActivity(intent);
                } else {
                    // On API 23 and above, HomeActivity opens only if READ_EXTERNAL_STORAGE is
                    // already granted. Otherwise a permission request with code 1 is made, and
                    // this tap does not navigate.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(SecoundStartActivity.this, HomeActivity.class);
                        startActivity(intent);
                    } else {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }
                    }
                }

                break;

            case R.id.second_rate:
                // Rate opens this app's store listing only when a network is connected or
                // connecting; otherwise a short toast is shown.
                if (isNetworkAvailable()) {
                    openPlayStore();
                } else
                    Toast.makeText(SecoundStartActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                break;

            case R.id.second_more_apps:
                if (isNetworkAvailable()) {
                    // Reuses the first screen's static store search link so that both screens open
                    // the same page.
                    Uri moreApp = Uri.parse(FirstStartActivity.playStoreUrl);
                    Intent goToGooglePlay = new Intent(Intent.ACTION_VIEW, moreApp);
                    try {
                        // If no app can handle the link, ActivityNotFoundException is caught and
                        // reported by a long toast.
                        startActivity(goToGooglePlay);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(SecoundStartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(SecoundStartActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                break;

            case R.id.second_share:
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

    // Used by the ad listener classes in splashads.
    public static LinearLayout getAdContainer(SecoundStartActivity activity) {
        return activity.adContainer;
    }

    // Used by the ad listener classes in splashads.
    public static void populateNativeAd(SecoundStartActivity activity, NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        // Forwards to the instance method with the same ad and view.
        activity.populateNativeAd(nativeAd, adView);
    }


    /**
     * Registers each asset view of adView by its layout id, fills in content, and hides the views
     * for missing optional fields. The ad is attached with setNativeAd only after all of this is
     * done.
     */
    public final void populateNativeAd(NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        //Some assets are guaranteed to be in every UnifiedNativeAd
        VideoControl video = nativeAd.getVideoControl();
        // Video callbacks are attached even when the ad has no video.
        video.setVideoLifecycleCallbacks(new SecondVideoCallbacks(this));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView adImage = adView.findViewById(R.id.ad_image);
        // With video, the MediaView shows the ad and the still image is hidden. Without video, the
        // ImageView shows the first image and the MediaView is hidden.
        if (video.hasVideoContent()) {
            adView.setMediaView(mediaView);
            adImage.setVisibility(View.GONE);

        } else {
            adView.setImageView(adImage);
            mediaView.setVisibility(View.GONE);

            // Index 0 is read without a size check, so a non-video ad must carry at least one
            // image, and the cast requires a NativeAdImpl.
            NativeImage firstImage = ((NativeAdImpl) nativeAd).images.get(0);
            adImage.setImageDrawable(firstImage.drawable);
        }

        // The views are registered first, because the getters below return exactly these views.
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

        // The icon comes from the NativeAdImpl field, not from NativeAdContent.
        NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
        if (nativeAdImpl.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Missing price and store views use GONE, which frees their space.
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

        // Missing rating and advertiser views use INVISIBLE, which keeps their space in the
        // layout.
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

    public void openPlayStore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToGooglePlay = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToGooglePlay);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SecoundStartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null from getActiveNetworkInfo means there is no network, so the result is false;
        // connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
