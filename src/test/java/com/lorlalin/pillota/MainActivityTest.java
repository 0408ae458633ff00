/*
 * Robolectric tests of the main menu: its launch, its four buttons and where each one leads, and
 * how quit and double back store the game before going to the home screen. Saved games are written
 * and read through Game.saveObject and Game.getObject on the same context, so a test can set up or
 * check the stored game directly.
 */
package com.lorlalin.pillota;

import static com.lorlalin.pillota.TestFlow.click;
import static com.lorlalin.pillota.TestFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lorlalin.pillota.utils.Game;
import com.lorlalin.pillota.utils.TheGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a fresh MainActivity through its whole start-up.
     */
    static Activity mainMenu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Removes the next started intent and checks that it is the home-screen intent, action MAIN
     * with category HOME. It fails with NullPointerException if nothing was started.
     */
    static void assertWentHome(Activity from) {
        Intent home = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void launcherOpensMenuThatStartsNewGameAndReportsNoSavedGame() throws Exception {
        // Starting from the package's launch intent also checks that the launcher entry opens this
        // menu.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorlalin.pillota");
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The four buttons share one parent, and their order must match the labels.
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.btn_start_game).getParent();
        int[] labels = {R.string.new_game_label, R.string.continue_game_label, R.string.settings_label,
                R.string.quit_label};
        assertEquals(labels.length, menu.getChildCount());
        for (int i = 0; i < labels.length; i++)
            assertEquals(main.getString(labels[i]), ((TextView) menu.getChildAt(i)).getText().toString());

        // With no saved game, new game opens the setup screen at once, without the replace prompt
        // seen in SetNewGameActivityTest.
        click(main, R.id.btn_start_game);
        assertEquals(SetNewGameActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh environment holds no saved game, so continue only shows a dialog.
        click(main, R.id.btn_continue_game);
        assertEquals("Δεν υπάρχει Αποθηκευμένο Παιχνίδι!", shadowOf(TestFlow.dialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void continueOpensTheSavedGameOnTheScoreSheet() throws Exception {
        Game g = new Game("Α", "Β", 151);
        g.addMinorGame(9, false, "koupa", 0);
        g.addMinorGameDetails(3, 17, 0, 0);
        Activity main = mainMenu();
        Game.saveObject(g, main);

        click(main, R.id.btn_continue_game);
        Activity sheet = TestFlow.next(main);
        assertEquals("Β", text(sheet, R.id.team2_name_sc));
        // The saved hand gives one row, with team 2's 17 in column 4.
        assertEquals(1, ((TableLayout) sheet.findViewById(R.id.scoresheet)).getChildCount());
        assertEquals("17", ScoreSheetTest.cell(sheet, 0, 4));
    }

    @Test
    public void quitAndDoubleBackSaveTheCurrentGameAndGoHome() throws Exception {
        // The limit of 201 marks this game, so the save after quit can be told apart from other
        // games.
        Activity sheet = TestFlow.scoreSheet(new Game("Α", "Β", 201));
        click(sheet, R.id.Main_Menu);
        // Main menu on the score sheet asks first, and the negative button goes on.
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);
        Activity main = TestFlow.next(sheet);

        click(main, R.id.btn_quit);
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);
        assertWentHome(main);
        assertEquals(201, Game.getObject(main).get_Game_Limit());

        // Deleting the file shows that it is the double back that writes it again.
        main.deleteFile("last_game");
        // One back starts nothing; the second goes home and leaves this game saved.
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertWentHome(main);
        assertEquals("Α", Game.getObject(main).get_Team1_Name());
    }

    @Test
    public void quitAndDoubleBackWithNoCurrentGameKeepTheSavedGame() throws Exception {
        // With TheGame.g1 null, quit and double back must leave the game saved below untouched, so
        // continue still opens it.
        TheGame.g1 = null;
        Activity main = mainMenu();
        Game.saveObject(new Game("Γ", "Δ", 301), main);

        click(main, R.id.btn_quit);
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);
        assertWentHome(main);
        main.onBackPressed();
        main.onBackPressed();
        assertWentHome(main);

        main = mainMenu();
        click(main, R.id.btn_continue_game);
        assertEquals("Δ", text(TestFlow.next(main), R.id.team2_name_sc));
    }
}
