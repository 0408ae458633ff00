/*
 * Collects two team names and a point limit, builds a new Game from them, and starts AddMinorGame
 * with that Game attached. The back button asks for confirmation before closing the screen.
 */
package com.lorlalin.pillota;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorlalin.pillota.utils.Game;

public class SetNewGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_game);
        // The spinner's choices come from the limits_array resource; createNewGame later reads the
        // selected entry as an integer.
        Spinner spinner = (Spinner) findViewById(R.id.spinner_limit);
// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.limits_array, android.R.layout.simple_spinner_item);
// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner
        spinner.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.set_new_game, menu);
        return true;
    }

    /**
     * Shows a confirmation dialog. The positive button is labelled no and only dismisses the
     * dialog. Only the negative button, labelled yes, finishes this activity.
     */
    public void backToMain(View v)
    {
        new AlertDialog.Builder(this)
                .setTitle("Επιστροφή?")
                .setMessage("Ειστε σίγουρος ότι θέλετε να επιστρέψετε πίσω?")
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
                    public void onClick(DialogInterface dialog, int which)
                    {
                        SetNewGameActivity.this.finish();
                    }

                }).show();

    }

    public void createNewGame(View v)
    {

        // Ανοιγμα του πρωτου παιχνιδιου
        Intent intent = new Intent(this,AddMinorGame.class);

        // Λήψη τιμών απο διαφορετικα κουτιά
        EditText editText = (EditText) findViewById(R.id.Team1_Name_Text);
        // The text is used as typed. Only a zero-length field counts as empty, so a name of spaces
        // is kept.
        String message = editText.getText().toString();

        // Ελεγχος για το αν το πεδίο ειναι κενο
        if (message.length()==0)
        {
            // An empty field falls back to a default name, so the Game never holds an empty team
            // name.
            message="Ομάδα 1";
        }
        String team1_name = message;

        // Λήψη 2ου ονόματος ομαδας
        EditText editText2 = (EditText) findViewById(R.id.Team2_Name_Text);
        message = editText2.getText().toString();

        // Ελεγχος για το αν το πεδίο ειναι κενο
        if(message.length()==0)
        {
            message="Ομάδα 2";
        }
        String team2_name = message;

        // Λήψη του ορίου του αγώνα
        Spinner spinner = (Spinner) findViewById(R.id.spinner_limit);
        // Every entry of limits_array must be a plain integer, or parseInt throws
        // NumberFormatException and no Game is created.
        int spinner_limit = Integer.parseInt(spinner.getSelectedItem().toString());

        // The new Game starts with both totals at 0 and its minor-game counter at 0.
        Game g1 = new Game(team1_name,team2_name,spinner_limit);

        // Μετάβαση στον επόμενο κλάση
        intent.putExtra("Class",g1);
        // FromWhere is sent as the string "0", not as an int.
        intent.putExtra("FromWhere","0");
        startActivity(intent);
    }

}
