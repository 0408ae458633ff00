/*
 * Robolectric tests of the score sheet table, which has one row per hand, and of its
 * delete-last-hand and new-round paths. Also tests the winners screen that opens when a hand takes
 * a team to the limit. cell reads a table cell as text by row and column, both counted from zero.
 */
package com.lorlalin.pillota;

import static com.lorlalin.pillota.TestFlow.click;
import static com.lorlalin.pillota.TestFlow.setText;
import static com.lorlalin.pillota.TestFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorlalin.pillota.utils.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreSheetTest {

    /**
     * An index past the table gives null from getChildAt and then a NullPointerException.
     */
    static String cell(Activity sheet, int row, int column) {
        TableRow r = (TableRow) ((TableLayout) sheet.findViewById(R.id.scoresheet)).getChildAt(row);
        return ((TextView) r.getChildAt(column)).getText().toString();
    }

    @Test
    public void rowsPerHandDeleteLastAndNextRound() throws Exception {
        Game g = new Game("Α", "Β", 301);
        g.addMinorGame(10, true, "karo", 0);
        g.addMinorGameDetails(20, 6, 0, 0);
        g.addMinorGame(12, false, "pika", 1);
        g.addMinorGameDetails(0, 40, 50, 0);
        Activity sheet = TestFlow.scoreSheet(g);

        assertEquals(2, ((TableLayout) sheet.findViewById(R.id.scoresheet)).getChildCount());
        // Columns 1 and 4 hold the two teams' running totals, so team 2 shows 6 and then 6 + 40 =
        // 46. Column 1 shows " -" for a hand where team 1 took nothing, and column 0 shows team
        // 1's 50 declared as 5.
        assertEquals("20", cell(sheet, 0, 1));
        assertEquals("6", cell(sheet, 0, 4));
        assertEquals("5", cell(sheet, 1, 0));
        assertEquals(" -", cell(sheet, 1, 1));
        assertEquals("46", cell(sheet, 1, 4));

        // Deleting the last hand is confirmed with the negative button. The sheet restarts with
        // one row, and the save holds the first hand's totals again.
        TestFlow.menu(sheet, R.id.Delete_Last_Game);
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);
        Activity reloaded = TestFlow.next(sheet);
        assertEquals(1, ((TableLayout) reloaded.findViewById(R.id.scoresheet)).getChildCount());
        assertEquals("6", cell(reloaded, 0, 4));
        Game saved = Game.getObject(sheet);
        assertEquals(20, saved.get_Team1_Score());
        assertEquals(6, saved.get_Team2_Score());

        // A new round opens the hand screen carrying team 2's total of 6.
        click(reloaded, R.id.New_Game);
        Activity hand = TestFlow.next(reloaded);
        assertEquals("6", text(hand, R.id.Team2_score));
    }

    @Test
    public void handReachingTheLimitOpensWinners() throws Exception {
        // The earlier hand leaves team 1 at 140, 11 short of 151, so the next hand ends the game.
        Game g = new Game("Α", "Β", 151);
        g.addMinorGame(10, true, "karo", 0);
        g.addMinorGameDetails(140, 10, 200, 0);
        Activity details = AddMinorGameDetailsTest.closedTwelveOnKaroByTeam1(g);
        setText(details, R.id.Team1_Points, "100");
        setText(details, R.id.Team1_Declarations, "50");
        setText(details, R.id.Team2_Declarations, "20");
        click(details, R.id.button1);
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);

        // closed 12 won with 100 and 50 declared: 24 + 16 + 5 + 2 to team 1, 0 to team 2
        Activity winners = TestFlow.next(details);
        // Team 1 reaches 140 + 47 = 187. Declarations are shown in tens: team 1's 200 + 50 give 25
        // and team 2's 20 give 2, even though in this closed hand those 20 were counted toward
        // team 1's points.
        assertEquals("Α", text(winners, R.id.Team1_Name));
        assertEquals("Β", text(winners, R.id.Team2_Name));
        assertEquals("187", text(winners, R.id.Team1_Score));
        assertEquals("10", text(winners, R.id.Team2_Score));
        assertEquals("25", text(winners, R.id.Team1_Decs));
        assertEquals("2", text(winners, R.id.Team2_Decs));
        // Team 1's total, the one that passed the limit, is coloured #94f500.
        assertEquals(Color.parseColor("#94f500"),
                ((TextView) winners.findViewById(R.id.Team1_Score)).getCurrentTextColor());

        click(winners, R.id.ScoreSheet_Button);
        Activity sheet = TestFlow.next(winners);
        // Opened from the winners screen, the sheet hides its new-round button.
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.New_Game).getVisibility());
        assertEquals("187", cell(sheet, 1, 1));

        // Main menu from the winners screen is also confirmed with the negative button.
        click(winners, R.id.Main_Menu);
        TestFlow.press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(TestFlow.next(winners) instanceof MainActivity);
    }
}
