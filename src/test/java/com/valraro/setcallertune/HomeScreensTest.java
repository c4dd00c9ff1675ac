/*
 * Robolectric tests of the home and info screens. Each test builds a fresh activity, clicks a view
 * by id and checks the next started screen, the latest toast, the permission request or the result
 * code. The helpers started and offline are imported from SplashScreensTest. homeWithWriteAccess
 * grants storage write access before setup, so the home screen has its buttons wired from
 * creation.
 */
package com.valraro.setcallertune;

import static com.valraro.setcallertune.SplashScreensTest.offline;
import static com.valraro.setcallertune.SplashScreensTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen's buttons and the info screen's back. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * The permission is granted on the application before setupActivity, because the home screen's
     * buttons have no click listeners until WRITE_EXTERNAL_STORAGE is held.
     */
    static HomeActivity homeWithWriteAccess() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeActivity a = homeWithWriteAccess();
        // After setup, the native ad container is expected to hold exactly one child.
        assertEquals(1, a.nativeAdContainer.getChildCount());
        int[] buttons = {R.id.ringtones_button, R.id.favorite_button, R.id.creation_button, R.id.more_apps_button};
        Class<?>[] screens = {RingtoneListActivity.class, FavoriteActivity.class, CreationActivity.class, InfoActivity.class};
        // buttons and screens are parallel arrays, so click i must start screens[i]. started
        // consumes the intent it reads, so each pass checks only its own click.
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(a));
        }
    }

    @Test
    public void homeRingtonesOfflineOnlyToasts() {
        offline();
        HomeActivity a = homeWithWriteAccess();
        a.findViewById(R.id.ringtones_button).performClick();
        // With no network the click starts nothing and only shows a toast.
        assertNull(started(a));
        assertEquals("you are not connected to the internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeWithoutWriteAccessRequestsItAndWiresButtonsOnceGranted() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        // The last permission request holds what the home screen asked for during setup.
        String[] asked = shadowOf(c.get()).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        assertFalse(c.get().findViewById(R.id.ringtones_button).hasOnClickListeners());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric doesn't answer the request, so request code 1 and a granted result are fed
        // back by hand. Idling the main looper then runs any wiring the activity posted.
        c.get().onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().findViewById(R.id.ringtones_button).hasOnClickListeners());
    }

    @Test
    public void infoBackReturns100AndFinishes() {
        InfoActivity a = Robolectric.setupActivity(InfoActivity.class);
        a.findViewById(R.id.back_btn).performClick();
        // Back sets result code 100 and finishes the info screen.
        assertEquals(100, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
