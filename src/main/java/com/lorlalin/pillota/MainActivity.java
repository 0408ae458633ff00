/*
 * Home screen that starts a new game, resumes a saved one or leaves the app. A saved game is
 * recognised by the file "last_game" in the app's private files directory, checked through
 * fileExistance, and resuming loads it with Game.getObject and passes it to ScoreSheet. Both ways
 * of leaving save whatever game TheGame holds and then show the launcher, so the app process stays
 * alive.
 */
package com.lorlalin.pillota;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.lorlalin.pillota.utils.Game;
import com.lorlalin.pillota.utils.TheGame;

import java.io.File;

public class MainActivity extends Activity {
    /**
     * Becomes true on the first back press and is cleared by a delayed task 2 seconds later.
     * onBackPressed reads it to spot a second press.
     */
    public Boolean doubleBackToExitPressedOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

    public void quitApp(View v){
        new AlertDialog.Builder(this)
            .setTitle("Εξοδος?")
            .setMessage("Ειστε σίγουρος ότι θέλετε να κάνετε έξοδο?")
            .setPositiveButton("Οχι", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            })
            .setNegativeButton("Ναι", new DialogInterface.OnClickListener() {
                @Override
                       public void onClick(DialogInterface dialog, int which) {
                    // The current game from TheGame, if there is one, is saved before going to the
                    // home screen, which means the app is not really closed.
                    Game g1= TheGame.getInstance();

                    Context c = getApplicationContext();
                    if(g1 != null) Game.saveObject(g1, c);
                    // An ACTION_MAIN intent with the HOME category opens the launcher. NEW_TASK is
                    // set because the launcher runs in a separate task.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            })
            .show();
    }

    public void startNewGame(View v){
        // A confirmation is asked only when a saved game file exists. Without one, the new-game
        // screen opens directly.
        if(fileExistance("last_game")){
            new AlertDialog.Builder(this)
                    .setTitle("Νεο Παιχνίδι?")
                    .setMessage("Το παρόν αποθηκευμένο παιχνίδι θα χαθεί. Είστε σίγουρος?")
                    .setPositiveButton("Οχι", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setNegativeButton("Ναι", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent startAct = new Intent(MainActivity.this, SetNewGameActivity.class);
                            startActivity(startAct);
                        }
                    })
                    .show();
        }
        else{
            Intent startAct = new Intent(this, SetNewGameActivity.class);
            startActivity(startAct);
        }
	    
	}
	
	public void continueGame(View v){
        if(fileExistance("last_game")){
            // The saved game is read from storage instead of TheGame, and ScoreSheet is opened
            // with the current status and with its buttons set for this entry point.
            Game g1 = Game.getObject(getApplicationContext());
            Intent i = new Intent(this,ScoreSheet.class);
            i.putExtra("Stat","0"); //1 for total status and 0 for current status
            i.putExtra("Class", g1);
            i.putExtra("Back","0"); //0 = back button goes to settings, 1 = back btn goes to add_minor_game
            i.putExtra("Main_btn","0"); //0 = main_btn goes to setNewGame Activity, 1 = main_btn goes to mainActivty
            i.putExtra("FromWhere","0"); //the activity that calls this activity
	    	startActivity(i);
        }
        else{
            new AlertDialog.Builder(this)
                    .setTitle("Αδύνατη Λειτουργία")
                    .setMessage("Δεν υπάρχει Αποθηκευμένο Παιχνίδι!")
                    .setPositiveButton("\u039f\u039a", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { }
                    })
                    .show();
        }
	}

    /**
     * getFileStreamPath resolves the name inside the app's private files directory, and the result
     * is true only if that file already exists.
     */
    public boolean fileExistance(String fname){
        File file = getBaseContext().getFileStreamPath(fname);
        return file.exists();
    }
	
	public void openSettings(View view){
	}

    @Override
    public void onBackPressed() {
        // A second back press within 2 seconds saves the current game, if any, and leaves. The toast and flag reset
        // below run only after the first press.
        if(doubleBackToExitPressedOnce){
            // The default back handling finishes this activity before the save and the jump to the
            // launcher.
            super.onBackPressed();
            Game g1= TheGame.getInstance();
            Context c = getApplicationContext();
            if(g1 != null) Game.saveObject(g1, c);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Context context = getApplicationContext();
        CharSequence text = "Πατήστε Ξανά για να κάνετε Έξοδο!";
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, text, duration);
        float px1 = ConvertTopx(33);
        float px2 = ConvertTopx(400);
        toast.setGravity(Gravity.TOP|Gravity.LEFT, (int)px1, (int)px2);
        toast.show();

        // The Handler is created on the UI thread, so the reset runs there 2000 ms later and a
        // press after that counts as a first press again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Same dp-to-pixel conversion as in AddMinorGame. For example, 33 dp at density 2.0 gives
     * 66.0.
     */
    public float ConvertTopx(int dp){
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

}
