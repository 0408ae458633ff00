/*
 * Robolectric tests of the points entry screen that opens after a hand is chosen. Both tests reach
 * it through closedTwelveOnKaroByTeam1, which drives the hand screen, and then go on with the
 * TestFlow helpers. The first test checks that wrong points are refused, that declarations can be
 * typed on the in-layout keyboard, and that the hand is confirmed in a dialog and saved before the
 * score sheet opens. The second checks that back first hides that keyboard and only then returns
 * to the hand screen with its choices kept.
 */
package com.lorlalin.pillota;

import static com.lorlalin.pillota.TestFlow.click;
import static com.lorlalin.pillota.TestFlow.setText;
import static com.lorlalin.pillota.TestFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalin.pillota.utils.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMinorGameDetailsTest {

    /** Team 1 declares 12 on karo, closed, from the hand entry screen. */
    static Activity closedTwelveOnKaroByTeam1(Game g) throws Exception {
        Activity hand = TestFlow.handScreen(g);
        click(hand, R.id.Team1_btn);
        ((Spinner) hand.findViewById(R.id.spinner_dce)).setSelection(4);
        click(hand, R.id.karo_img);
        // This choice is recorded as game status 1, as the back test below asserts.
        click(hand, R.id.kleisto_img);
        click(hand, R.id.play_btn);
        // Returns the details screen that play started, built from a parcelled copy of its intent.
        return TestFlow.next(hand);
    }

    /**
     * Taps each key whose first code matches by sending a down touch and then an up touch at the
     * key's centre. Key coordinates are relative to the keyboard's content, so the view's left and
     * top padding are added. A code that matches no key sends nothing.
     */
    static void press(KeyboardView keyboard, int code) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] != code) continue;
            float x = key.x + key.width / 2f + keyboard.getPaddingLeft();
            float y = key.y + key.height / 2f + keyboard.getPaddingTop();
            long t = SystemClock.uptimeMillis();
            keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void cardPointsAndKeyboardDeclarationsAreConfirmedRecordedAndSaved() throws Exception {
        Activity details = closedTwelveOnKaroByTeam1(new Game("Α", "Β", 301));

        // Confirming with both points fields empty must only raise the missing-points toast.
        click(details, R.id.button1);
        assertEquals("Δεν βάλατε πόντους!", ShadowToast.getTextOfLatestToast());
        setText(details, R.id.Team1_Points, "100");
        setText(details, R.id.Team2_Points, "70");
        // 100 + 70 is 170, not the 162 a hand shares out, so the screen refuses it, resets both
        // fields to "0" and starts nothing.
        click(details, R.id.button1);
        assertEquals("Δώσατε Λάθος Πόντους!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(details, R.id.Team1_Points));
        assertEquals("0", text(details, R.id.Team2_Points));
        assertNull(shadowOf(details).getNextStartedActivity());

        // Focus shows the custom keyboard for this field, and keys then edit at its cursor. The
        // presses 2, 7, delete (which removes the 7) and 0 give "20", and done hides the view.
        details.findViewById(R.id.Team1_Declarations).requestFocus();
        KeyboardView keyboard = details.findViewById(R.id.keyboardview);
        press(keyboard, '2');
        press(keyboard, '7');
        press(keyboard, Keyboard.KEYCODE_DELETE);
        press(keyboard, '0');
        press(keyboard, Keyboard.KEYCODE_DONE);
        assertEquals("20", text(details, R.id.Team1_Declarations));
        assertEquals(View.GONE, keyboard.getVisibility());

        // 100 and 62 of 162, closed (double): 2 + 24 + 16 to team 1, 0 to team 2
        setText(details, R.id.Team1_Points, "100");
        // Unlike the case above where both fields were blank, a blank team 2 field is accepted
        // once team 1 has points.
        setText(details, R.id.Team2_Points, "");
        click(details, R.id.button1);
        // The summary lists each team's points and declarations. Its negative button is the one
        // that goes on to the score sheet.
        assertEquals("Πόντοι Α = 42\nΠόντοι Β = 0\nΔηλώσεις Α = 20\nΔηλώσεις Β = 0",
                shadowOf(TestFlow.dialog()).getMessage().toString());
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);

        Activity sheet = TestFlow.next(details);
        assertTrue(sheet instanceof ScoreSheet);
        // The game is also saved: team 1's total is 42 and the first hand's team 1 declarations
        // are 20.
        Game saved = Game.getObject(details);
        assertEquals(42, saved.get_Team1_Score());
        assertEquals(20, saved.getTeam1Dec(0));
    }

    @Test
    public void backHidesTheKeyboardFirstThenReopensTheHandWithItsChoices() throws Exception {
        Activity details = closedTwelveOnKaroByTeam1(new Game("Α", "Β", 151));
        // A click on the field, not only focus, shows the keyboard.
        details.findViewById(R.id.Team2_Declarations).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.keyboardview).getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back only hides the keyboard and leaves the screen open.
        details.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.GONE, details.findViewById(R.id.keyboardview).getVisibility());
        assertFalse(details.isFinishing());

        // The second back finishes the screen and reopens the hand screen, still showing bid 12
        // and white text on team 1's button.
        details.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(details.isFinishing());
        Activity hand = TestFlow.next(details);
        assertEquals("12", text(hand, R.id.dce));
        assertEquals(0xffffffff, ((TextView) hand.findViewById(R.id.Team1_btn)).getCurrentTextColor());

        // Playing again leaves one recorded hand, not two: the counter stays 1 and the first entry
        // still holds team 1, bid 12, karo and status 1.
        click(hand, R.id.play_btn);
        Game g = (Game) TestFlow.next(hand).getIntent().getSerializableExtra("Class");
        assertEquals(1, g.currentMinorGameCounter);
        assertTrue(g.getWhichTeam(0));
        assertEquals(12, g.getGameDec(0));
        assertEquals("karo", g.getTribal(0));
        assertEquals(1, g.getGameStatus(0));
    }
}
