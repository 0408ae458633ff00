/*
 * Robolectric tests of the new game setup screen. Entered names and the chosen limit must reach
 * the hand screen, and a prompt must come before a saved game is replaced and before cancel leaves
 * the screen.
 */
package com.lorlalin.pillota;

import static com.lorlalin.pillota.TestFlow.click;
import static com.lorlalin.pillota.TestFlow.setText;
import static com.lorlalin.pillota.TestFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Spinner;

import com.lorlalin.pillota.utils.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetNewGameActivityTest {

    @Test
    public void namesAndLimitReachTheHandScreen() throws Exception {
        Activity setup = Robolectric.buildActivity(SetNewGameActivity.class).setup().get();
        // Team 1's name is left blank and arrives as its default.
        setText(setup, R.id.Team2_Name_Text, "Πράσινοι");
        ((Spinner) setup.findViewById(R.id.spinner_limit)).setSelection(2);
        // Spinner index 2 arrives as a limit of 251, and both totals start at 0.
        click(setup, R.id.btn_confirm);

        Activity hand = TestFlow.next(setup);
        assertEquals("Ομάδα 1", text(hand, R.id.Team1_name));
        assertEquals("Πράσινοι", text(hand, R.id.Team2_name));
        assertEquals("251", text(hand, R.id.Game_limit));
        assertEquals("0", text(hand, R.id.Team1_score));
    }

    @Test
    public void asksBeforeReplacingASavedGameAndBeforeGoingBack() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Game.saveObject(new Game("Α", "Β", 151), main);
        click(main, R.id.btn_start_game);
        // With a game saved, start game only opens a dialog; its negative button goes on to setup.
        assertNull(shadowOf(main).getNextStartedActivity());
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);

        Activity setup = TestFlow.next(main);
        // Cancel is found by its text and also asks first; the negative button finishes the
        // screen.
        TestFlow.clickText(setup, R.string.cancel_text);
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(setup.isFinishing());
    }
}
