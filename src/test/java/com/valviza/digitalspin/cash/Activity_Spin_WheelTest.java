/*
 * Robolectric tests of the spin screen: its saved total and banner, scoring by final angle, the ad
 * shown on every third spin and the link to the redeem screen. open saves the ad counter and
 * builds the activity, and spin replaces the activity's random field so every spin stops at a
 * known angle. The main looper runs in paused mode, so each test advances its clock by hand. One
 * task starts the spin, four idle seconds let it finish and score, and longer idles cover the ad
 * that follows. Device.offline cuts the network for later loads and network checks only, so a test
 * picks its moment by when it calls it.
 */
package com.valviza.digitalspin.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class Activity_Spin_WheelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Device.registerSounds();
        // Every test starts from a total of 120, so each added score is visible on top of it.
        app.getSharedPreferences("mytotal", Context.MODE_PRIVATE).edit().putInt("totall", 120).commit();
    }

    private Activity_Spin_Wheel open(int spins) {
        // The spin counter: 2 makes the next spin the third, and the ad tests expect it to read 3
        // afterwards.
        app.getSharedPreferences("adsflow", Context.MODE_PRIVATE).edit().putInt("iii", spins).commit();
        Activity_Spin_Wheel spin = Robolectric.buildActivity(Activity_Spin_Wheel.class).setup().get();
        // Runs only the tasks already due, such as the banner load result the ad stub posted
        // during create.
        idle(Duration.ZERO);
        return spin;
    }

    // Spins the wheel to 720 + turn degrees, up to the animation's first frame.
    private static void spin(Activity_Spin_Wheel spin, final int turn) {
        // Every nextInt call returns the turn whatever its bound, so the wheel stops at the angle
        // set by the turn.
        spin.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return turn;
            }
        };
        spin.findViewById(R.id.button).performClick();
        // Runs only the first queued task, so a test can check the screen while the wheel is still
        // turning.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String total(Activity_Spin_Wheel spin) {
        return ((TextView) spin.findViewById(R.id.total)).getText().toString();
    }

    @Test
    public void showsTheSavedTotalAndTheBannerOrItsError() {
        Activity_Spin_Wheel spin = open(0);
        assertEquals("120", total(spin));
        // Online, the banner container holds the AdView stub.
        assertTrue(((LinearLayout) spin.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        Device.offline();
        open(0);
        // The stub reports its NETWORK_ERROR, whose message "Network Error" appears in the toast.
        assertEquals("Error: Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinAddsTheScore() {
        Activity_Spin_Wheel spin = open(0);
        View button = spin.findViewById(R.id.button);

        // Turn 270 gives a final angle of 360 - 270 = 90, worth 10 points.
        spin(spin, 270);
        assertEquals(View.GONE, button.getVisibility());
        idle(Duration.ofSeconds(4));

        assertEquals(View.VISIBLE, button.getVisibility());
        // 120 + 10 = 130, shown on screen and saved to the preferences.
        assertEquals("130", total(spin));
        assertEquals(130, app.getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", 0));
        assertTrue(Device.played(R.raw.ring_two));
        assertEquals("10 Points Added", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("10 Points", ((TextView) dialog.findViewById(R.id.dialog_score_id)).getText().toString());
        dialog.findViewById(R.id.cool_id).performClick();
        assertTrue(Device.played(R.raw.ring_one));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void spinOfflineAddsNothing() {
        Activity_Spin_Wheel spin = open(0);
        // Going offline after open leaves the banner loaded; only the check at the end of the spin
        // sees no network.
        Device.offline();

        spin(spin, 270);
        idle(Duration.ofSeconds(4));

        // Nothing is added, so the total stays at 120.
        assertEquals("120", total(spin));
        assertEquals("Error: No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreComesFromTheFinalAngle() {
        Activity_Spin_Wheel spin = open(0);
        // turn -> final angle 360 - turn % 360 -> points
        int[][] cases = {{105, 50}, {0, 0}, {345, 2}, {315, 3}, {16, 12}, {15, 0}, {346, 0}, {180, 7}};
        // The total carries over from spin to spin in the same activity, so the expected value
        // adds up; the sum over these cases ends at 194.
        int expected = 120;
        for (int[] c : cases) {
            spin(spin, c[0]);
            idle(Duration.ofSeconds(4));
            expected += c[1];
            // The message names the turn, so a failure shows which case broke.
            assertEquals("turn " + c[0], String.valueOf(expected), total(spin));
        }
    }

    @Test
    public void everyThirdSpinShowsAnAd() {
        Activity_Spin_Wheel spin = open(2);

        spin(spin, 270);
        idle(Duration.ofSeconds(4));

        // The progress dialog's message is the label and details label joined by a newline, as the
        // KProgressHUD stub builds it.
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        ProgressDialog hud = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertEquals("show ads\nAds Coming", shadowOf(hud).getMessage().toString());
        // After 1.5 more seconds the progress dialog is gone and the full-screen ad stub shows its
        // placement id.
        idle(Duration.ofMillis(1500));
        assertFalse(hud.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        TextView adText = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad: interstitial-placement", adText.getText().toString());
    }

    @Test
    public void failedInterstitialShowsThePreloadedAd() {
        Activity_Spin_Wheel spin = open(2);
        // Offline only after open, so loads made while opening succeed and only the later
        // interstitial load fails.
        Device.offline();

        spin(spin, 270);
        // Six seconds covers the four-second spin plus the 1.5-second wait before the ad.
        idle(Duration.ofSeconds(6));

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof AppLovinInterstitialAdDialog);
        assertTrue(ad.isShowing());
        // The counter moved from 2 to 3 and was saved, even though the interstitial failed.
        assertEquals(3, app.getSharedPreferences("adsflow", Context.MODE_PRIVATE).getInt("iii", 0));
    }

    @Test
    public void redeemLinkOpensTheRedeemScreen() {
        Activity_Spin_Wheel spin = open(0);

        spin.findViewById(R.id.redeem).performClick();

        assertEquals(Activity_Redeem.class.getName(),
                shadowOf(spin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Device.played(R.raw.ring_three));
    }
}
