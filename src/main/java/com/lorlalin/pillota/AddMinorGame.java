/*
 * Lets the user enter one hand of a running game. It shows the team names, scores and limit of the
 * Game received as the "Class" extra, then collects a team, an amount from the spinner, a suit and
 * an optional status through click handlers wired from the layout. The choices live in
 * onTeam1/onTeam1_int, gameDec, tribal and GameStatus until playButton_Click checks them, passes
 * them to Game.addMinorGame, stores them as the last hand and opens AddMinorGameDetails. The suit
 * and status handlers read image tags to know what is switched on, so each image and its tag must
 * always change together.
 */
package com.lorlalin.pillota;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlalin.pillota.utils.Game;
import com.lorlalin.pillota.utils.TheGame;

public class AddMinorGame extends Activity{
    /**
     * The game being scored. It is read from the intent in onCreate, changed by addMinorGame and
     * set_Limit, and passed on as the "Class" extra to the next screen.
     */
    Game g1;

    /**
     * Stays null until a team is chosen, so playButton_Click checks onTeam1_int (0 = none, 1 =
     * first team, 2 = second team) rather than this Boolean.
     */
    Boolean onTeam1;
    /**
     * Written only by the spinner listener, which parses the selected spinner text as an int.
     */
    int gameDec;
    /**
     * An empty string means no suit is selected, and playButton_Click refuses to continue in that
     * case.
     */
    String tribal = "";
    int onTeam1_int=0;
    /**
     * 0 = neither, 1 = kleisto, 2 = anoixto. It is changed by the two status click handlers and
     * restored from lastStatus in onCreate when the hand is reopened.
     */
    int GameStatus=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_minor_game);
		Intent intent = getIntent();

        // The Game comes in serialized under "Class", and every later handler works on this
        // instance.
        g1=(Game)intent.getSerializableExtra("Class");

        // Also stored in the static TheGame.g1, which lives beyond this activity.
        TheGame.g1 = g1;

        // FromWhere arrives as a string. A missing or non-numeric extra makes parseInt throw, and
        // only the value 1 triggers the prefill below.
        int FromWhere = Integer.parseInt(intent.getStringExtra("FromWhere"));

        TextView team1_name = (TextView) findViewById(R.id.Team1_name);
        team1_name.setText(g1.get_Team1_Name());

        TextView team2_name = (TextView) findViewById(R.id.Team2_name);
        team2_name.setText(g1.get_Team2_Name());

        TextView Limit = (TextView) findViewById(R.id.Game_limit);
        String Prefered_Limit = Integer.toString(g1.get_Game_Limit());
        Limit.setText(Prefered_Limit);

        Button team1_btn = (Button) findViewById(R.id.Team1_btn);
        team1_btn.setText(g1.get_Team1_Name());

        Button team2_btn = (Button) findViewById(R.id.Team2_btn);
        team2_btn.setText(g1.get_Team2_Name());

        TextView team1Score = (TextView) findViewById(R.id.Team1_score);
        team1Score.setText(Integer.toString(g1.get_Team1_Score()));

        TextView team2Score = (TextView) findViewById(R.id.Team2_score);
        team2Score.setText(Integer.toString(g1.get_Team2_Score()));

        Spinner spinner = (Spinner) findViewById(R.id.spinner_dce);
// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.dce_array, android.R.layout.simple_spinner_item);
// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        // gameDec is filled only by this listener, and the chosen amount is echoed into the dce
        // text view, whose background shows the status.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                String dce = spinner.getSelectedItem().toString();
                // Each entry of dce_array must be plain integer text, or this throws
                // NumberFormatException.
                gameDec = Integer.parseInt(dce);

                TextView dce_textview = (TextView) findViewById(R.id.dce);
                dce_textview.setText(dce);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }

        });

        // Preselect the team, amount, suit and status of the last hand so a similar hand can be
        // entered quickly. The suit and status images also get the tags the click handlers
        // compare against.
        if (FromWhere == 1) {
            // Only the chosen team's button is highlighted. The other keeps its layout style until
            // a team button is tapped.
            if (g1.lastWhich) {
                onTeam1 = true;
                onTeam1_int = 1;
                Button team1 = (Button) findViewById(R.id.Team1_btn);
                team1.setBackgroundResource(R.drawable.buttonshape);

                team1.setTextColor(Color.parseColor("#ffffff"));
            } else {
                onTeam1 = false;
                onTeam1_int = 2;
                Button team2 = (Button) findViewById(R.id.Team2_btn);
                team2.setBackgroundResource(R.drawable.buttonshape);

                team2.setTextColor(Color.parseColor("#ffffff"));
            }

            Spinner spinner_t = (Spinner) findViewById(R.id.spinner_dce);
            // Selects the entry whose text equals lastDec. If none matches, the selection stays as
            // it was, and if several match, the last one wins. The spinner listener then updates
            // gameDec.
            for (int position = 0; position < adapter.getCount(); position++) {
                if (spinner_t.getItemAtPosition(position).equals(String.valueOf(g1.lastDec))) {
                    spinner_t.setSelection(position);
                }
            }

            ImageView karo_t = (ImageView) findViewById(R.id.karo_img);
            ImageView spathi_t = (ImageView) findViewById(R.id.spathi_img);
            ImageView pika_t = (ImageView) findViewById(R.id.pika_img);
            ImageView koupa_t = (ImageView) findViewById(R.id.koupa_img);
            // The suit image is highlighted and tagged, so the first click on that suit deselects it.
            if (g1.lastTribal.equals("karo")) {
                tribal = "karo";
                karo_t.setImageResource(R.drawable.karo_red);
                karo_t.setTag("karo_red");
            } else if (g1.lastTribal.equals("koupa")) {
                tribal = "koupa";
                koupa_t.setImageResource(R.drawable.koupa_red);
                koupa_t.setTag("koupa_red");
            } else if (g1.lastTribal.equals("spathi")) {
                tribal = "spathi";
                spathi_t.setImageResource(R.drawable.spathi_black);
                spathi_t.setTag("spathi_black");
            } else if (g1.lastTribal.equals("pika")) {
                tribal = "pika";
                pika_t.setImageResource(R.drawable.pika_black);
                pika_t.setTag("pika_black");
            }

            ImageView kleisto_img = (ImageView) findViewById(R.id.kleisto_img);
            TextView Game_dce = (TextView) findViewById(R.id.dce);
            ImageView anoixto_img = (ImageView) findViewById(R.id.kleisto_anoixto_img);
            // GameStatus is restored even when it is 0. Only statuses 1 and 2 change an image, and
            // they also set the tag the status handlers test.
            GameStatus = g1.lastStatus;
            if (g1.lastStatus == 1) {
                kleisto_img.setImageResource(R.drawable.kleisto2);
                kleisto_img.setTag("kleisto_yes");
                Game_dce.setBackgroundResource(R.drawable.kleisto2_small);
            } else if (g1.lastStatus == 2) {
                anoixto_img.setImageResource(R.drawable.anoixto2);
                Game_dce.setBackgroundResource(R.drawable.anoixto2_small);
                anoixto_img.setTag("anoixto_yes");
            }
        }
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.xml.settings_menu_simple, menu);
	    return true;
	}

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Change_Limit opens the limit dialog, and every other item goes to the framework.
        switch (item.getItemId()) {
            case R.id.Change_Limit:
                changeLimit();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public void changeLimit () {
        // Get the Dialog Builder
        View update_layout = getLayoutInflater().inflate(R.xml.change_limit_spinner, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Specifiy the Dialog Title
        builder.setTitle("Αλλαγή Ορίου Παιχνιδιού");

        Spinner spinner = (Spinner) update_layout.findViewById(R.id.spinner_limit_change);
        // Create an ArrayAdapter using the string array and a default spinner layout

        String[] items = new String[]{"151", "201", "251", "301", "351", "401", "451" , "501"};
        // Only limits above the higher score are offered. For example, with scores 180 and 220,
        // max is 220, so 251 through 501 remain (six entries). On a tie, either score serves as
        // max.
        int Team1Score = g1.get_Team1_Score();
        int Team2Score = g1.get_Team2_Score();
        int max;
        if (Team1Score > Team2Score){
            max = Team1Score;
        }
        else{
            max = Team2Score;
        }
        // The first pass counts the matches so that the second pass can fill an exactly sized
        // array. If max is 501 or more, the array is empty and the spinner has nothing to select.
        int count =0;
        for (int i=0 ; i < items.length ; i++){
            int num = Integer.parseInt(items[i]);
            if (num>max){
                count++;
            }
        }
        String[] items2 = new String[count];
        int c = 0;
        for (int i=0 ; i < items.length ; i++){
            int num = Integer.parseInt(items[i]);
            if (num>max){
                items2[c] = String.valueOf(num);
                c++;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        builder.setView(update_layout);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int w) {
                        // The spinner text is always one of the numeric strings from items2, so
                        // parseInt succeeds for any selected entry.
                        int limit = Integer.parseInt(spinner.getSelectedItem().toString());
                        g1.set_Limit(limit);
                        //restart the activity to show the new limit
                        finish();
                        startActivity(getIntent());

                    }
                });
        // Create and show the Alert Dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Highlights the first team's button and resets the second, so exactly one team shows as
     * chosen.
     */
    public void team1_choose_btn(View view){
        onTeam1 = true;
        onTeam1_int = 1;
        Button team1 =(Button) findViewById(R.id.Team1_btn);
        team1.setBackgroundResource(R.drawable.buttonshape);

        team1.setTextColor(Color.parseColor("#ffffff"));

        Button team2 =(Button) findViewById(R.id.Team2_btn);
        team2.setBackgroundResource(R.drawable.buttonshape2);

        team2.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Mirror of team1_choose_btn: it marks the second team (onTeam1_int 2) and resets the first
     * button's style.
     */
    public void team2_choose_btn(View view){
        onTeam1 = false;
        onTeam1_int = 2;
        Button team1 =(Button) findViewById(R.id.Team1_btn);
        team1.setBackgroundResource(R.drawable.buttonshape2);

        team1.setTextColor(Color.parseColor("#000000"));

        Button team2 =(Button) findViewById(R.id.Team2_btn);
        team2.setBackgroundResource(R.drawable.buttonshape);

        team2.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Toggles the status "kleisto". Turning it on also switches "anoixto" off, so at most one
     * status is active and GameStatus holds 0, 1 or 2.
     */
    public void kleisto_Click(View view){
        ImageView kleisto_img = (ImageView)findViewById(R.id.kleisto_img);
        TextView Game_dce = (TextView) findViewById(R.id.dce);
        // The tag is compared by reference. This matches because both setTag and this check use
        // the same string literal, which Java interns.
        if (kleisto_img.getTag() == "kleisto_yes"){
            kleisto_img.setImageResource(R.drawable.kleisto);
            kleisto_img.setTag("kleisto_no");
            // Resource id 0 removes the background, so the amount shows no status marker.
            Game_dce.setBackgroundResource(0);
            GameStatus = 0;
        }
        else{
            kleisto_img.setImageResource(R.drawable.kleisto2);
            kleisto_img.setTag("kleisto_yes");
            Game_dce.setBackgroundResource(R.drawable.kleisto2_small);
            ImageView anoixto_img = (ImageView)findViewById(R.id.kleisto_anoixto_img);
            anoixto_img.setImageResource(R.drawable.anoixto);
            anoixto_img.setTag("anoixto_no");
            GameStatus = 1;
        }
    }

    /**
     * Same toggle as kleisto_Click for "anoixto": turning it on sets GameStatus to 2 and switches
     * kleisto off.
     */
    public void kleisto_anoixto_Click(View view){
        ImageView anoixto_img = (ImageView)findViewById(R.id.kleisto_anoixto_img);
        TextView Game_dce = (TextView) findViewById(R.id.dce);
        if (anoixto_img.getTag() == "anoixto_yes"){
            anoixto_img.setImageResource(R.drawable.anoixto);
            anoixto_img.setTag("anoixto_no");
            Game_dce.setBackgroundResource(0);
            GameStatus = 0;
        }
        else{
            anoixto_img.setImageResource(R.drawable.anoixto2);
            Game_dce.setBackgroundResource(R.drawable.anoixto2_small);
            anoixto_img.setTag("anoixto_yes");
            ImageView kleisto_img = (ImageView)findViewById(R.id.kleisto_img);
            kleisto_img.setImageResource(R.drawable.kleisto);
            kleisto_img.setTag("kleisto_no");
            GameStatus = 2;
        }
    }

    /**
     * tribal is set before the check and cleared again on deselect. For example, with karo red, a
     * tap leaves karo grey and tribal empty, while with pika selected, a tap makes karo red, greys
     * the other three and sets tribal to "karo".
     */
    public void karo_img_Click(View view){
        tribal = "karo";
        ImageView karo_img = (ImageView)findViewById(R.id.karo_img);
        if (karo_img.getTag() == "karo_red"){
            karo_img.setImageResource(R.drawable.karo_grey);
            karo_img.setTag("karo_grey");
            tribal = "";
        }
        else{
            karo_img.setImageResource(R.drawable.karo_red);
            karo_img.setTag("karo_red");
            ImageView pika_img = (ImageView)findViewById(R.id.pika_img);
            pika_img.setImageResource(R.drawable.pika_grey);
            pika_img.setTag("pika_grey");
            ImageView spathi_img = (ImageView)findViewById(R.id.spathi_img);
            spathi_img.setImageResource(R.drawable.spathi_grey);
            spathi_img.setTag("spathi_grey");
            ImageView koupa_img = (ImageView)findViewById(R.id.koupa_img);
            koupa_img.setImageResource(R.drawable.koupa_grey);
            koupa_img.setTag("koupa_grey");
        }
    }

    /**
     * Same toggle as karo_img_Click for koupa: it is highlighted with a red image and tag, and the
     * other three suits are greyed.
     */
    public void koupa_img_Click(View view){
        tribal = "koupa";
        ImageView koupa_img = (ImageView)findViewById(R.id.koupa_img);
        if (koupa_img.getTag() == "koupa_red"){
            koupa_img.setImageResource(R.drawable.koupa_grey);
            koupa_img.setTag("koupa_grey");
            tribal = "";
        }
        else{
            koupa_img.setImageResource(R.drawable.koupa_red);
            koupa_img.setTag("koupa_red");
            ImageView pika_img = (ImageView)findViewById(R.id.pika_img);
            pika_img.setImageResource(R.drawable.pika_grey);
            pika_img.setTag("pika_grey");
            ImageView spathi_img = (ImageView)findViewById(R.id.spathi_img);
            spathi_img.setImageResource(R.drawable.spathi_grey);
            spathi_img.setTag("spathi_grey");
            ImageView karo_img = (ImageView)findViewById(R.id.karo_img);
            karo_img.setImageResource(R.drawable.karo_grey);
            karo_img.setTag("karo_grey");
        }
    }

    /**
     * Same toggle for spathi, except that the highlighted image and tag are spathi_black rather
     * than red.
     */
    public void spathi_img_Click(View view){
        tribal = "spathi";
        ImageView spathi_img = (ImageView)findViewById(R.id.spathi_img);
        if (spathi_img.getTag() == "spathi_black"){
            spathi_img.setImageResource(R.drawable.spathi_grey);
            spathi_img.setTag("spathi_grey");
            tribal = "";
        }
        else{
            spathi_img.setImageResource(R.drawable.spathi_black);
            spathi_img.setTag("spathi_black");
            ImageView pika_img = (ImageView)findViewById(R.id.pika_img);
            pika_img.setImageResource(R.drawable.pika_grey);
            pika_img.setTag("pika_grey");
            ImageView koupa_img = (ImageView)findViewById(R.id.koupa_img);
            koupa_img.setImageResource(R.drawable.koupa_grey);
            koupa_img.setTag("koupa_grey");
            ImageView karo_img = (ImageView)findViewById(R.id.karo_img);
            karo_img.setImageResource(R.drawable.karo_grey);
            karo_img.setTag("karo_grey");
        }
    }

    /**
     * Same toggle for pika, also highlighted with the black image and tag.
     */
    public void pika_img_Click(View view){
        tribal = "pika";
        ImageView pika_img = (ImageView)findViewById(R.id.pika_img);
        if (pika_img.getTag() == "pika_black"){
            pika_img.setImageResource(R.drawable.pika_grey);
            pika_img.setTag("pika_grey");
            tribal = "";
        }
        else{
            pika_img.setImageResource(R.drawable.pika_black);
            pika_img.setTag("pika_black");
            ImageView spathi_img = (ImageView)findViewById(R.id.spathi_img);
            spathi_img.setImageResource(R.drawable.spathi_grey);
            spathi_img.setTag("spathi_grey");
            ImageView koupa_img = (ImageView)findViewById(R.id.koupa_img);
            koupa_img.setImageResource(R.drawable.koupa_grey);
            koupa_img.setTag("koupa_grey");
            ImageView karo_img = (ImageView)findViewById(R.id.karo_img);
            karo_img.setImageResource(R.drawable.karo_grey);
            karo_img.setTag("karo_grey");
        }
    }

    public void playButton_Click(View view){
        boolean proceed = true;
        Context context = getApplicationContext();
        // The team is validated before the suit, so one press shows at most one toast. gameDec and
        // GameStatus are not checked.
        if (onTeam1_int == 0){
            proceed = false;
            CharSequence text = "Δεν επιλέξατε ομάδα!";
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, text, duration);
            // The toast is placed 80 dp from the left and 400 dp from the top. On a screen with
            // density 2.0, that is 160 and 800 pixels.
            float px1 = ConvertTopx(80);
            float px2 = ConvertTopx(400);
            toast.setGravity(Gravity.TOP|Gravity.LEFT, (int)px1, (int)px2);
            toast.show();
        }
        else if (tribal.length() == 0){
            proceed = false;
            CharSequence text = "Δεν επιλέξατε φυλή!";
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, text, duration);
            float px3 = ConvertTopx(80);
            float px4 = ConvertTopx(400);
            toast.setGravity(Gravity.TOP|Gravity.LEFT, (int)px3, (int)px4);
            toast.show();
        }

        if (proceed == true){
        g1.addMinorGame(gameDec, onTeam1, tribal , GameStatus);
        // These last values are what onCreate reads when this screen is reopened with FromWhere 1.
        g1.lastDec = gameDec;
        g1.lastWhich = onTeam1;
        g1.lastTribal = tribal;
        g1.lastStatus = GameStatus;
        // The updated game goes on to the details screen inside the intent, just as it arrived.
        Intent intent = new Intent(this, AddMinorGameDetails.class);
        intent.putExtra("Class",g1);
        startActivity(intent);
        }
    }

    /**
     * Converts dp to pixels using the display density. For example, 80 dp at density 1.5 gives
     * 120.0.
     */
    public float ConvertTopx(int dp){
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }
	/**
	 * Reports every key press as unhandled without calling the superclass, so Activity's default
	 * key-down handling does not run here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Opens the score sheet for the current game, showing the total status.
     */
    public void SheetRedirect(View view){
        Intent intent_sheet = new Intent(this, ScoreSheet.class);
        intent_sheet.putExtra("Class",g1);
        intent_sheet.putExtra("Back","1"); //0 = back button goes to settings, 1 = back btn goes to add_minor_game
        intent_sheet.putExtra("Main_btn","1"); //0 = main_btn goes to setNewGame Activity, 1 = main_btn goes to mainActivty
        intent_sheet.putExtra("Stat","1"); //0 = current status, 1 = total status
        startActivity(intent_sheet);
    }
}
