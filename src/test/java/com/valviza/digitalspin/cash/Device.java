/*
 * Lets the tests check which raw sounds the app played and cut the device's network.
 * registerSounds must run before any activity is built, because its create listener only records
 * players made after it is set. played then searches the recorded players, and offline removes the
 * active network that the ad stubs and the app check.
 */
package com.valviza.digitalspin.cash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

// The device under the app: its sounds, registered with Robolectric's media player, and its network.
final class Device {

    /**
     * Static, so it outlives one test; registerSounds clears it each time.
     */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    static void registerSounds() {
        players.clear();
        for (int sound : new int[] {R.raw.ring_one, R.raw.ring_two, R.raw.ring_three}) {
            // Each sound lasts 250 ms with no preparation delay, so a player can start at once.
            ShadowMediaPlayer.addMediaInfo(source(sound), new ShadowMediaPlayer.MediaInfo(250, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    // Playing, or played for a while: a finished sound may be released already.
    static boolean played(int sound) {
        for (ShadowMediaPlayer p : players) {
            if (source(sound).equals(p.getDataSource())
                    && (p.getState() == State.STARTED || p.getCurrentPositionRaw() > 0)) {
                return true;
            }
        }
        return false;
    }

    private static DataSource source(int sound) {
        // Registration and lookup both build the URI here, so they match the data source the
        // players report.
        return DataSource.toDataSource("android.resource://com.valviza.digitalspin.cash/" + sound);
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what the ad stubs read as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
