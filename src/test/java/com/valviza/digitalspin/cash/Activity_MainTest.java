/*
 * Robolectric tests of the app's launcher screen: its native ad, its offline banner, its start
 * button, its exit dialog and its rate button. The start helper resolves the launcher activity
 * from the package manager instead of naming a class, builds it through resume, and idles the main
 * looper. Idling matters because the ad stubs post their load result to the main looper, so no ad
 * view is filled before that. Device.registerSounds runs before each test so that Device.played
 * only sees media players made during that test.
 */
package com.valviza.digitalspin.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Also registers the three raw sounds with Robolectric's media player, so the app's
        // players for them have a known length.
        Device.registerSounds();
    }

    // Starts the app as the launcher does.
    private Activity start() throws Exception {
        // Whatever activity the manifest marks as the launcher is the one tested, so a change of
        // launcher needs no change here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, as a real launch would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the load callback that the ad stub posted during create, so the ad views are filled
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsTheNativeAd() throws Exception {
        Activity main = start();

        // One child means the native ad layout was added to the container once.
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.native_ad_container)).getChildCount());
        int[] ids = {R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_social_context,
                R.id.sponsored_label, R.id.native_ad_call_to_action};
        // These texts are what the NativeAd stub builds from the placement id "native-placement",
        // plus its fixed "Sponsored" and "Open".
        String[] texts = {"Advertiser native-placement", "Body of native-placement",
                "Social context of native-placement", "Sponsored", "Open"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) main.findViewById(ids[i])).getText().toString());
        }
        assertTrue(((LinearLayout) main.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // With the native ad loaded, the banner stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void startOfflineShowsTheBanner() throws Exception {
        // Goes offline before start because the stub checks the network when loadAd is called, not
        // when its posted result runs.
        Device.offline();
        Activity main = start();

        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void startButtonOpensTheSpinScreen() throws Exception {
        // A value saved under these keys should be passed on to the spin screen as the "INT"
        // extra; 7 differs from the extra's default of 0.
        app.getSharedPreferences("your_prefs", Context.MODE_PRIVATE).edit().putInt("your_int_key", 7).commit();
        Activity main = start();

        main.findViewById(R.id.start).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Spin_Wheel.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("INT", 0));
        assertTrue(Device.played(R.raw.ring_three));
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        Activity main = start();

        // Back opens a dialog instead of finishing; Cancel closes it and leaves the activity
        // running.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Exit closes the dialog and finishes the activity.
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() throws Exception {
        Activity main = start();
        main.onBackPressed();
        View rate = ShadowDialog.getLatestDialog().findViewById(R.id.btnRate);

        // Robolectric does not check for a matching activity by default, so the store intent is
        // simply recorded as started.
        rate.performClick();
        assertEquals(Uri.parse("market://details?id=com.valviza.digitalspin.cash"),
                shadowOf(main).getNextStartedActivity().getData());

        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.valviza.digitalspin.cash");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), new ResolveInfo());
        // From here, starting an intent that nothing resolves throws ActivityNotFoundException;
        // only the web page intent resolves, so the second click has to fall back to it.
        shadowOf(app).checkActivities(true);
        rate.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(page, started.getData());
    }
}
