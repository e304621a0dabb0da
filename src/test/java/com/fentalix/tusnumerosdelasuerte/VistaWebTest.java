/*
 * Robolectric tests for the numbers screen, VistaWeb, opened either from the main menu's own
 * intents or with a page URL. Game buttons store numbers in the "MisPreferencias" preferences and
 * show them either as rows of ball TextViews or in a WebView query. Opening the screen and
 * pressing Volver move the "accion" counter and the "lsdat" day in "perfil", and together these
 * decide when a full-screen ad comes before the return to the menu. Helpers read state straight
 * from the preferences and from the views, so every assertion matches what the user would see
 * against what was saved. The timing test changes the default time zone and puts it back in
 * finally.
 */
package com.fentalix.tusnumerosdelasuerte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class VistaWebTest {

    /**
     * The page address used in web mode; each load adds a "?t=" query to it.
     */
    static final String PAGE = "http://localhost/suerte.php";
    /**
     * The game panels, of which the "tp" extra shows at most one; tp 9 shows lyContKino.
     */
    static final int[] PANELS = {R.id.lyContComQuin, R.id.lyContPega, R.id.lyContLoto,
            R.id.lyContLotoPool, R.id.lyContLotoReal, R.id.lyContMegaChance, R.id.lyContMegaMillion,
            R.id.lyContPowerBall, R.id.lyContKino, R.id.lyContBaloto, R.id.lyContLotoFacil};
    // The game buttons in opc order (1..16), and the key that each one's drawn numbers come from.
    static final int[] GAMES = {R.id.btnQuin, R.id.btnPal, R.id.btnTrip, R.id.btnP3, R.id.btnP4,
            R.id.btnP5, R.id.btnL1, R.id.btnL2, R.id.btnLP, R.id.btnLR, R.id.btnMC, R.id.btnMM,
            R.id.btnPB, R.id.btnKino, R.id.btnBaloto, R.id.btnLotoFacil};
    /**
     * The btnL2 entry is "l1" too, so that button's balls come from l1; its own l2 number only
     * reaches the page's query.
     */
    static final String[] KEYS = {"q", "p", "t", "p3", "p4", "p5", "l1", "l1", "lp", "lr", "mc",
            "mm", "pb", "kn", "bl", "lf"};

    /**
     * Shares its storage with the activity under test, so writing here before open() sets the
     * state that it reads.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Uses the same pattern as ModFecha.getFecActIng, the format in which "lsdat" is stored.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The intent that the main menu sends for one of its game buttons. */
    private static Intent fromMenu(int button) {
        // Returns the intent the menu button really sends, so the extras are taken from
        // MainActivity rather than written here.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(button).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Each call builds a new VistaWeb; the preferences carry over between calls within a test.
     */
    private static VistaWeb open(Intent intent) {
        return Robolectric.buildActivity(VistaWeb.class, intent).setup().get();
    }

    /**
     * Any url other than the "-1" the menu sends puts the screen in web mode; tp 9 is the Kino
     * panel.
     */
    private static VistaWeb openWeb() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VistaWeb.class);
        intent.putExtra("url", PAGE);
        intent.putExtra("txt", "Super Kino");
        intent.putExtra("tp", 9);
        return open(intent);
    }

    /** The balls' rows in lyDatCont, each a list of the numbers it shows. */
    private static List<List<String>> rows(VistaWeb activity) {
        // After a game click, the first child of lyDatCont holds one view per row with a TextView
        // per ball; before any click it is the hint TextView, which this cast would reject.
        ViewGroup rowsView = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.lyDatCont)).getChildAt(0);
        List<List<String>> rows = new ArrayList<>();
        for (int r = 0; r < rowsView.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rowsView.getChildAt(r);
            List<String> numbers = new ArrayList<>();
            for (int b = 0; b < row.getChildCount(); b++) numbers.add(((TextView) row.getChildAt(b)).getText().toString());
            rows.add(numbers);
        }
        return rows;
    }

    /**
     * Flattens the rows, e.g. rows [[01,02,03],[04,05,06]] give [01,...,06].
     */
    private static List<String> balls(VistaWeb activity) {
        List<String> all = new ArrayList<>();
        for (List<String> row : rows(activity)) all.addAll(row);
        return all;
    }

    /**
     * The URL the WebView last loaded, query included.
     */
    private static String lastUrl(VistaWeb activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wvPage)).getLastLoadedUrl();
    }

    @Test
    public void opensWithTitleHintPanelBannerAndCounter() {
        // Today's lsdat with accion 0, so that opening the screen raises the count to 1 and does
        // not start a new day.
        prefs("perfil").edit().putString("lsdat", today()).putInt("accion", 0).commit();
        VistaWeb activity = open(fromMenu(R.id.btnKino));

        assertEquals("Super Kino", ((TextView) activity.findViewById(R.id.tvTitulo)).getText().toString());
        // Before any click, the hint is the first child of lyDatCont.
        TextView hint = (TextView) ((ViewGroup) activity.findViewById(R.id.lyDatCont)).getChildAt(0);
        assertTrue(hint.getText().toString().startsWith("Seleccione el tipo de jugada"));
        for (int panel : PANELS) {
            assertEquals(panel == R.id.lyContKino ? View.VISIBLE : View.GONE, activity.findViewById(panel).getVisibility());
        }
        // The banner's loadAd sets a 50dp minimum height, so a height above zero shows the ad was
        // requested.
        assertTrue(((AdView) activity.findViewById(R.id.adView1)).getMinimumHeight() > 0);
        // Opening raised accion from 0 to 1.
        assertEquals(1, prefs("perfil").getInt("accion", -1));
    }

    @Test
    public void noExtrasShowsNoPanel() {
        // No "tp" extra, so no panel is selected.
        VistaWeb activity = open(new Intent(RuntimeEnvironment.getApplication(), VistaWeb.class));
        for (int panel : PANELS) assertEquals(View.GONE, activity.findViewById(panel).getVisibility());
    }

    @Test
    public void gameButtonsDrawTheirStoredNumbersAsBalls() {
        // Any game's intent will do, since every game button's view exists whatever panel shows.
        VistaWeb activity = open(fromMenu(R.id.btnQuinPalTrip));
        Map<String, ?> generated = null;
        for (int i = 0; i < GAMES.length; i++) {
            activity.findViewById(GAMES[i]).performClick();
            // Snapshot after the first click, the one that generates the numbers.
            if (generated == null) generated = new HashMap<>(prefs("MisPreferencias").getAll());
            // A key can hold several draws split by "|"; the balls show the last one, e.g.
            // "12|45|07" shows ["07"].
            String[] draws = prefs("MisPreferencias").getString(KEYS[i], "").split("\\|");
            // opc is the button's 1-based place in GAMES.
            assertEquals("opc " + (i + 1), Arrays.asList(draws[draws.length - 1].split(";")), balls(activity));
        }
        // Generated once: every later click reads the same numbers.
        assertEquals(generated, prefs("MisPreferencias").getAll());
    }

    @Test
    public void ballsGoInRowsOfThreeForSixNumbersAndOfFiveOtherwise() {
        // Loto gives six numbers, so 2 rows of 3; Kino gives twenty, so 4 rows of 5.
        VistaWeb activity = open(fromMenu(R.id.btnLotoLeidsa));
        activity.findViewById(R.id.btnL1).performClick();
        List<List<String>> loto = rows(activity);
        assertEquals(2, loto.size());
        for (List<String> row : loto) assertEquals(3, row.size());

        activity.findViewById(R.id.btnKino).performClick();
        List<List<String>> kino = rows(activity);
        assertEquals(4, kino.size());
        for (List<String> row : kino) assertEquals(5, row.size());
    }

    /** Each of the draws in value (split on "|") holds count distinct numbers from min to max, ascending. */
    private static void assertDraws(String key, int draws, int count, int min, int max, boolean padded) {
        // A missing key reads as "", which splits into one empty part and fails the count check.
        String value = prefs("MisPreferencias").getString(key, "");
        String[] parts = value.split("\\|");
        // The number of draws split by "|", e.g. 3 for q.
        assertEquals(key + ": " + value, draws, parts.length);
        for (String part : parts) {
            String[] numbers = part.split(";");
            assertEquals(key + ": " + value, count, numbers.length);
            // Starting below any allowed value, n > previous makes each draw strictly ascending,
            // which also rules out repeats.
            int previous = -1;
            for (String number : numbers) {
                int n = Integer.parseInt(number);
                assertTrue(key + ": " + value, n > previous && n >= min && n <= max);
                // Padded numbers always have two digits, e.g. "07"; unpadded ones have one, which
                // limits them to 0..8.
                assertEquals(key + ": " + value, padded ? 2 : 1, number.length());
                previous = n;
            }
        }
    }

    @Test
    public void everyGamesNumbersFollowItsRule() {
        // One click fills every key, including extras such as ep, pbr and bl1 that no ball row
        // shows.
        open(fromMenu(R.id.btnQuinPalTrip)).findViewById(R.id.btnQuin).performClick();
        // Quiniela has 3 draws of 1 number from 00 to 98, Pale 3 of 2 and Tripleta 3 of 3.
        assertDraws("q", 3, 1, 0, 98, true);
        assertDraws("p", 3, 2, 0, 98, true);
        assertDraws("t", 3, 3, 0, 98, true);
        // Pega games give two unpadded draws of 3, 4 or 5 digits from 0 to 8.
        assertDraws("p3", 2, 3, 0, 8, false);
        assertDraws("p4", 2, 4, 0, 8, false);
        assertDraws("p5", 2, 5, 0, 8, false);
        assertDraws("l1", 1, 6, 0, 37, true);
        assertDraws("l2", 1, 1, 0, 9, true);
        assertDraws("lp", 2, 5, 0, 26, true);
        assertDraws("lr", 1, 6, 0, 37, true);
        assertDraws("mc", 1, 5, 0, 98, true);
        assertDraws("mm", 1, 5, 0, 69, true);
        // The extra balls start at 01, not 00: ep up to 24, pbr to 25 and bl1 to 15.
        assertDraws("ep", 1, 1, 1, 24, true);
        assertDraws("pb", 1, 5, 0, 68, true);
        assertDraws("pbr", 1, 1, 1, 25, true);
        // Kino's 20 numbers from 00 to 79 are what fill the 4 rows of 5.
        assertDraws("kn", 1, 20, 0, 79, true);
        assertDraws("bl", 1, 5, 0, 42, true);
        assertDraws("bl1", 1, 1, 1, 15, true);
        assertDraws("lf", 1, 15, 0, 24, true);
    }

    @Test
    public void numbersAreKeptUnder61MinutesAndRegeneratedAfter() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // Local time about 18:00, where an hour written on a 12-hour clock would read as 06.
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // Picks the zone where local time is about 18:00, e.g. at 03 UTC the offset is 15, and
            // 15 > 14 gives -9, so GMT-9 reads 18:00 on the previous day.
            int offset = 18 - utcHour;
            if (offset < -12) offset += 24;
            if (offset > 14) offset -= 24;
            // Gives e.g. "GMT-9" or "GMT+5"; %+d always writes the sign.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String kept = "01;02;03;04;05;06;07;08;09;10;11;12;13;14;15;16;17;18;19;20";
            // Opened before "fec" and "kn" are written, so the click below reads the values this
            // test plants.
            VistaWeb activity = open(fromMenu(R.id.btnKino));

            // Thirty minutes is within the 61-minute window, so both the numbers and their time
            // stamp must stay as planted.
            String halfHourAgo = format.format(new Date(System.currentTimeMillis() - 30 * 60000L));
            prefs("MisPreferencias").edit().putString("fec", halfHourAgo).putString("kn", kept).commit();
            activity.findViewById(R.id.btnKino).performClick();
            assertEquals(kept, prefs("MisPreferencias").getString("kn", ""));
            assertEquals(halfHourAgo, prefs("MisPreferencias").getString("fec", ""));

            // Ninety minutes is past the window, so the click must write new numbers and a new
            // "fec".
            String ninetyMinutesAgo = format.format(new Date(System.currentTimeMillis() - 90 * 60000L));
            prefs("MisPreferencias").edit().putString("fec", ninetyMinutesAgo).commit();
            activity.findViewById(R.id.btnKino).performClick();
            assertNotEquals(kept, prefs("MisPreferencias").getString("kn", ""));
            assertNotEquals(ninetyMinutesAgo, prefs("MisPreferencias").getString("fec", ""));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void webModeLoadsThePageAndReloadsItWithTheNumbers() {
        // Web mode loads the page at once, with the hint as t and today's date as dd/MM/yyyy.
        VistaWeb activity = openWeb();
        WebView page = activity.findViewById(R.id.wvPage);
        assertEquals(PAGE + "?t=Selecciona el tipo de jugada de la suerte que deseas obtner en el dia de hoy "
                + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), lastUrl(activity));

        // A game click reloads the page with the game in t and its numbers in n.
        activity.findViewById(R.id.btnKino).performClick();
        String kn = prefs("MisPreferencias").getString("kn", "");
        // The ";" between numbers become "-" and a "<br>" ends the list, e.g. "01;02" goes out as
        // n=01-02<br>.
        assertEquals(PAGE + "?t=SUPER KINO&n=" + kn.replace(";", "-") + "<br>", lastUrl(activity));

        // Drives the client by hand: the progress bar shows while a page loads and hides when it
        // finishes.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, PAGE, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbar).getVisibility());
        client.onPageFinished(page, PAGE);
        assertEquals(View.GONE, activity.findViewById(R.id.pbar).getVisibility());

        // An http link stays inside the WebView.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://localhost/otra.php"));
        assertEquals("http://localhost/otra.php", lastUrl(activity));
        // A link in another scheme is taken over and becomes an ACTION_SEND to that app's package.
        assertTrue(client.shouldOverrideUrlLoading(page, "whatsapp://send?text=suerte"));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The shared text is the last page loaded, not the link that was tapped.
        assertEquals("http://localhost/otra.php", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void extraNumbersGoIntoTheQueryFromTheirOwnKeys() {
        // Each of these four games has a second number stored under its own key, shown below in a
        // red span.
        VistaWeb activity = openWeb();
        int[] buttons = {R.id.btnL2, R.id.btnMM, R.id.btnPB, R.id.btnBaloto};
        String[] extras = {"l2", "ep", "pbr", "bl1"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            String extra = prefs("MisPreferencias").getString(extras[i], "");
            // The span may hold just the number or the number followed by &#43;, the HTML entity
            // for a plus sign.
            assertTrue(lastUrl(activity), lastUrl(activity).contains("<span style='color:red'>" + extra + "</span>")
                    || lastUrl(activity).contains("<span style='color:red'>" + extra + "&#43;</span>"));
        }
    }

    /**
     * Volver must start the menu and finish this screen, whether or not an ad is shown first.
     */
    private static void assertVolverGoesToMenu(VistaWeb activity) {
        activity.findViewById(R.id.btnVolver).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volverGoesBackToMenuThroughTheInterstitialWhenOneIsLoaded() {
        // No ad case: accion ends at 1 after opening and Volver leaves it there.
        prefs("perfil").edit().putString("lsdat", today()).putInt("accion", 0).commit();
        assertVolverGoesToMenu(open(fromMenu(R.id.btnKino)));
        assertEquals(1, prefs("perfil").getInt("accion", -1));

        // With accion at 4, opening leaves the count as it is and an interstitial is loaded.
        prefs("perfil").edit().putInt("accion", 4).commit();
        VistaWeb withAd = open(fromMenu(R.id.btnKino));
        assertEquals(4, prefs("perfil").getInt("accion", -1));
        assertVolverGoesToMenu(withAd);
        // The interstitial reports itself shown and then closed at once, and the return to the
        // menu resets accion to 0.
        assertEquals(0, prefs("perfil").getInt("accion", -1));
    }

    @Test
    public void aNewDayLoadsAnInterstitialWhateverTheCount() {
        // A past lsdat means a new day, so an ad is loaded even though accion is only 1.
        prefs("perfil").edit().putString("lsdat", "2000-01-01").putInt("accion", 1).commit();
        VistaWeb activity = open(fromMenu(R.id.btnKino));
        // On a new day, opening does not raise the count.
        assertEquals(1, prefs("perfil").getInt("accion", -1));
        assertVolverGoesToMenu(activity);
        assertEquals(0, prefs("perfil").getInt("accion", -1));
        // After the ad, accion is 0 and lsdat is today.
        assertEquals(today(), prefs("perfil").getString("lsdat", ""));
    }

    @Test
    public void backKeyIsSwallowedAndSettingsItemConsumed() {
        VistaWeb activity = open(fromMenu(R.id.btnKino));
        // Both down and up are sent, as a real key press would be.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back is taken without finishing the screen; only Volver leaves it.
        assertFalse(activity.isFinishing());

        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void customKeyboardHidesAndShowsVolverAndTextView5() {
        VistaWeb activity = open(fromMenu(R.id.btnKino));
        // The custom keyboard hides Volver and textView5, and hiding the keyboard shows them
        // again.
        activity.showCustomKeyboard();
        assertEquals(View.GONE, activity.findViewById(R.id.btnVolver).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textView5).getVisibility());
        activity.hideCustomKeyboard();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnVolver).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView5).getVisibility());
    }

    @Test
    public void ordenarMenMaySortsAndPadsAndConversionRejectsBadInput() throws Exception {
        VistaWeb activity = open(fromMenu(R.id.btnKino));
        // Sorts by value, not by text, then pads to two digits and joins with "-": 88, 3 and 17
        // become "03-17-88".
        assertEquals("03-17-88", activity.ordenarMenMay(new String[]{"88", "3", "17"}));
        // Padding only adds digits, never cuts them: 100 stays "100".
        assertEquals("05-100", activity.ordenarMenMay(new String[]{"100", "5"}));
        // A null array gives null back rather than throwing.
        assertNull(VistaWeb.convertStringArraytoIntArray(null));
        // A number that cannot be parsed throws NumberFormatException to the caller.
        assertThrows(NumberFormatException.class, () -> VistaWeb.convertStringArraytoIntArray(new String[]{"1", "x"}));
    }
}
