/*
 * Robolectric tests of the first-start, second-start and thank-you screens. The file also holds
 * two helpers that the other test classes import: started reads and consumes the class of the next
 * started activity, and offline clears the active network so the app sees no connection. Each test
 * sets up a fresh activity, clicks views by id and checks the started intent, the toast or the
 * finishing state.
 */
package com.valraro.setcallertune;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valraro.setcallertune.Splash.FirstStartActivity;
import com.valraro.setcallertune.Splash.SecoundStartActivity;
import com.valraro.setcallertune.Splash.ThankYouActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The first and second start screens and the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    /** The class of the next activity started, null if none (a permission request has no class). */
    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next one.
        // A permission request is recorded as a started intent with no component, which is why a
        // null component also maps to null.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network info is what the app's connection checks read as offline. It lasts
        // for the rest of the test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstScreenShowsAdThenNextAndShareWork() {
        FirstStartActivity a = Robolectric.setupActivity(FirstStartActivity.class);
        // The ad container's first child must be a UnifiedNativeAdView whose headline view shows
        // the test ad's text.
        UnifiedNativeAdView ad = (UnifiedNativeAdView) a.adContainer.getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());

        a.findViewById(R.id.first_next).performClick();
        assertEquals(SecoundStartActivity.class.getName(), started(a));

        a.findViewById(R.id.first_share).performClick();
        // The Next click already consumed its own intent, so this is the share intent.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must begin with the share_text string and end with the app's store
        // listing link.
        assertTrue(text.startsWith(a.getString(R.string.share_text)));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.valraro.setcallertune"));
    }

    @Test
    public void firstScreenRateOfflineOnlyToasts() {
        offline();
        FirstStartActivity a = Robolectric.setupActivity(FirstStartActivity.class);
        a.findViewById(R.id.first_rate).performClick();
        assertNull(started(a));
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstScreenBackOpensThankYouAndFinishes() {
        FirstStartActivity a = Robolectric.setupActivity(FirstStartActivity.class);
        a.onBackPressed();
        assertEquals(ThankYouActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void secondScreenHomeAsksForReadAccessThenOpensHome() {
        SecoundStartActivity a = Robolectric.setupActivity(SecoundStartActivity.class);
        a.findViewById(R.id.second_home).performClick();
        // Without read access, the first click only requests the permission and starts no screen.
        assertNull(started(a));
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);

        // Once read access is granted, the same click opens the home screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.second_home).performClick();
        assertEquals(HomeActivity.class.getName(), started(a));
    }

    @Test
    public void thankYouCloseFinishes() {
        ThankYouActivity a = Robolectric.setupActivity(ThankYouActivity.class);
        a.findViewById(R.id.thank_you_close).performClick();
        assertTrue(a.isFinishing());
    }
}
