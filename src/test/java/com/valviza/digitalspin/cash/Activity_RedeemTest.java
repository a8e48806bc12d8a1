/*
 * Robolectric tests of the redeem screen, reached the way the app reaches it: open saves a points
 * total, builds the spin screen and follows the intent its redeem link starts. Each test points
 * the Firebase stub at a file in a fresh temporary folder, so every test starts with no database
 * and can read back exactly what was stored. submit fills the three fields, clicks submit and
 * idles the main looper so work posted by the click runs before the checks. The tests cover a
 * stored request with the total reset to 0, and refusals for an empty number or too few points.
 */
package com.valviza.digitalspin.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Activity_RedeemTest {

    /**
     * A new folder for each test, deleted afterwards, so database files never carry over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File database;
    private Activity_Spin_Wheel spin;

    @Before
    public void setUp() {
        database = new File(folder.getRoot(), "database.json");
        // FirebaseDatabase.getInstance reads this property on each call, so it must be set before
        // any activity is built.
        System.setProperty("firebase.database.file", database.getPath());
        Device.registerSounds();
    }

    // Opens the redeem screen from the spin screen, with the given saved total.
    private Activity_Redeem open(int total) {
        // 20000 is the smallest total accepted; the second test shows that 19999 is refused.
        app.getSharedPreferences("mytotal", Context.MODE_PRIVATE).edit().putInt("totall", total).commit();
        // Kept in a field so the first test can read the spin screen's total after the redeem.
        spin = Robolectric.buildActivity(Activity_Spin_Wheel.class).setup().get();
        spin.findViewById(R.id.redeem).performClick();
        // The redeem screen is built from the intent the spin screen really started, so any extras
        // it passes reach it.
        return Robolectric.buildActivity(Activity_Redeem.class, shadowOf(spin).getNextStartedActivity()).setup().get();
    }

    private static void submit(Activity_Redeem redeem, String name, String number, String mail) {
        ((EditText) redeem.findViewById(R.id.name)).setText(name);
        ((EditText) redeem.findViewById(R.id.number)).setText(number);
        ((EditText) redeem.findViewById(R.id.mail)).setText(mail);
        redeem.findViewById(R.id.redeem_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redeemStoresTheRequestAndResetsTheTotal() throws Exception {
        Activity_Redeem redeem = open(20000);

        submit(redeem, "Ann", "5550100", "ann@example.com");

        // The whole file is parsed back; requests sit under "Redeem", each keyed by a push key.
        JSONObject requests = new JSONObject(new String(Files.readAllBytes(database.toPath()), "UTF-8"))
                .getJSONObject("Redeem");
        assertEquals(1, requests.length());
        // The key comes from the clock in push(), so the test takes the only key instead of naming
        // it.
        JSONObject data = requests.getJSONObject(requests.keys().next());
        assertEquals("Ann", data.getString("name"));
        assertEquals("5550100", data.getString("number"));
        assertEquals("ann@example.com", data.getString("mail"));
        // Points are stored as the string "20000" because the record's fields are strings.
        assertEquals("20000", data.getString("points"));
        // -1 as the default makes a missing key fail instead of passing as 0.
        assertEquals(0, app.getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", -1));
        assertEquals("0", ((TextView) spin.findViewById(R.id.total)).getText().toString());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulation!,PayTm/PayPal Money ", shadowOf(dialog).getTitle().toString());
        assertEquals("Your Money Credited Within 72 Hours", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog should show the toast and finish the screen; idling lets posted
        // work run first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Congrets..", ShadowToast.getTextOfLatestToast());
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void redeemRefusesAnEmptyNumberAndTooFewPoints() {
        Activity_Redeem redeem = open(20000);
        submit(redeem, "Ann", "", "ann@example.com");
        assertEquals("Fill The Details", ShadowToast.getTextOfLatestToast());

        // A second spin and redeem screen is built over the same preferences, now holding 19999.
        redeem = open(19999);
        submit(redeem, "Ann", "5550100", "ann@example.com");
        assertEquals("You need minimum 20000 points", ShadowToast.getTextOfLatestToast());

        // The file never exists because the stub only writes on setValue; neither refused submit
        // wrote and neither changed the total.
        assertFalse(database.exists());
        assertEquals(19999, app.getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", -1));
    }
}
