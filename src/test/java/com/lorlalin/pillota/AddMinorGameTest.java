/*
 * Robolectric tests of the hand screen. Play is refused until a team and a suit are chosen, and a
 * full choice reaches the points screen recorded in the Game that screen is given. The
 * Change_Limit menu offers only limits above the leading total and restarts the screen with the
 * chosen one.
 */
package com.lorlalin.pillota;

import static com.lorlalin.pillota.TestFlow.click;
import static com.lorlalin.pillota.TestFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.lorlalin.pillota.utils.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMinorGameTest {

    @Test
    public void playRecordsTheChosenHandOrRefusesWithoutTeamOrSuit() throws Exception {
        Activity hand = TestFlow.handScreen(new Game("Α", "Β", 151));

        // With no team chosen the team toast comes first; with a team but no suit the suit toast
        // follows, and no screen starts.
        click(hand, R.id.play_btn);
        assertEquals("Δεν επιλέξατε ομάδα!", ShadowToast.getTextOfLatestToast());
        click(hand, R.id.Team2_btn);
        click(hand, R.id.play_btn);
        assertEquals("Δεν επιλέξατε φυλή!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hand).getNextStartedActivity());

        ((Spinner) hand.findViewById(R.id.spinner_dce)).setSelection(4);
        click(hand, R.id.pika_img);
        // This choice is recorded as status 2, and choosing Team2_btn is recorded as getWhichTeam
        // being false.
        click(hand, R.id.kleisto_anoixto_img);
        click(hand, R.id.play_btn);
        Activity details = TestFlow.next(hand);
        assertEquals("Β", text(details, R.id.Team2_name));
        // Reads the Game from the intent the points screen was built with, after TestFlow.next
        // passed it through a Parcel.
        Game g = (Game) details.getIntent().getSerializableExtra("Class");
        assertFalse(g.getWhichTeam(0));
        assertEquals(12, g.getGameDec(0));
        assertEquals("pika", g.getTribal(0));
        assertEquals(2, g.getGameStatus(0));
    }

    @Test
    public void changeLimitOffersOnlyLimitsAboveTheLeadingScore() throws Exception {
        // After one hand team 2 leads with 230, below the 251 limit.
        Game g = new Game("Α", "Β", 251);
        g.addMinorGame(10, false, "karo", 0);
        g.addMinorGameDetails(120, 230, 0, 0);
        Activity hand = TestFlow.handScreen(g);

        TestFlow.menu(hand, R.id.Change_Limit);
        Spinner limits = TestFlow.dialog().findViewById(R.id.spinner_limit_change);
        SpinnerAdapter offered = limits.getAdapter();
        // Six limits are offered, from 251 to 501. Index 3 is 401, which the restarted screen
        // shows after the positive button.
        assertEquals(6, offered.getCount());
        assertEquals("251", offered.getItem(0));
        assertEquals("501", offered.getItem(5));
        limits.setSelection(3);
        TestFlow.press(AlertDialog.BUTTON_POSITIVE);

        Activity restarted = TestFlow.next(hand);
        assertEquals("401", text(restarted, R.id.Game_limit));
    }
}
