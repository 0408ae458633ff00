/*
 * Robolectric unit tests of Game's scoring. Each hand's points are read from lastGameTeam1 and
 * lastGameTeam2 after a calculation. The cases cover a bid won, failed, taken with every trick,
 * lost outright, faultByTeam and anapodo, then running totals, deleting hands, the limit check and
 * saving to a file. Scores are in tens: a hand's 162 card points count 16 and 50 declared counts
 * 5.
 */
package com.lorlalin.pillota.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Checks the points the last calculation gave team 1 and team 2.
     */
    static void assertPoints(Game g, int team1, int team2) {
        assertEquals(team1, g.lastGameTeam1);
        assertEquals(team2, g.lastGameTeam2);
    }

    @Test
    public void declaringSideWinsItsBid() {
        Game g = new Game("Α", "Β", 301);
        // status 0, team 1: 57 rounds up to 60, team 1 gets 100; 105 + 20 declared reaches 120
        g.calculateMinorGamePoints(105, 57, 20, 0, true, 12, 0);
        assertPoints(g, 2 + 12 + 10, 6);
        // status 0, team 2: 63 rounds down to 60, team 2 gets 100
        g.calculateMinorGamePoints(63, 99, 30, 0, false, 9, 0);
        assertPoints(g, 6 + 3, 9 + 10);
        // status 1: fixed 16, double bid, all declarations, other side 0
        g.calculateMinorGamePoints(120, 42, 20, 50, true, 10, 1);
        assertPoints(g, 2 + 20 + 16 + 5, 0);
        // status 2: quadruple bid
        g.calculateMinorGamePoints(62, 100, 0, 20, false, 8, 2);
        assertPoints(g, 0, 32 + 16 + 2);
    }

    @Test
    public void declaringSideFailsItsBid() {
        Game g = new Game("Α", "Β", 301);
        // 80 of 162 fails a bid of 12, so team 2 gets the bid, the hand's 16 and team 1's 20
        // declared as 2, and team 1 gets nothing.
        g.calculateMinorGamePoints(80, 82, 20, 0, true, 12, 0);
        assertPoints(g, 0, 12 + 16 + 2);
        // At status 1 the failed bid of 10 counts double as 20, and team 2's 50 declared go to
        // team 1 as 5.
        g.calculateMinorGamePoints(102, 60, 50, 0, false, 10, 1);
        assertPoints(g, 20 + 16 + 5, 0);
    }

    @Test
    public void declaringSideTakesEveryTrick() {
        Game g = new Game("Α", "Β", 301);
        // Taking every trick gives 25 in place of 16; at status 0 team 2 keeps its own 30 declared
        // as 3.
        g.calculateMinorGamePoints(162, 0, 20, 30, true, 14, 0);
        assertPoints(g, 14 + 25 + 2, 3);
        // At status 1 the bid of 14 doubles to 28, and team 2 also takes team 1's 30 declared as
        // 3.
        g.calculateMinorGamePoints(0, 162, 30, 20, false, 14, 1);
        assertPoints(g, 0, 28 + 25 + 2 + 3);
    }

    @Test
    public void lostGameAndFaultGiveTheWholeHandToTheOtherSide() {
        Game g = new Game("Α", "Β", 301);
        // Team 1 losing outright at status 0 gives team 2 the bid of 10, the 16 and team 1's 20
        // declared as 2.
        g.lostGameCalculation(true, 20, 0, 0, 10);
        assertPoints(g, 0, 10 + 16 + 2);
        // Status 1 doubles the bid: 20 + 16 + 2 = 38.
        g.lostGameCalculation(true, 20, 0, 1, 10);
        assertPoints(g, 0, 38);
        // Status 2 quadruples 9 to 36, and team 1 takes team 2's 50 as 5.
        g.lostGameCalculation(false, 0, 50, 2, 9);
        assertPoints(g, 36 + 16 + 5, 0);
        // With true the hand goes to team 2: the bid of 11, the 16, and its own 30 declared as 3.
        g.faultByTeam(11, 0, 0, 30, true);
        assertPoints(g, 0, 11 + 16 + 3);
        // With false it goes to team 1, and status 1 doubles 11 to 22.
        g.faultByTeam(11, 1, 0, 0, false);
        assertPoints(g, 22 + 16, 0);
        // Status 2 quadruples 8 to 32, and team 1's 20 declared add 2.
        g.faultByTeam(8, 2, 20, 0, false);
        assertPoints(g, 32 + 16 + 2, 0);
    }

    @Test
    public void anapodoGivesTheOtherSideWhatItLacksOfTheLimit() {
        Game g = new Game("Α", "Β", 151);
        g.addMinorGame(10, true, "karo", 0);
        g.addMinorGameDetails(40, 120, 0, 0);
        // With 40 to 120 under a limit of 151, anapodo(true) gives team 2 151 − 120 = 31 and
        // anapodo(false) gives team 1 151 − 40 = 111.
        g.anapodo(true);
        assertPoints(g, 0, 31);
        g.anapodo(false);
        assertPoints(g, 111, 0);
    }

    @Test
    public void totalsRunAndDeletingTheLastHandRestoresThem() {
        Game g = new Game("Α", "Β", 151);
        g.addMinorGame(10, true, "karo", 0);
        g.addMinorGameDetails(20, 6, 0, 0);
        g.addMinorGame(9, false, "pika", 0);
        g.addMinorGameDetails(5, 21, 0, 0);
        // Totals accumulate: team 1 has 20 + 5 = 25, and team 2's total at index 1 is 6 + 21 = 27.
        assertEquals(25, g.get_Team1_Score());
        assertEquals(27, g.get_Team2_Cscore(1));

        // Undoing the second hand takes three steps: remove its details, remove its record and
        // lower the counter. The totals then return to 20 and 6.
        g.deleteLastMinorGameDetails();
        g.deleteLastMinorGame();
        g.currentMinorGameCounter--;
        assertEquals(20, g.get_Team1_Score());
        assertEquals(6, g.get_Team2_Score());
        // Removing the remaining hand's details alone already brings both totals to 0.
        g.deleteLastMinorGameDetails();
        assertEquals(0, g.get_Team1_Score());
        assertEquals(0, g.get_Team2_Score());
    }

    @Test
    public void reachingTheLimitExactlyFinishesTheGame() {
        Game g = new Game("Α", "Β", 151);
        g.addMinorGame(10, true, "karo", 0);
        // 150 is one short of 151 and leaves the game open; one more point makes exactly 151,
        // which finishes it.
        g.addMinorGameDetails(150, 12, 0, 0);
        assertFalse(g.isFinished());
        g.addMinorGame(8, false, "karo", 0);
        g.addMinorGameDetails(1, 0, 0, 0);
        assertTrue(g.isFinished());
    }

    @Test
    public void savedGameSurvivesTheRoundTripAndNoFileGivesNull() {
        Context c = RuntimeEnvironment.getApplication();
        // Before any save getObject gives null, so this relies on no saved file in the fresh test
        // environment.
        assertNull(Game.getObject(c));
        Game g = new Game("Α", "Β", 201);
        g.addMinorGame(11, false, "koupa", 2);
        g.addMinorGameDetails(0, 60, 0, 20);
        // saveObject reports true, and the copy read back keeps the names, limit, totals and each
        // hand's fields.
        assertTrue(Game.saveObject(g, c));

        Game back = Game.getObject(c);
        assertEquals("Β", back.get_Team2_Name());
        assertEquals(201, back.get_Game_Limit());
        assertEquals(60, back.get_Team2_Score());
        assertEquals("koupa", back.getTribal(0));
        assertEquals(2, back.getGameStatus(0));
        assertEquals(20, back.getTeam2Dec(0));
    }
}
