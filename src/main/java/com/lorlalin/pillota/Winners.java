/*
 * Shows the final result of a finished Game that arrives in the "Class" intent extra. It shows
 * team names, total scores and summed declarations, and colours the higher side green and the
 * other red. From here the user can open ScoreSheet with the same Game, or go to MainActivity
 * after confirming. Key presses, including back, are swallowed.
 */
package com.lorlalin.pillota;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.lorlalin.pillota.utils.Game;

public class Winners extends Activity
{
    /**
     * Set in onCreate and passed on unchanged when the score sheet is opened.
     */
    Game g1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);
        // This must be the Game sent under "Class". If the extra is missing, the cast gives null
        // and the first getter call throws.
        g1 = (Game) getIntent().getSerializableExtra("Class");
        TextView Team1_Name = (TextView) findViewById(R.id.Team1_Name);
        Team1_Name.setText(g1.get_Team1_Name());
        TextView Team2_Name = (TextView) findViewById(R.id.Team2_Name);
        Team2_Name.setText(g1.get_Team2_Name());

        TextView Team1_Score = (TextView) findViewById(R.id.Team1_Score);
        Team1_Score.setText(Integer.toString(g1.get_Team1_Score()));

        TextView Team2_Score = (TextView) findViewById(R.id.Team2_Score);
        Team2_Score.setText(Integer.toString(g1.get_Team2_Score()));

        // Αλλαγη χρωματος στα σκορ ανάλογα με τη νίκη ή την ήττα
        if(g1.get_Team1_Score() > g1.get_Team2_Score())
        {
            Team1_Name.setTextColor(Color.parseColor("#94f500"));
            Team1_Score.setTextColor(Color.parseColor("#94f500"));
            Team2_Name.setTextColor(Color.parseColor("#ff3129"));
            Team2_Score.setTextColor(Color.parseColor("#ff3129"));
        }
        else
        {
            Team1_Name.setTextColor(Color.parseColor("#ff3129"));
            Team1_Score.setTextColor(Color.parseColor("#ff3129"));
            Team2_Name.setTextColor(Color.parseColor("#94f500"));
            Team2_Score.setTextColor(Color.parseColor("#94f500"));
        }

        // Υπολογισμος και εμφάνιση των δηλώσεων
        int Team1Decs = g1.getAllDeclarations(true);
        int Team2Decs = g1.getAllDeclarations(false);

        TextView Team1_decs = (TextView) findViewById(R.id.Team1_Decs);
        // Integer division by 10, so a sum of 170 shows as 17 and 175 also shows as 17.
        Team1_decs.setText(Integer.toString(Team1Decs/10));

        TextView Team2_decs = (TextView) findViewById(R.id.Team2_Decs);
        Team2_decs.setText(Integer.toString(Team2Decs/10));

        // The comparison uses the raw sums, not the divided values. When the sums are equal
        // neither branch runs and both views keep their layout colours.
        if(Team1Decs > Team2Decs) {
            Team1_decs.setTextColor(Color.parseColor("#94f500"));
            Team2_decs.setTextColor(Color.parseColor("#ff3129"));
        }
        else if(Team2Decs > Team1Decs)
        {
            Team1_decs.setTextColor(Color.parseColor("#ff3129"));
            Team2_decs.setTextColor(Color.parseColor("#94f500"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.winners, menu);
        return true;
    }

    public void ScoreSheet(View v)
    {
        // Μετάβαση στο σκόρ σιτ του παιχνιδιού
        Intent intent2 = new Intent(this,ScoreSheet.class);
        // The same Game instance is forwarded. Back, Main_btn and Stat are passed as strings, and
        // their meaning is up to ScoreSheet.
        intent2.putExtra("Class",g1);
        intent2.putExtra("Back","2");
        intent2.putExtra("Main_btn","1");
        intent2.putExtra("Stat","1");
        startActivity(intent2);
    }

    public void Main_Menu(View v)
    {
        // Μήνυμα επιβεβαίωσης επιστροφής στο κεντρικό
        new AlertDialog.Builder(this)
                .setTitle("Κεντρικο Μενου?")
                .setMessage("Ειστε σίγουρος ότι θέλετε να πάτε στο κεντρικο μενού?")
                .setPositiveButton("Οχι", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .setNegativeButton("Ναι", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts MainActivity on top of this screen. Winners itself is not
                        // finished here.
                        Intent i = new Intent(Winners.this, MainActivity.class);
                        startActivity(i);
                    }

                }).show();
    }

    // Καταργουμε το κουμπι back
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event)
    {
        // Returns false for every key without calling super. Activity's default key handling,
        // including back, never starts from this screen.
        return false;
    }

}
