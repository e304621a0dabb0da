/*
 * Robolectric tests for the main menu: they press its buttons and drawer items and check the
 * intents MainActivity starts, what it keeps in the "perfil" preferences, and whether it finishes.
 * Each test or loop pass builds a fresh activity with start(). Checks that come after a click read
 * the intents it queued through next(), which hands back each started intent once and null when
 * none is left. Dialog clicks and the drawer's slide run on the main looper, so those tests idle
 * it before checking.
 */
package com.fentalix.tusnumerosdelasuerte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Game buttons in menu order, matched index by index with GAME_TP.
     */
    static final int[] GAME_BUTTONS = {R.id.btnQuinPalTrip, R.id.btnp3p4, R.id.btnLotoLeidsa,
            R.id.btnLotoPool, R.id.btnLotoReal, R.id.btnMegaChances, R.id.btnMegaMillion,
            R.id.btnPowerBall, R.id.btnKino, R.id.btnBaloto, R.id.btnLotoFacil};
    /**
     * The "tp" extra each game button sends, in GAME_BUTTONS order, so the eleventh button,
     * btnLotoFacil, sends 16 and not 11.
     */
    static final int[] GAME_TP = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 16};
    /**
     * Drawer items for the companion apps, matched index by index with the package names in
     * COMPANION_APPS.
     */
    static final int[] COMPANION_ITEMS = {R.id.nav_mfunc, R.id.nav_tbj};
    static final String[] COMPANION_APPS = {"com.fentalix.masloterias", "com.fentalix.latabladelajaladera"};

    /**
     * Runs the activity through setup and makes it visible, so views are laid out, can take clicks
     * and can be drawn.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * Takes the oldest intent the activity started and not yet read, so two calls in a row see two
     * different starts.
     */
    private Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs the drawer item's action as a tap would, without opening the drawer first.
     */
    private void navigate(MainActivity activity, int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void opensWithButtonsDrawerAndOptionsMenu() {
        MainActivity activity = start();
        int[] others = {R.id.btnmenu, R.id.btnContacto, R.id.btnCompartir, R.id.btnSalir};
        for (int id : GAME_BUTTONS) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        for (int id : others) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        // The button for today's numbers starts hidden while all the others show.
        assertEquals(View.GONE, activity.findViewById(R.id.btnNumerosdehoy).getVisibility());
        assertNotNull(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_calificar));

        RoboMenu menu = new RoboMenu(activity);
        // Both calls must return true: the menu is inflated, and the settings item counts as
        // handled.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void gameButtonsOpenNumbersScreenAndSaveScroll() {
        // A new activity for each button, because every click finishes the one it came from.
        for (int i = 0; i < GAME_BUTTONS.length; i++) {
            MainActivity activity = start();
            ScrollView scroll = activity.findViewById(R.id.scrollMenu);
            // The 40px scroll must show up in "lastcroll", which proves the click saves the menu's
            // scroll position before leaving.
            scroll.scrollTo(0, 40);
            Button button = activity.findViewById(GAME_BUTTONS[i]);
            button.performClick();

            Intent intent = next(activity);
            assertEquals(VistaWeb.class.getName(), intent.getComponent().getClassName());
            // With url "-1" the numbers screen draws balls and loads no page; VistaWebTest's
            // fromMenu relies on these same intents.
            assertEquals("-1", intent.getStringExtra("url"));
            assertEquals(button.getText().toString(), intent.getStringExtra("txt"));
            assertEquals(GAME_TP[i], intent.getIntExtra("tp", 0));
            assertEquals(40, activity.getSharedPreferences("perfil", Context.MODE_PRIVATE).getInt("lastcroll", -1));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void btnmenuOpensDrawer() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnmenu).performClick();
        // The drawer slides in as frames are drawn, and Robolectric draws none: let the slide's
        // time pass, draw a frame, then run what it posts.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas());
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void btnCompartirSharesInvitation() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnCompartir).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text to share sits inside the chooser as its EXTRA_INTENT, not on the chooser
        // itself.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("*Los Numeros de la Suerte*"));
    }

    @Test
    public void btnContactoOpensMenuL() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnContacto).performClick();
        Intent intent = next(activity);
        assertEquals(MenuL.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuLUsesItsToolbarAsActionBar() {
        MainActivity main = start();
        main.findViewById(R.id.btnContacto).performClick();
        // Starts MenuL from the intent the Contacto button sent, so the test covers the screen as
        // the menu opens it.
        MenuL menuL = Robolectric.buildActivity(MenuL.class, next(main)).setup().get();
        assertNotNull(menuL.findViewById(R.id.toolbar));
        assertNotNull(menuL.getSupportActionBar());
    }

    @Test
    public void btnSalirCloses() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnSalir).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void companionItemsOfferTheStoreWhenNotInstalled() {
        for (int i = 0; i < COMPANION_ITEMS.length; i++) {
            MainActivity activity = start();
            navigate(activity, COMPANION_ITEMS[i]);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The button's click reaches the activity through the looper, so the store intent
            // exists only after idling.
            shadowOf(activity.getMainLooper()).idle();
            Intent store = next(activity);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store page is opened with the package name as the id parameter over http.
            assertEquals("http://play.google.com/store/apps/details?id=" + COMPANION_APPS[i], store.getDataString());

            // A second pass on the same activity: Negative only closes the dialog, and no intent
            // follows.
            navigate(activity, COMPANION_ITEMS[i]);
            Dialog second = ShadowDialog.getLatestDialog();
            ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(activity.getMainLooper()).idle();
            assertFalse(second.isShowing());
            assertEquals(null, next(activity));
        }
    }

    @Test
    public void companionItemsLaunchTheInstalledApp() {
        for (int i = 0; i < COMPANION_ITEMS.length; i++) {
            MainActivity activity = start();
            // The package manager can only hand back a launch intent when it knows the package and
            // an activity with a MAIN and LAUNCHER filter, so the test registers both.
            PackageInfo info = new PackageInfo();
            info.packageName = COMPANION_APPS[i];
            shadowOf(activity.getPackageManager()).installPackage(info);
            ComponentName launcher = new ComponentName(COMPANION_APPS[i], COMPANION_APPS[i] + ".Inicio");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);

            navigate(activity, COMPANION_ITEMS[i]);
            // With the app present the item starts that launcher directly and shows no dialog.
            assertEquals(launcher, next(activity).getComponent());
        }
    }

    @Test
    public void drawerSharesAndRates() {
        MainActivity activity = start();
        navigate(activity, R.id.nav_compartir);
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // The drawer's share item sends the textcomp string exactly, while btnCompartir is only
        // checked for a phrase inside its text.
        assertEquals(activity.getString(R.string.textcomp), send.getStringExtra(Intent.EXTRA_TEXT));

        navigate(activity, R.id.nav_calificar);
        assertEquals("http://play.google.com/store/apps/details?id=com.fentalix.tusnumerosdelasuerte",
                next(activity).getDataString());
    }

    @Test
    public void storePageFallsBackToHttpsThenGivesUp() {
        MainActivity activity = start();
        // From here on, starting an activity that nothing resolves throws, as it would on a device
        // with no browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        navigate(activity, R.id.nav_calificar);
        // No handler for the http store URL: nothing starts and the test does not crash.
        assertEquals(null, next(activity));

        // A browser that only accepts https, which leaves the https address as the only one that
        // resolves.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Ver");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, https);
        // Returns true once a start succeeds; the page is then opened over https after the http
        // attempt fails.
        assertTrue(activity.startOpenWebPage("com.fentalix.tusnumerosdelasuerte"));
        assertEquals("https://play.google.com/store/apps/details?id=com.fentalix.tusnumerosdelasuerte",
                next(activity).getDataString());
    }
}
