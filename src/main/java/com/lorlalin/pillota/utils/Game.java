/*
 * Keeps the whole state of one match: team names, point limit, running totals and per-minor-game
 * history in parallel lists. A minor game is recorded in two steps. addMinorGame appends its
 * declaration, side, tribal string and status and advances currentMinorGameCounter. One of the
 * calculation methods fills lastGameTeam1/lastGameTeam2, and addMinorGameDetails then appends
 * those points as cumulative totals. The object is Serializable, so it moves between activities as
 * an intent extra and can be stored to and read from the "last_game" file in the app's files
 * directory.
 */
package com.lorlalin.pillota.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Game implements Serializable {

    String Team1_Name;
    String Team2_Name;
    int Game_Limit;
    // Counter για τον τρέχοντα μικρό αγώνα
    public int currentMinorGameCounter;

    // Συνολικά σκορ
    int Team1_Score;
    int Team2_Score;

    // Temp vars για τα αποτελέσματα του τρέχοντα αγώνα
    public int lastGameTeam1;
    public int lastGameTeam2;

    // Τελευταίο σύνολο δηλώσεων και η κατάσταση του
    public int lastDec = 0;
    public int lastStatus = 0;

    public String lastTribal = "";

    public Boolean lastWhich;

    // Λιστες με δη΄λωσεις, σκορ, καταστάσεις και ομάδα
    List<Integer> Team1_Dec = new ArrayList<Integer>();
    List<Integer> Team2_Dec = new ArrayList<Integer>();
    List<Integer> Team1_CScore = new ArrayList<Integer>();
    List<Integer> Team2_CScore = new ArrayList<Integer>();

    // Λίστες με τα στοιχεία κάθε μικρού αγώνα
    List<Integer> GameStatus = new ArrayList<Integer>();
    List<Integer> GameDec = new ArrayList<Integer>();
    List<String> Tribals = new ArrayList<String>();
    List<Boolean> OnTeam1 = new ArrayList<Boolean>();

    public Game(String t1, String t2, int l)
    {
        this.set_Team1_Name(t1);
        this.set_Team2_Name(t2);
        this.set_Limit(l);
        this.set_Team1_Score(0);
        this.set_Team2_Score(0);
        currentMinorGameCounter = 0;
    }

    public Game getInstance()
    {
        return this;
    }

    public void set_Team1_Name(String n1)
    {
        this.Team1_Name=n1;
    }

    public void set_Team2_Name(String n2)
    {
        this.Team2_Name=n2;
    }

    public void set_Limit(int l){this.Game_Limit=l;}

    public String get_Team1_Name() {
        return Team1_Name;
    }

    public String get_Team2_Name() {
        return Team2_Name;
    }

    public int get_Game_Limit() {
        return Game_Limit;
    }

    public int get_Team1_Score() {
        return Team1_Score;
    }

    public int get_Team2_Score() {
        return Team2_Score;
    }

    public int get_Team1_Cscore(int i) { return Team1_CScore.get(i);}

    public int get_Team2_Cscore(int i) { return Team2_CScore.get(i);}

    public void set_Team1_Score(int current1) {
        Team1_Score=current1;
    }

    public void set_Team2_Score(int current2) {Team2_Score=current2;}

    public String getTribal(int i)
    {
        return Tribals.get(i);
    }

    public int getGameDec(int i)
    {
        return GameDec.get(i);
    }

    public Boolean getWhichTeam(int i)
    {
        return OnTeam1.get(i);
    }

    public int getGameStatus(int i)
    {
        return GameStatus.get(i);
    }

    public int getTeam1Dec(int i)
    {
        return Team1_Dec.get(i);
    }

    public int getTeam2Dec(int i)
    {
        return Team2_Dec.get(i);
    }

    // Καταχώρηση τελευταίου αγώνα στις απαραίτητες λίστες
    public void addMinorGame(int GD, Boolean T1, String tribal, int status)
    {
        GameDec.add(GD);
        OnTeam1.add(T1);
        Tribals.add(tribal);
        GameStatus.add(status);
        currentMinorGameCounter++;
    }

    /**
     * Adds the new points to the current totals. For example, totals of 40 and 25 plus 12 and 0
     * append 52 and 25 to the CScore lists and make them the new totals, so each CScore entry
     * always equals the total at that point.
     */
    public void addMinorGameDetails(int T1Score, int T2Score, int T1Dec, int T2Dec)
    {
        // Two temporary variables
        int temp1;int temp2;

        // Current Game Score
        temp1 = this.get_Team1_Score();
        temp2 = this.get_Team2_Score();

        // Add Last Score
        Team1_CScore.add(T1Score + temp1);
        Team2_CScore.add(T2Score + temp2);

        // Add Last Declarations
        Team1_Dec.add(T1Dec);
        Team2_Dec.add(T2Dec);

        // Sum up the two temps
        set_Team1_Score(temp1 + T1Score);
        set_Team2_Score(temp2 + T2Score);
    }

    /**
     * Gives the whole minor game to the side that did not declare. With Team1 true, GameDec 10,
     * GameStatus 1 (multiplier 2), t1Dec 20 and t2Dec 0, team 2 gets 10*2+16+2+0 = 38 and team 1
     * gets 0. Any status other than 1 or 2 keeps multiplier 1.
     */
    public void lostGameCalculation(Boolean Team1, int t1Dec, int t2Dec, int GameStatus, int GameDec)
    {
        int multiplier = 1;

        if(GameStatus == 0)
            multiplier = 1;
        else if(GameStatus == 1)
            multiplier = 2;
        else if(GameStatus == 2)
            multiplier = 4;

        int thisGameTeam1,thisGameTeam2;
        if(Team1)
        {
            thisGameTeam1 = 0;
            thisGameTeam2 = GameDec * multiplier + 16 + t1Dec/10 + t2Dec/10;
        }
        else
        {
            thisGameTeam1 = GameDec * multiplier + 16 + t1Dec/10 + t2Dec/10;
            thisGameTeam2 = 0;
        }
        lastGameTeam1 = thisGameTeam1;
        lastGameTeam2 = thisGameTeam2;
    }

    /**
     * Splits a played minor game into points, with Team1 telling which side declared. Team1 true
     * with t1Points 97 and t2Points 63 and GameDec 12 at status 0 gives team 1 12 + 10 + t1Dec/10
     * and team 2 6 + t2Dec/10.
     */
    public void calculateMinorGamePoints(int t1Points, int t2Points, int t1Dec, int t2Dec, Boolean Team1, int GameDec, int GameStatus)
    {
        int status;
        int thisGameTeam1;
        int thisGameTeam2;
        int t1Counter;
        int t2Counter;

        // Στρογγυλοποίηση των πόντων στη δεκάδα
        if(t1Points > t2Points)
        {
            // Only the lower score is rounded: a last digit of 7 to 9 rounds up, anything else
            // rounds down. The other side gets the rest of 160. For example, 63 becomes 60 and the
            // other side gets 100, while 67 becomes 70 and the other side gets 90.
            if((t2Points % 10)>=7)
                t2Counter = (t2Points  + 10 - (t2Points % 10));
            else
                t2Counter = (t2Points  - (t2Points % 10));
            t1Counter = 160 - t2Counter;
        }
        else
        {
            if((t1Points % 10)>=7)
                t1Counter = (t1Points  + 10 -(t1Points % 10));
            else
                t1Counter = (t1Points  -(t1Points % 10));
            t2Counter = 160 - t1Counter;
        }

        status = 0;
        // GD is the declaration scaled by ten so it can be compared with raw card points. GameDec
        // 12 means the declaring side needs 120.
        int GD = GameDec * 10;
        int GD1 = GameDec;

        // status becomes 1 for both GameStatus 1 and 2, and only GD1 tells them apart (double and
        // quadruple). Any other GameStatus counts as a normal game.
        if(GameStatus == 0){ //Normal game
            status = 0;
            GD1 = GameDec;
        }
        else if(GameStatus == 1) { //Anero 1
            status=1;
            GD1 = GameDec*2;
        }
        else if(GameStatus == 2) { //Anero 2
            status=1;
            GD1 = GameDec*4;
        }

        if (Team1) {//Prassinos
            // The opponent took no points. At status 0 each side keeps its own declarations.
            // Otherwise the declarer also takes the opponent's declarations and the opponent gets
            // 0.
            if (t2Points == 0) { //patima
                if (status==0){
                    thisGameTeam1 = GD1 + 25 + t1Dec / 10;
                    thisGameTeam2 = t2Dec / 10;
                }
                else {
                    thisGameTeam1 = GD1 + 25 + t1Dec / 10 + t2Dec / 10;
                    thisGameTeam2 = 0;
                }
            } else if (t1Points < GD && (t1Points + t1Dec) < GD) { //Kokkino petyximeno
                thisGameTeam1 = 0;
                thisGameTeam2 = GD1 + 16 + t1Dec / 10 + t2Dec / 10; // himios
            } else { //Kokkino nikimeno
                // At status 0 both sides score their rounded points. With any other status the
                // declarer takes a fixed 16 plus all declarations, and the opponent gets 0.
                if (status == 0) {
                    thisGameTeam1 = t1Dec / 10 + GD1 + t1Counter / 10;
                    thisGameTeam2 = t2Counter / 10 + t2Dec / 10;
                } else {
                    thisGameTeam1 = t1Dec / 10 + GD1 + 16 + t2Dec / 10; // himios
                    thisGameTeam2 = 0;
                }
            }
        } else { //Maurinos
            if (t1Points == 0) { //patima
                if (status==0){
                    thisGameTeam2 = GD1 + 25 + t2Dec / 10;
                    thisGameTeam1 = t1Dec / 10;
                }
                else {
                    thisGameTeam2 = GD1 + 25 + t2Dec / 10 + t1Dec / 10;
                    thisGameTeam1 = 0;
                }
            } else if (t2Points < GD && (t2Points + t2Dec) < GD) { //Kokkino petyximeno
                thisGameTeam1 = GD1 + 16 + t1Dec/10 + t2Dec/10; // himios
                thisGameTeam2 = 0;
            } else { //Kokkino nikimeno
                if (status == 0) {
                    thisGameTeam2 = t2Dec / 10 + GD1 + t2Counter / 10;
                    thisGameTeam1 = t1Counter / 10 + t1Dec/10;
                } else {
                    thisGameTeam2 = t1Dec / 10 + GD1 + 16 + t2Dec / 10; // himios
                    thisGameTeam1 = 0;
                }
            }
        }
        lastGameTeam1 = thisGameTeam1;
        lastGameTeam2 = thisGameTeam2;
    }

    /**
     * Removes the last entry of the four lists filled by addMinorGame. currentMinorGameCounter is
     * left unchanged.
     */
    public void deleteLastMinorGame()
    {
        GameDec.remove(GameDec.size()-1);
        OnTeam1.remove(OnTeam1.size()-1);
        Tribals.remove(Tribals.size()-1);
        GameStatus.remove(GameStatus.size()-1);
    }

    /**
     * Removes index currentMinorGameCounter-1 from the four score lists, so it expects the counter
     * to still count the game being removed. It then puts the totals back to the previous
     * cumulative entry, or to 0 and 0 when that was the only game.
     */
    public void deleteLastMinorGameDetails()
    {
        Team1_Dec.remove(currentMinorGameCounter-1);
        Team2_Dec.remove(currentMinorGameCounter-1);
        Team1_CScore.remove(currentMinorGameCounter-1);
        Team2_CScore.remove(currentMinorGameCounter-1);

        // Βάζω το σκορ στο τελευταίο αποθηκευμένο
        if(currentMinorGameCounter>1)
        {
            set_Team1_Score(get_Team1_Cscore(currentMinorGameCounter-2));
            set_Team2_Score(get_Team2_Cscore(currentMinorGameCounter-2));
        }
        else
        {
            set_Team1_Score(0);
            set_Team2_Score(0);
        }
    }

    // Υπολογισμός όλων των δηλώσεων για σύνολο ομάδας
    public int getAllDeclarations(Boolean Which)
    {
        int sum = 0;
        if(Which==true)
        {
            for(int i =0;i<Team1_Dec.size();i++) {
                sum = sum + Team1_Dec.get(i);
            }
            return sum;
        }
        else
        {
            for(int i =0;i<Team2_Dec.size();i++) {
                sum = sum + Team2_Dec.get(i);
            }
            return sum;
        }
    }

    /**
     * Uses the same formula as lostGameCalculation, so the side named by which gets 0 and the
     * other side gets the scaled declaration plus 16 and both teams' declarations divided by 10.
     */
    public void faultByTeam(int GameDec, int GameStatus, int T1Dec, int T2Dec, Boolean which)
    {
        int multiplier = 1;
        if(GameStatus == 0)
            multiplier = 1;
        else if(GameStatus == 1)
            multiplier = 2;
        else if(GameStatus == 2)
            multiplier = 4;

        int thisGameTeam1,thisGameTeam2;
        if(which)
        {
            thisGameTeam1 = 0;
            thisGameTeam2 = GameDec *  multiplier + 16 + T1Dec/10 + T2Dec/10;
        }
        else
        {
            thisGameTeam1 = GameDec *  multiplier + 16 + T1Dec/10 + T2Dec/10;
            thisGameTeam2 = 0;
        }

        lastGameTeam1 = thisGameTeam1;
        lastGameTeam2 = thisGameTeam2;
    }

    /**
     * Gives the other side exactly the points it is short of the limit. With which true, a limit
     * of 151 and a team 2 total of 120, team 2 gets 31 and team 1 gets 0.
     */
    public void anapodo(Boolean which)
    {
        int thisGameTeam1,thisGameTeam2;
        if(which)
        {
            thisGameTeam1 = 0;
            thisGameTeam2 = Game_Limit-get_Team2_Score();
        }
        else
        {
            thisGameTeam1 = Game_Limit-get_Team1_Score();
            thisGameTeam2 = 0;
        }
        lastGameTeam1 = thisGameTeam1;
        lastGameTeam2 = thisGameTeam2;
    }

    /**
     * Overwrites the "last_game" file. Any exception while writing makes it return false and
     * delete the possibly partial file. Errors while closing are ignored.
     */
    public static boolean saveObject(Game obj, Context c) {
        File suspend_f = new File(c.getFilesDir(), "last_game");

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        boolean keep = true;
        try {
            fos = new FileOutputStream(suspend_f);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);

        } catch (Exception e) {
            keep = false;
        } finally {
            try {
                if (oos != null)
                    oos.close();
                if (fos != null)
                    fos.close();
                if (keep == false)
                    suspend_f.delete();
            } catch (Exception e) {
            }
        }
        return keep;
    }

    /**
     * Returns null when the file is missing, cannot be read, or does not hold a Game, because
     * every exception is caught.
     */
    public static Game getObject(Context c)
    {
        File suspend_f = new File(c.getFilesDir(), "last_game");

        FileInputStream fis = null;
        ObjectInputStream is = null;
        Game game = null;
        try {
            fis = new FileInputStream(suspend_f);
            is = new ObjectInputStream(fis);
            game = (Game) is.readObject();
        } catch (Exception e)
        {
            e.getMessage();
        } finally {
            try
            {
                if (fis != null)
                    fis.close();
                if (is != null)
                    is.close();
            } catch (Exception e) {
            }
        }
        return game;
    }

    /**
     * Compares the latest cumulative totals with the limit, so reaching the limit exactly already
     * ends the match. The CScore lists must hold at least currentMinorGameCounter entries, which
     * means addMinorGameDetails has to follow each addMinorGame.
     */
    public boolean isFinished()
    {
        if(get_Team1_Cscore(currentMinorGameCounter-1) >= get_Game_Limit()|| get_Team2_Cscore(currentMinorGameCounter-1) >= get_Game_Limit() )
            return true;
        else
            return false;
    }
}
