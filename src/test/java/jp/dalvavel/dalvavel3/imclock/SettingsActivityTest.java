/*
 * Drives SettingsActivity's preference screen the way a user would, by clicking list rows and
 * dialog buttons, then checks stored preferences, summaries, swatch colors and what the stub
 * DataApi recorded under /settings. Setup clears the shared received map, brings the activity to
 * the resumed state, takes its settingsFragment and drains the main looper. After each click, the
 * helpers idle the main looper again so click handlers, dialog display and preference listeners
 * have run before anything is asserted.
 */
package jp.dalvavel.dalvavel3.imclock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.q;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;
    private SettingsFragment fragment;

    @Before
    public void open() {
        // q.a is a static instance, so its received map would carry entries over from earlier
        // tests unless cleared.
        q.a.received.clear();
        // setup() runs create, start and resume, so tests begin in the resumed state where changes
        // are sent to the watch.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        fragment = activity.settingsFragment;
        shadowOf(getMainLooper()).idle();
    }

    private Preference pref(String key) {
        return fragment.findPreference(key);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Adapter items are the Preference objects themselves, matched by identity; a preference with
     * no row fails the test instead of clicking a wrong position.
     */
    private int rowIndex(Preference preference) {
        ListAdapter adapter = list().getAdapter();
        for (int n = 0; n < adapter.getCount(); n++) {
            if (adapter.getItem(n) == preference) {
                return n;
            }
        }
        throw new AssertionError("no row for " + preference.getTitle());
    }

    private ListView list() {
        return fragment.getView().findViewById(android.R.id.list);
    }

    private void tap(Preference preference) {
        int n = rowIndex(preference);
        // Passes the row index as both position and id; the view argument is null because the
        // screen's item click handler is expected not to need it.
        list().performItemClick(null, n, n);
        shadowOf(getMainLooper()).idle();
    }

    private AlertDialog tapForDialog(String key) {
        tap(pref(key));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private int swatchColor(String key) {
        int n = rowIndex(pref(key));
        ListAdapter adapter = list().getAdapter();
        // Asks the adapter for a fresh row view and reads its color_sample background, which must
        // be a ColorDrawable.
        return ((ColorDrawable) adapter.getView(n, null, list()).findViewById(R.id.color_sample)
                .getBackground()).getColor();
    }

    @Test
    public void screenShowsEveryItemWithItsSummary() {
        assertTrue(((CheckBoxPreference) pref("digital_time")).isChecked());
        assertFalse(((CheckBoxPreference) pref("digital_24h")).isChecked());
        // Summaries show each channel as a percentage of 255 plus the hex code: 0xff gives 100,
        // and 0x4d is 77, which is about 30 percent.
        assertEquals("R:100  G:0  B:0   (#ff0000)", pref("HourColor0").getSummary());
        assertEquals("R:30  G:30  B:30   (#4d4d4d)", pref("LightColor2").getSummary());
        assertEquals("MM/DD", pref("date_format").getSummary());
        assertEquals("Set 1", pref("color_set").getSummary());
        assertNotNull(pref("reset_color"));
        // After setup BGColor is stored as six hex digits with leading zeros, unlike a value saved
        // from the color dialog.
        assertEquals("000000", prefs().getString("BGColor", null));
    }

    @Test
    public void changesGoToTheWatchWhileResumed() {
        // Tapping toggles digital_time from its default checked state to unchecked, so sdt below
        // must be false.
        tap(pref("digital_time"));
        ((ListPreference) pref("date_format")).setValue("1");
        prefs().edit().putString("HourColor0", "ff8000").commit();

        // The stub DataApi keeps only the latest map put under each path, so this reflects all
        // three changes above.
        i sent = q.a.received.get("/settings");
        assertEquals(false, sent.get("sdt"));
        assertEquals(true, sent.get("sdd"));
        assertEquals(false, sent.get("d24"));
        // The string list value "1" arrives on the watch as the integer 1.
        assertEquals(1, sent.get("dfm"));
        assertEquals(true, sent.get("eda"));
        assertEquals(true, sent.get("ean"));
        assertEquals(false, sent.get("kos"));
        // ff8000 is sent as an int: 255*65536 + 128*256 = 16744448.
        assertEquals(16744448, sent.get("hcol0"));
        assertEquals(0, sent.get("bgcol"));
        // Pinning the total at 35 catches any key added to or dropped from the sent map.
        assertEquals(7 + 28, sent.size());

        // Once paused, preference commits no longer reach the watch.
        controller.pause();
        q.a.received.clear();
        prefs().edit().putString("HourColor0", "00ff00").commit();
        assertTrue(q.a.received.isEmpty());

        controller.stop();
        activity.sendData();
        // The stub records nothing for a put on a disconnected client, so an empty map means
        // sendData after stop either did not put or put on a disconnected client.
        assertTrue(q.a.received.isEmpty());
    }

    @Test
    public void colorDialogStoresOnOkAndKeepsOnCancel() {
        AlertDialog dialog = tapForDialog("HourColor0");
        SeekBar red = dialog.findViewById(R.id.color_pref_color_r);
        SeekBar green = dialog.findViewById(R.id.color_pref_color_g);
        // The stored ff0000 opens with red at 255 and green at 0.
        assertEquals(255, red.getProgress());
        assertEquals(0, green.getProgress());

        red.setProgress(0);
        green.setProgress(0x12);
        // The value label shows a three-digit zero-padded percentage: 0x12 is 18, and 18/255 is
        // about 7 percent, giving "007".
        assertEquals("007", ((TextView) dialog.findViewById(R.id.color_pref_value_g)).getText());
        assertEquals(0xff001200,
                ((ColorDrawable) dialog.findViewById(R.id.color_pref_sample).getBackground()).getColor());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // OK stores the color in hex without leading zeros, so 0x001200 becomes "1200".
        assertEquals("1200", prefs().getString("HourColor0", null));
        assertEquals("R:0  G:7  B:0   (#001200)", pref("HourColor0").getSummary());
        assertEquals(0xff001200, swatchColor("HourColor0"));
        // The commit triggers a send because the activity is still resumed; 0x1200 is 4608.
        assertEquals(0x1200, q.a.received.get("/settings").get("hcol0"));

        dialog = tapForDialog("HourColor0");
        SeekBar blue = dialog.findViewById(R.id.color_pref_color_b);
        // Reopening the dialog reads the stored value back into the bars.
        assertEquals(0x12, ((SeekBar) dialog.findViewById(R.id.color_pref_color_g)).getProgress());
        blue.setProgress(255);
        // Cancel discards the blue change, so the stored value stays as it was.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1200", prefs().getString("HourColor0", null));
    }

    @Test
    public void resetAsksFirstThenRestoresDefaults() {
        prefs().edit().putString("HourColor0", "123456").putString("BGColor", "ffffff").commit();

        // Reset first shows a confirmation; Cancel there leaves custom colors untouched.
        press(tapForDialog("reset_color"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("123456", prefs().getString("HourColor0", null));

        press(tapForDialog("reset_color"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("ff0000", prefs().getString("HourColor0", null));
        assertEquals("000000", prefs().getString("BGColor", null));
        // The summary is refreshed along with the stored value, not only the preference.
        assertEquals("R:100  G:0  B:0   (#ff0000)", pref("HourColor0").getSummary());
    }

    @Test
    public void colorSetsSaveAndLoadTheirColors() {
        prefs().edit().putString("HourColor0", "123456").commit();
        ListPreference colorSet = (ListPreference) pref("color_set");

        // Switching sets saves the current colors under the old set's suffix (_0) and loads set 1;
        // set 1 has nothing saved yet, so HourColor0 falls back to ff0000. The summary counts from
        // 1, so value "1" reads "Set 2".
        colorSet.setValue("1");
        assertEquals("Set 2", colorSet.getSummary());
        assertEquals("ff0000", prefs().getString("HourColor0", null));
        assertEquals("123456", prefs().getString("HourColor0_0", null));
        prefs().edit().putString("HourColor0", "abcdef").commit();

        colorSet.setValue("0");
        // Switching back loads the colors saved under _0 and stores set 1's current colors under
        // _1.
        assertEquals("123456", prefs().getString("HourColor0", null));
        assertEquals("abcdef", prefs().getString("HourColor0_1", null));
        // No colors were ever saved for a set that was never selected.
        assertNull(prefs().getString("HourColor0_2", null));
    }

    @Test
    public void webSiteItemOpensItsAddress() {
        Preference site = null;
        // The item is found by its title, and the last match wins.
        for (int n = 0; n < fragment.getPreferenceScreen().getPreferenceCount(); n++) {
            Preference item = fragment.getPreferenceScreen().getPreference(n);
            if ("Web site".equals(item.getTitle())) {
                site = item;
            }
        }
        tap(site);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://apps.clockmaker.example/app", started.getDataString());
    }
}
