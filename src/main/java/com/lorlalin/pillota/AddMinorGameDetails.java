/*
 * Shows the details of the current minor game and turns the user's point and declaration entries
 * into a scored result. onCreate takes the Game from the launching Intent's "Class" extra and
 * reads the entry at currentMinorGameCounter-1 to fill in team names, limit, scores, the game
 * declaration and which team declared. Text and focus listeners keep the four input fields in
 * range and complete each other. Each button handler reads the declaration fields, hands the
 * numbers to a Game method and then calls showResults, whose dialog saves the game and moves on to
 * ScoreSheet or Winners. The back key instead deletes the last minor game and returns to
 * AddMinorGame.
 */
package com.lorlalin.pillota;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlalin.pillota.utils.CustomKeyboard;
import com.lorlalin.pillota.utils.Game;
import com.lorlalin.pillota.utils.TheGame;

public class AddMinorGameDetails extends Activity {

	Game g1; 						// the current game
	/**
	 * Besides feeding digits into the two declaration fields, this keyboard's visibility decides
	 * in onKeyDown whether back only hides it or leaves the screen.
	 */
	CustomKeyboard mCustomKeyboard;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_minor_game_details);
        
        // create custom keyboard and link it to the editText fields
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.declarations_keyboard); 
        // Only the declaration fields use the custom keyboard; the two points fields are not
        // registered with it.
        mCustomKeyboard.registerEditText(R.id.Team1_Declarations);
        mCustomKeyboard.registerEditText(R.id.Team2_Declarations);
       
        
        // preparing all class-needed values
        Intent i = getIntent();
		// The Game arrives serialized under the "Class" extra; onKeyDown and showResults send it
		// on under the same key.
		g1 = (Game) i.getSerializableExtra("Class");
		// The same object is also stored in the static TheGame.g1.
		TheGame.g1 = g1;
		
		// fetch until now declared tribal for this minor game
		String tribal = g1.getTribal(g1.currentMinorGameCounter-1);
		
		// fetch game Declaration for this minor game
		int GD = g1.getGameDec(g1.currentMinorGameCounter-1);
		
		//fetch the team that declared the tribal (true=Team1, false=Team2)
		Boolean onTeam1 = g1.getWhichTeam(g1.currentMinorGameCounter-1);
		
		// fetch the Game Status
		int Status = g1.getGameStatus(g1.currentMinorGameCounter-1);
		
		// set the buttons texts to the appropriate team names
		Button team1_wrong = (Button) findViewById(R.id.Team1_wrong); 
		// The two fault buttons carry the team names as labels; team1_wrong_play and
		// team2_wrong_play are their click handlers.
		team1_wrong.setText(g1.get_Team1_Name());
		Button team2_wrong = (Button) findViewById(R.id.Team2_wrong); 
		team2_wrong.setText(g1.get_Team2_Name());
		
		// prepare variables for team names
		TextView team1_name = (TextView) findViewById(R.id.Team1_name);
		team1_name.setText(g1.get_Team1_Name());
		TextView team2_name = (TextView) findViewById(R.id.Team2_name);
		team2_name.setText(g1.get_Team2_Name());
		
		// prepare Game Limit variable
		TextView Limit = (TextView) findViewById(R.id.Game_limit); 
		// The limit is shown as a number; showResults compares both scores against the same
		// get_Game_Limit value to choose between ScoreSheet and Winners.
		String Prefered_Limit = Integer.toString(g1.get_Game_Limit());
		Limit.setText(Prefered_Limit);
		
		// prepare Teams score
		TextView team1Score = (TextView) findViewById(R.id.Team1_score); 
		team1Score.setText( Integer.toString(g1.get_Team1_Score()) );  
		TextView team2Score = (TextView) findViewById(R.id.Team2_score); 
		team2Score.setText( Integer.toString(g1.get_Team2_Score()) );  
		
		// set the game Declaration
		TextView GameDec = (TextView) findViewById(R.id.dce); 
		GameDec.setText( Integer.toString(GD) );
	    // Status 1 and 2 pick different backgrounds; any other value leaves the layout's default
	    // background.
	    if (Status==1){
	    	GameDec.setBackgroundResource(R.drawable.kleisto2_small);
	    }
	    else if (Status==2){
	    	GameDec.setBackgroundResource(R.drawable.anoixto2_small);
	    }
		
		
		// set the appropriate tribal image
		ImageView tribal_image = (ImageView) findViewById(R.id.declared_tribal); 
		// Only these four values change the image; any other value leaves the layout's default
		// image.
		if    (tribal.equals("karo")) {
			tribal_image.setImageResource(R.drawable.karo_red);}
		else if (tribal.equals("koupa")) {
			tribal_image.setImageResource(R.drawable.koupa_red);}
		else if (tribal.equals("spathi")) {
			tribal_image.setImageResource(R.drawable.spathi_black);}
		else if (tribal.equals("pika")) {
			tribal_image.setImageResource(R.drawable.pika_black);}
		
		
		
		// set the team status image
		ImageView Team1_Status = (ImageView) findViewById(R.id.Team1_Status); 
		ImageView Team2_Status = (ImageView) findViewById(R.id.Team2_Status); 
		// The declaring team's marker gets circle2 and the other team's gets circle1.
		if (onTeam1){
			Team1_Status.setImageResource(R.drawable.circle2);
			Team2_Status.setImageResource(R.drawable.circle1);
		}
		else {			
			Team1_Status.setImageResource(R.drawable.circle1);
			Team2_Status.setImageResource(R.drawable.circle2);
		}
		
		// modify corresponding points when a point is declared at a team. 
		EditText team1_points = (EditText) findViewById(R.id.Team1_Points);
		// When Team1_Points loses focus it fills Team2_Points with the remainder of 162, or clears
		// it if Team1_Points is empty.
		team1_points.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {      
                if (!hasFocus) {
	                EditText team2_points = (EditText) findViewById(R.id.Team2_Points); 
		    		String team1_points_string = team1_points.getText().toString();
		    		if (team1_points_string.length()==0) {
		    			team2_points.setText("");
		    		}
		    		else {
		    			int team1_p = Integer.parseInt(team1_points_string);
		    			// For example, entering 100 for team 1 gives 162 - 100 = 62 for team 2.
		    			int team2_p = 162- team1_p;
		    			team2_points.setText( Integer.toString(team2_p)  );
		    		}
                }	   
            }		
		});
		
		// modify corresponding points when a point is declared at a team.
		EditText team2_points = (EditText) findViewById(R.id.Team2_Points);
		// Mirror of the team 1 listener: leaving Team2_Points fills Team1_Points with 162 minus
		// its value, or clears it when empty.
		team2_points.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            public void onFocusChange(View v, boolean hasFocus) {
                
                if (!hasFocus) {
	                String team2_points_string = team2_points.getText().toString();
	    			
	    			if (team2_points_string.length()==0) {
	    				team1_points.setText("");
	    			}
	    			else {
	    				int team2_p = Integer.parseInt(team2_points_string);
	    				int team1_p = 162- team2_p;
	    				team1_points.setText( Integer.toString(team1_p)  );
	    			}
	    			
                }	   
            }		
		});
		
		
		// Listener for Team1 Declarations. Only one team can have 
		// declarations bigger than 20
		EditText Team1Dec = (EditText) findViewById(R.id.Team1_Declarations);
		// Runs after every edit of the team 1 declarations and enforces two rules: both teams may
		// not hold more than 20 at once, and one team may not exceed 550.
		Team1Dec.addTextChangedListener(new TextWatcher() {
		      public void afterTextChanged(Editable s) {
		    	int team1dec = 0, team2dec = 0;
		    	EditText Team2Dec = (EditText) findViewById(R.id.Team2_Declarations);
		        // An empty field counts as 0, so clearing a field never triggers either rule.
		        if (Team1Dec.getText().toString().length()>0) 
		        	team1dec = Integer.parseInt(Team1Dec.getText().toString());
		        if (Team2Dec.getText().toString().length()>0) 
		        	team2dec = Integer.parseInt(Team2Dec.getText().toString());
		        

		        Context context = getApplicationContext();
		     	// If both Declarations are > 20 then clear the other team's declarations
		        if (team2dec>20 && team1dec>20){
		        	// The field cleared is the other team's, so the value just typed wins. setText
		        	// fires the team 2 watcher, which then reads 0 for team 2 and does nothing.
		        	Team2Dec.setText("");
		        	CharSequence text = "Κανατε Λάθος στις Δηλώσεις!";
		        	int duration = Toast.LENGTH_SHORT; 
		        	Toast toast = Toast.makeText(context, text, duration);
		        	// Offsets are given in dp and turned into pixels by ConvertTopx so the toast
		        	// lands at the same place on any screen density.
		        	float px1 = ConvertTopx(60);
		    		float px2 = ConvertTopx(400);
		    		toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) px1, (int) px2 );
		        	toast.show();
		        }
		        // Writing "550" runs this watcher again; on that pass the value is 550, not above
		        // 550, so it does not loop. Typing 600 ends as 550.
		        if (team1dec>550) {
		        	Team1Dec.setText("550");
		        	CharSequence text = "Μέγιστο Όριο: 550!";
		        	int duration = Toast.LENGTH_SHORT; 
		        	Toast toast = Toast.makeText(context, text, duration);
		        	float px4 = ConvertTopx(80);
		    		float px5 = ConvertTopx(400);
		    		toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) px4, (int) px5 );
		        	toast.show();
		        }
		        
		      }
		      public void 	beforeTextChanged (CharSequence s, int start, int count, int after){
		    	  
		      }
		      public void 	onTextChanged (CharSequence s, int start, int before, int count){}

		}); 
		
		// Listener for Team2 Declarations. Only one team can have 
		// declarations bigger than 20
		EditText Team2Dec = (EditText) findViewById(R.id.Team2_Declarations);
		// Same rules as the team 1 watcher with the teams swapped.
		Team2Dec.addTextChangedListener(new TextWatcher() {
		      public void afterTextChanged(Editable s) {
		        // this method is called after the text is changed
		    	  
		    	int team1dec = 0, team2dec = 0;
		    	// This local lookup shadows the outer Team2Dec but finds the same view by id.
		    	EditText Team2Dec = (EditText) findViewById(R.id.Team2_Declarations);
		        if (Team2Dec.getText().toString().length()>0) 
		        	team2dec = Integer.parseInt(Team2Dec.getText().toString());
		        if (Team1Dec.getText().toString().length()>0) 
		        	team1dec = Integer.parseInt(Team1Dec.getText().toString());
		        
		     	
		        Context context = getApplicationContext();
		    	
		     	// If both Declarations are > 20 then clear the other team's declarations
		        if (team2dec>20 && team1dec>20){
		        	// Team 1's field is cleared here, so the most recent entry, team 2's, is kept
		        	// when both exceed 20.
		        	Team1Dec.setText("");
		        	CharSequence text = "Κανατε Λάθος στις Δηλώσεις!";
		        	int duration = Toast.LENGTH_SHORT; 
		        	Toast toast = Toast.makeText(context, text, duration);
		        	float px1 = ConvertTopx(60);
		    		float px2 = ConvertTopx(400);
		    		toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) px1, (int) px2 );
		        	toast.show();
		        }
		        // Writing "550" re-enters this watcher with 550, which passes the check, so the
		        // cap applies once.
		        if (team2dec>550){
		        	Team2Dec.setText("550");
		        	CharSequence text = "Μέγιστο Όριο: 550!";
		        	int duration = Toast.LENGTH_SHORT; 
		        	Toast toast = Toast.makeText(context, text, duration);
		        	float px6 = ConvertTopx(80);
		    		float px7 = ConvertTopx(400);		    		
		    		toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) px6, (int) px7 );
		        	toast.show();
		        }
		        
		      }
		      public void 	beforeTextChanged (CharSequence s, int start, int count, int after){
		    	  
		      }
		      public void 	onTextChanged (CharSequence s, int start, int before, int count){}

		});
		
		// Listener for Team1_Points.
		EditText Team1_Points = (EditText) findViewById(R.id.Team1_Points);
		// Caps team 1 points at 162 while typing. An empty field reads as 0.
		Team1_Points.addTextChangedListener(new TextWatcher() {
		      public void afterTextChanged(Editable s) {
		        // this method is called after the text is changed
		    	int team1_p = 0;
				
		    	EditText Team1_Points = (EditText) findViewById(R.id.Team1_Points);
		    	if (Team1_Points.getText().toString().length()>0) 
		    		 team1_p = Integer.parseInt(Team1_Points.getText().toString());

		    	Context context = getApplicationContext();
		    	// If one team declares points>162 then cap them to 162
		    	if (team1_p>162){		    		
		    		// The capped value re-triggers this watcher, which then sees exactly 162 and
		    		// stops. Leaving the field then fills team 2 with 0.
		    		Team1_Points.setText("162");
			        CharSequence text = "Μέγιστο αριθμός πόντων 162!";
		        	int duration = Toast.LENGTH_SHORT; 
		        	Toast toast = Toast.makeText(context, text, duration);
		        	float px1 = ConvertTopx(60);
		    		float px2 = ConvertTopx(400);		    		
		    		toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) px1, (int) px2 );
		        	toast.show();
		    	}
		    	
		      }
		      public void 	beforeTextChanged (CharSequence s, int start, int count, int after){}
		      public void 	onTextChanged (CharSequence s, int start, int before, int count){}
		});
		
		// Listener for Team2_Points.
		EditText Team2_Points = (EditText) findViewById(R.id.Team2_Points);
		// Same cap as the team 1 points watcher, applied to Team2_Points.
		Team2_Points.addTextChangedListener(new TextWatcher() {
		      public void afterTextChanged(Editable s) {
		        // this method is called after the text is changed
		    	 
		    	int team2_p = 0;
				
		    	EditText Team2_Points = (EditText) findViewById(R.id.Team2_Points);
		    	if (Team2_Points.getText().toString().length()>0) 
		    		 team2_p = Integer.parseInt(Team2_Points.getText().toString());

		    	Context context = getApplicationContext();
		    	// If one team declares points>162 then cap them to 162
		    	if (team2_p>162){
		    		// Re-entry after this setText reads 162 and does nothing more.
		    		Team2_Points.setText("162");
			        CharSequence text = "Μέγιστο αριθμός πόντων 162!";
		        	int duration = Toast.LENGTH_SHORT; 
		        	Toast toast = Toast.makeText(context, text, duration);
		        	float px1 = ConvertTopx(60);
		    		float px2 = ConvertTopx(400);		    		
		    		toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) px1, (int) px2 );
		        	toast.show();
		    	}
		    	
		      }
		      public void 	beforeTextChanged (CharSequence s, int start, int count, int after){}
		      public void 	onTextChanged (CharSequence s, int start, int before, int count){}
		});
		
	}
	
    /**
     * Turns density-independent pixels into physical pixels for the current display with
     * TypedValue.applyDimension. For example, 60 dp on a display with density 2.0 gives 120.0 px.
     * The toasts use the result as their on-screen offsets.
     */
    public float ConvertTopx(int dp){
	    Resources r = getResources();
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
		return px;
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back with the custom keyboard hidden undoes the minor game being edited. The last minor
		// game is deleted and the counter is lowered by one, so the entry at
		// currentMinorGameCounter-1 is the previous game again.
		if( (keyCode == KeyEvent.KEYCODE_BACK ) && !mCustomKeyboard.isCustomKeyboardVisible() ){
			// When pressing back, delete last minorGame
			g1.deleteLastMinorGame();
			// The counter is lowered after the delete, so the game sent back to AddMinorGame is in
			// step with its list.
			g1.currentMinorGameCounter = g1.currentMinorGameCounter-1;
			
			// Back to the AddMinorGame activity
			Intent intent = new Intent(this, AddMinorGame.class);
			intent.putExtra("Class", g1);
			intent.putExtra("FromWhere","1");
			// Finishing first removes this screen from the back stack, so returning from
			// AddMinorGame does not come back here.
			finish();
			startActivity(intent);
    	}
    	
    	// This branch and the one above never both run. With the keyboard open, back only hides it
    	// and the minor game is kept.
    	if( mCustomKeyboard.isCustomKeyboardVisible() ) {
    		mCustomKeyboard.hideCustomKeyboard();
    	}
    	
    	// Back is always handled here; any other key goes on to the system, e.g. the volume keys.
    	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu comes from the add_minor_game_details resource, and returning true makes it
        // show.
        getMenuInflater().inflate(R.menu.add_minor_game_details, menu);
        return true;
    }
    
    //*************** BUTTON FUNCTIONS **************
    
    
    
    public void kapo_Calculate(View view) {
    	
    	// fetch the team that declared
    	// (onTeam1 = true => team1 declares)
    	// (onTeam1 = false => team2 declares)
    	Boolean onTeam1 = g1.getWhichTeam(g1.currentMinorGameCounter-1);
    	// The game declaration and status come from the same minor game entry that onCreate read.
    	int gameDec = g1.getGameDec(g1.currentMinorGameCounter-1);
    	int Status = g1.getGameStatus(g1.currentMinorGameCounter-1);
    	// fetch team1 Declarations
    	EditText t1Dec = (EditText) findViewById(R.id.Team1_Declarations); 
		String Dec1 = t1Dec.getText().toString();
		int Team1Dec;
		// An empty declaration field counts as 0, as in every handler of this class.
		if (Dec1.length()==0) Team1Dec=0;
		else Team1Dec = Integer.parseInt(Dec1);
		
		// fetch team2 Declarations
		EditText t2Dec = (EditText) findViewById(R.id.Team2_Declarations); 
		String Dec2 = t2Dec.getText().toString();
		int Team2Dec;
		if (Dec2.length()==0) Team2Dec=0;
		else Team2Dec = Integer.parseInt(Dec2);
		
		// initialize variables
		int t1Points;
		int t2Points;
	
		// when a kapo is declared, all 162 points
		// are earned by the declaring team
		if (onTeam1) {
			// The declaring team gets all 162 and the other team 0; the typed point fields are not
			// read at all.
			t1Points = 162;
			t2Points = 0;			
		}
		else {
			t1Points = 0;
			t2Points = 162;
		}
		// calculate the minor game points
		g1.calculateMinorGamePoints(t1Points, t2Points, Team1Dec, Team2Dec, onTeam1,gameDec,Status);
		showResults();
    }
    
    /**
     * Asks for confirmation first; only the button passed to setNegativeButton runs anapodo and
     * moves on to showResults.
     */
    public void anapodo_Calculate(View view) {
    	     	
    	new AlertDialog.Builder(this).setTitle("Επιβεβαίωση").setMessage("Eίστε σίγουροι ότι το παιχνίδι πήγε Ανάποδο?").setNegativeButton("Ναι", 
    			new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) { 
						// Only the declaring team is passed; the typed points and declarations are
						// not.
						Boolean WhichTeam = g1.getWhichTeam(g1.currentMinorGameCounter-1);
						g1.anapodo(WhichTeam);
						showResults();  	
					}
				}).setPositiveButton("Οχι", new DialogInterface.OnClickListener() 
				{ 
					// The other button just closes the dialog and leaves every field as it is.
					public void onClick(DialogInterface dialog, int which) { 
						
					} 
				}).show(); 
	}	
    
    /**
     * Reads the declaring team, status, game declaration and both declaration fields, then lets
     * the Game work out the lost-game points.
     */
    public void lose_game_Calculate(View view) {
    	
    	// fetch the team that declared
    	// (which = true => team1 declares)
    	// (which = false => team2 declares)
    	Boolean which = g1.getWhichTeam(g1.currentMinorGameCounter-1);
    	int Status = g1.getGameStatus(g1.currentMinorGameCounter-1);
    	int GameDec = g1.getGameDec(g1.currentMinorGameCounter-1);
    	// fetch team1 Declarations
    	EditText t1Dec = (EditText) findViewById(R.id.Team1_Declarations); 
		String Dec1 = t1Dec.getText().toString();
		int Team1Dec;
		if (Dec1.length()==0) Team1Dec=0;
		else Team1Dec = Integer.parseInt(Dec1);
		
		// fetch team2 Declarations
		EditText t2Dec = (EditText) findViewById(R.id.Team2_Declarations); 
		String Dec2 = t2Dec.getText().toString();
		int Team2Dec;
		if (Dec2.length()==0) Team2Dec=0;
		else Team2Dec = Integer.parseInt(Dec2);
		
		// calculate the points of a lost game
		g1.lostGameCalculation(which, Team1Dec, Team2Dec, Status, GameDec);
		showResults();
    }
    
    /**
     * Click handler for the button labeled with team 1's name. It passes true as the last argument
     * of faultByTeam, while team2_wrong_play passes false.
     */
    public void team1_wrong_play(View view) {
    	
    	int Status = g1.getGameStatus(g1.currentMinorGameCounter-1);
    	int GameDec = g1.getGameDec(g1.currentMinorGameCounter-1);
    	
    	// fetch team1 Declarations
    	EditText t1Dec = (EditText) findViewById(R.id.Team1_Declarations); 
		String Dec1 = t1Dec.getText().toString();
		int Team1Dec;
		if (Dec1.length()==0) Team1Dec=0;
		else Team1Dec = Integer.parseInt(Dec1);
		
		String Dec2;
		// fetch team2 Declarations
		EditText t2Dec = (EditText) findViewById(R.id.Team2_Declarations); 
		Dec2 = t2Dec.getText().toString();
		int Team2Dec;
		if (Dec2.length()==0) Team2Dec=0;
		else Team2Dec = Integer.parseInt(Dec2);
		// No points are read from the point fields here, only the declarations.
		g1.faultByTeam(GameDec, Status, Team1Dec, Team2Dec, true);
		showResults();
    }
    
    /**
     * Same as team1_wrong_play except that false is passed to faultByTeam.
     */
    public void team2_wrong_play(View view) {
    	
    	int Status = g1.getGameStatus(g1.currentMinorGameCounter-1);
    	int GameDec = g1.getGameDec(g1.currentMinorGameCounter-1);
    	
    	// fetch team1 Declarations
    	EditText t1Dec = (EditText) findViewById(R.id.Team1_Declarations); 
		String Dec1 = t1Dec.getText().toString();
		int Team1Dec;
		if (Dec1.length()==0) Team1Dec=0;
		else Team1Dec = Integer.parseInt(Dec1);
		
		String Dec2;
		// fetch team2 Declarations
		EditText t2Dec = (EditText) findViewById(R.id.Team2_Declarations); 
		Dec2 = t2Dec.getText().toString();
		int Team2Dec;
		if (Dec2.length()==0) Team2Dec=0;
		else Team2Dec = Integer.parseInt(Dec2);
		g1.faultByTeam(GameDec, Status, Team1Dec, Team2Dec, false); 
		showResults();
    }
    
    /**
     * Handles a normal result. It needs at least one point field, fills an empty one as 162 minus
     * the other, and requires both to add up to 162 before it calls calculateMinorGamePoints.
     */
    public void GeneralCalculateClick(View view) {
    	
    	int Team1Points,Team2Points;
    	// Set to 0 when the totals fail the 162 check, so the calculation below is skipped.
    	int proceed_flag = 1; // programmatically control the next steps
    	// fetch score points from edit fields 
    	EditText t1Points = (EditText) findViewById(R.id.Team1_Points);
    	String Team1p = t1Points.getText().toString();
    	EditText t2Points = (EditText) findViewById(R.id.Team2_Points);
    	String Team2p = t2Points.getText().toString();
    	
    	Context context = getApplicationContext();
    	
    	// if both edit fields are empty, don't continue 
    	if (Team1p.length()==0 && Team2p.length()==0) {    		
        	// With both fields empty only a toast is shown and nothing is calculated.
        	CharSequence text = "Δεν βάλατε πόντους!";
	    	int duration = Toast.LENGTH_SHORT; 
	    	float px1 = ConvertTopx(70);
			float px2 = ConvertTopx(400);
			Toast toast = Toast.makeText(context, text, duration);
	    	toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) px1, (int) px2 );
	    	toast.show();
    	}else{
    		// if only the first one is empty: automatic calculation
	    	if (Team1p.length()==0){ 
	    		// For example, team 2 = 70 with team 1 empty gives team 1 = 92.
	    		Team2Points = Integer.parseInt(Team2p);
	    		Team1Points = 162 - Team2Points;
	    	}
	    	
	    	// if only the second one is empty automatic calculation
	    	else if (Team2p.length()==0) {
	    		// Same completion the other way: team 1 = 100 with team 2 empty gives team 2 = 62.
	    		Team1Points = Integer.parseInt(Team1p);
	    		Team2Points = 162 - Team1Points;
	    	}
	    	// if both have values those values are used
	    	else {
	    		// With both filled in, the values are used as typed and checked below.
	    		Team1Points = Integer.parseInt(Team1p);
	    		Team2Points = Integer.parseInt(Team2p);
	    	}
	    	
	    	// don't proceed if the points not add to 162
	    	if (Team1Points+Team2Points!=162)  { 
	    		// For example, 100 and 80 add up to 180, not 162, so both fields are reset to "0"
	    		// and a toast is shown.
	    		t1Points.setText("0");
	    		t2Points.setText("0");
	    		CharSequence text = "Δώσατε Λάθος Πόντους!";
	    		int duration = Toast.LENGTH_SHORT; 
	    		float px1 = ConvertTopx(70);
	    		float px2 = ConvertTopx(400);
	    		Toast toast5 = Toast.makeText(context, text, duration);
    	    	toast5.setGravity(Gravity.TOP | Gravity.LEFT, (int) px1, (int) px2 );
	    		toast5.show();
	    		// One of the two fields is always filled by now, so only this check can stop the
	    		// calculation.
	    		proceed_flag = 0;
	    	}
	    	
	    	// The declarations are read only after the points are accepted.
	    	if (proceed_flag==1){
	    		// fetch Declarations	    		
		    	EditText t1Dec = (EditText) findViewById(R.id.Team1_Declarations);
		    	String Dec1 = t1Dec.getText().toString();
		    	int Team1Dec;
		    	if (Dec1.length()==0) Team1Dec=0;
		    	else Team1Dec = Integer.parseInt(Dec1);
		    	
		    	EditText t2Dec = (EditText) findViewById(R.id.Team2_Declarations);
		    	String Dec2 = t2Dec.getText().toString();
		    	int Team2Dec;
		    	if (Dec2.length()==0) Team2Dec=0;
		    	else Team2Dec = Integer.parseInt(Dec2);
		    	
		    	
	    		// fetch the team that declared
		    	// (which = true => team1 declares)
		    	// (which = false => team2 declares)
		    	Boolean which = g1.getWhichTeam(g1.currentMinorGameCounter-1);
		    	// The declaring team, game declaration and status come from the entry at
		    	// currentMinorGameCounter-1, as in the other handlers.
		    	int GameDecNum = g1.getGameDec(g1.currentMinorGameCounter-1);
		    	int Status = g1.getGameStatus(g1.currentMinorGameCounter-1);
		    	// Same argument order as in kapo_Calculate, but with the points the user typed.
		    	g1.calculateMinorGamePoints(Team1Points, Team2Points, Team1Dec, Team2Dec, which, GameDecNum, Status);
		    	showResults();
	    	}
    	}
    	
    }
    
    /**
     * Shows the points held in lastGameTeam1 and lastGameTeam2 with the declarations now in the
     * fields, and asks for confirmation. Every caller first calls a Game method and then this one.
     * Only the button passed to setNegativeButton saves and leaves the screen.
     */
    public void showResults(){
    	// fetch team1 declarations
    	EditText t1Dec = (EditText) findViewById(R.id.Team1_Declarations); 
    	String Dec1 = t1Dec.getText().toString();
    	int Team1Dec;
    	if (Dec1.length()==0) Team1Dec=0;
    	else Team1Dec = Integer.parseInt(Dec1);
    	
    	// fetch team2 Declarations
    	EditText t2Dec = (EditText) findViewById(R.id.Team2_Declarations); 
    	String Dec2 = t2Dec.getText().toString();
    	int Team2Dec;
    	if (Dec2.length()==0) Team2Dec=0;
    	else Team2Dec = Integer.parseInt(Dec2);
    	
    	// These are read when the dialog is built; the click handler below uses the same values.
    	int team1Points = g1.lastGameTeam1;
    	int team2Points = g1.lastGameTeam2;
    		   	
    	// The declaration values in the message are read again from the fields, so they match what
    	// is saved below.
    	new AlertDialog.Builder(this).setTitle("Επιβεβαίωση Πόντων").setMessage("Πόντοι " + g1.get_Team1_Name() + " = " + team1Points  + "\nΠόντοι " + g1.get_Team2_Name()
    			+ " = " + team2Points + "\nΔηλώσεις "+ g1.get_Team1_Name() + " = " + String.valueOf(Team1Dec) + "\nΔηλώσεις "+ g1.get_Team2_Name()  
    			+ " = " + String.valueOf(Team2Dec) ) .setNegativeButton("Ναι", new DialogInterface.OnClickListener() { 
    				public void onClick(DialogInterface dialog, int which) { 
    					// save game into Game's Minor Games
    					g1.addMinorGameDetails(team1Points, team2Points, Team1Dec, Team2Dec);
    					// This local shadows the field. The Game returned by TheGame.getInstance()
    					// is the one saved, checked against the limit and passed on;
    					// addMinorGameDetails above was called on the field.
    					Game g1 = TheGame.getInstance(); 
    					Context c = getApplicationContext(); 
    					// Saved before any screen change, so the result is stored whichever screen
    					// opens next.
    					Game.saveObject(g1, c); 
    					// activity select point is finished and a new game must start   
    					if ( g1.get_Team1_Score()<g1.get_Game_Limit() && g1.get_Team2_Score()<g1.get_Game_Limit() ){ 
    						// Both scores are below the limit, so play goes on. ScoreSheet gets
    						// the game plus the "Stat", "Main_btn" and "Back" extras, all "0".
    						Intent i = new Intent(AddMinorGameDetails.this, ScoreSheet.class);  
    						i.putExtra("Class",g1); 
    						i.putExtra("Stat","0"); 
    						i.putExtra("Main_btn","0"); 
    						i.putExtra("Back", "0"); 
    						startActivity(i); 
    					}// activity select point is finished and the game must end  
        				else { 
        					// At least one score has reached the limit. Winners gets "Stat" = "1"
        					// and the game.
        					Intent intent = new Intent(AddMinorGameDetails.this, Winners.class);  
        					intent.putExtra("Stat", "1"); 
        					intent.putExtra("Class", g1); 
        					// Winner is set only for a team that reached the limit and is strictly
        					// ahead. With equal scores at the limit, no Winner extra is added.
        					if (g1.get_Team1_Score()>=g1.get_Game_Limit() && g1.get_Team1_Score()>g1.get_Team2_Score())
        						intent.putExtra("Winner", g1.get_Team1_Name());
        					else if (g1.get_Team2_Score()>=g1.get_Game_Limit() && g1.get_Team2_Score()>g1.get_Team1_Score())
        						intent.putExtra("Winner", g1.get_Team2_Name());
        					startActivity(intent); 
        				} 
    				} 
    			})
    			.setPositiveButton("Οχι", new DialogInterface.OnClickListener() { 
    				// The other button keeps the user here to change the points or declarations,
    				// and nothing is saved.
    				public void onClick(DialogInterface dialog, int which) { 
    					// do nothing to remain in this activity and enter score points
    				} 
    			}) 
    			.show(); 

    	
    }
}
