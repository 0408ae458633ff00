/*
 * Shows the score sheet for the Game object passed in the intent, and puts the same object in
 * TheGame.g1. onCreate writes the limit and team names, then builds one table row per recorded
 * minor game and scrolls to the bottom. The string extras "Stat", "Back" and "Main_btn" are parsed
 * as ints: they decide which buttons are hidden and where the back key leads. The options menu can
 * delete the last minor game or change the limit. Both change g1, save it with Game.saveObject,
 * then finish and restart this activity with its own intent so the sheet is redrawn.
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorlalin.pillota.utils.Game;
import com.lorlalin.pillota.utils.TheGame;

public class ScoreSheet extends Activity {

	/**
	 * The game being displayed. The menu actions change it in place and save it, and it is passed
	 * on to the next activity in every navigation intent.
	 */
	Game g1;
	/**
	 * Value of the "Back" extra, kept for onKeyDown.
	 */
	int Back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_sheet);
		
		 //Getting the game's variables from the intent
		 Intent intent = getIntent();
		 g1 = (Game) intent.getSerializableExtra("Class");
		 TheGame.g1 = g1;
		 
		 // Each extra is a numeric string, and a missing or non-numeric one makes parseInt throw
		 // here. Status 1 hides the next-round button no matter what the scores are.
		 int status=Integer.parseInt(intent.getStringExtra("Stat"));
		 Back=Integer.parseInt(intent.getStringExtra("Back"));
		 int main_btn=Integer.parseInt(intent.getStringExtra("Main_btn"));
		 
		
		 
		 //Hide the next round button when the status flag is set
		 if(status==1)
		 {
			 Button NextRound=(Button)findViewById(R.id.New_Game);
			 NextRound.setVisibility(View.INVISIBLE);			 
		 }
		 
		 //Hide the next round button if a team has reached the game limit
		 else if(g1.get_Team1_Score()>=g1.get_Game_Limit() || g1.get_Team2_Score()>=g1.get_Game_Limit())
		 {
			 Button NextRound=(Button)findViewById(R.id.New_Game);
			 NextRound.setVisibility(View.INVISIBLE);
		 }
		 
		 //Hide the main menu button when requested by the caller
		 if(main_btn==1)
		 {
			 Button MainMenu=(Button)findViewById(R.id.Main_Menu);
			 MainMenu.setVisibility(View.INVISIBLE);
		 }
		 
		 final int limit=g1.get_Game_Limit();
		 TextView Game_Limit = (TextView) this.findViewById(R.id.game_limit_sc);
		 Game_Limit.setText(String.valueOf(limit));
		 
		 String Team1_name=g1.get_Team1_Name();
		 TextView Team1=(TextView) this.findViewById(R.id.team1_name_sc);
		 Team1.setText(Team1_name);
		
		 String Team2_name=g1.get_Team2_Name();
		 TextView Team2=(TextView) this.findViewById(R.id.team2_name_sc);
		 Team2.setText(Team2_name);
		 
		 TableLayout Table=(TableLayout)findViewById(R.id.scoresheet);
		 
		 //Create the table according to minor games' history
		 for(int i=0;i<g1.currentMinorGameCounter;i++)
		 {
			 TableRow row = new TableRow(this);
			 TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
			 row.setLayoutParams(lp);
			 lp.height=TableRow.LayoutParams.WRAP_CONTENT;
			 lp.width=TableRow.LayoutParams.MATCH_PARENT;
			 
			 
			 //Team 1 Declarations
			 TextView Team1Dec = new TextView(this);
			 // A zero declaration shows a dash. Any other value is shown after integer division by
			 // 10, so a stored 20 is shown as 2.
			 if(g1.getTeam1Dec(i)==0)
			 Team1Dec.setText(" -");
			 else
			 Team1Dec.setText(String.valueOf(g1.getTeam1Dec(i)/10));
			 Team1Dec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
			 Team1Dec.setTextColor(Color.parseColor("#000000"));
			 float px1 = ConvertTopx(45);
			 Team1Dec.setWidth((int) px1);
			 row.addView(Team1Dec);
			 
			 //Team 1 Points
			 TextView Team1Points = new TextView(this);
			 // The cumulative score shows a dash for a zero first game. It also shows a dash while
			 // the game is unfinished and the score did not change from the previous row. For
			 // example, 120 followed by 120 shows 120 and then a dash.
			 if(i==0&&g1.get_Team1_Cscore(i)==0)
			 Team1Points.setText(" -");
			 else if(i>0 && g1.get_Team1_Cscore(i)==g1.get_Team1_Cscore(i-1) && g1.isFinished()==false)
			 Team1Points.setText(" -");
			 else
			 Team1Points.setText(String.valueOf(g1.get_Team1_Cscore(i)));
			 Team1Points.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
			 Team1Points.setTextColor(Color.parseColor("#000000"));
			 float px2 = ConvertTopx(65);
			 Team1Points.setWidth((int) px2);
			 row.addView(Team1Points);
			 
			 int Status=g1.getGameStatus(i);
			 TextView GameDec=new TextView(this);
			 String GameDecString=String.valueOf(g1.getGameDec(i));
			 GameDec.setText(GameDecString);
			 GameDec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
			 GameDec.setTextColor(Color.parseColor("#000000"));
			 // The cell width is 50dp either way. A one-character value gets 25px of left padding
			 // instead of 20 so that it sits further in.
			 if(GameDecString.length()==1)
			 {
				 float pxL = ConvertTopx(50);
				 GameDec.setWidth((int) pxL);
				 GameDec.setPadding(25, 0, 0, 0); 
			 }
			 else
			 {
				 float pxL = ConvertTopx(50);
				 GameDec.setWidth((int) pxL);
				 GameDec.setPadding(20, 0, 0, 0); 
			 }
			 // Status 1 and status 2 each get their own small background image, and any other
			 // status gets no background.
			 if(Status==1)
			 {
				 GameDec.setBackgroundResource(R.drawable.kleisto2_small);
			 }
			 else if(Status==2)
			 {
				 GameDec.setBackgroundResource(R.drawable.anoixto2_small);
			 }
		
			 row.addView(GameDec);
			 
			 ImageView Fili=new ImageView(this);
			 String tribal=g1.getTribal(i);
			 // Only these four suit strings get an image. Any other string leaves the ImageView
			 // empty, but it is still added so that the columns stay aligned.
			 if(tribal.equals("koupa"))
				 Fili.setImageResource(R.drawable.koupa_red_small);
			 else if(tribal.equals("karo"))
				 Fili.setImageResource(R.drawable.karo_red_small);
			 else if(tribal.equals("spathi"))
				 Fili.setImageResource(R.drawable.spathi_black_small);
			 else if(tribal.equals("pika"))
				 Fili.setImageResource(R.drawable.pika_black_small);
			 
			 Fili.setPadding(0, 13, 0, 0);
			 row.addView(Fili);
			 
			 TextView Team2Points=new TextView(this);
			 if(i==0&&g1.get_Team2_Cscore(i)==0) 
			 Team2Points.setText(" -");
			 else if(i>0 && g1.get_Team2_Cscore(i)==g1.get_Team2_Cscore(i-1) && g1.isFinished()==false)
			 {
			 Team2Points.setText(" -");
			 Team2Points.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
			 }
			 else
			 {
			 Team2Points.setText(String.valueOf(g1.get_Team2_Cscore(i)));
			 Team2Points.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
			 }
			 Team2Points.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
			 Team2Points.setTextColor(Color.parseColor("#000000"));
			 // Once either cumulative score in this row reaches the limit, the higher total is
			 // coloured green and the other red. On a tie the else branch makes team 2 green and
			 // team 1 red.
			 if(g1.get_Team1_Cscore(i)>=g1.get_Game_Limit() || g1.get_Team2_Cscore(i)>=g1.get_Game_Limit())
			 {
				if(g1.get_Team1_Cscore(i)>g1.get_Team2_Cscore(i))
				{
					Team1Points.setTextColor(Color.parseColor("#08963b")); 
					Team2Points.setTextColor(Color.parseColor("#ff3129")); 
				}
				else
				{
					Team1Points.setTextColor(Color.parseColor("#ff3129"));
					Team2Points.setTextColor(Color.parseColor("#08963b")); 
				}
			 }
		
			 float px3 = ConvertTopx(80);
			 Team2Points.setWidth((int) px3);
			 Team2Points.setPadding(30, 0, 0, 0); 		 
			 row.addView(Team2Points);
			 
			 TextView Team2Dec = new TextView(this);
			 if(g1.getTeam2Dec(i)==0)
			 Team2Dec.setText(" -");
			 else
			 Team2Dec.setText(String.valueOf(g1.getTeam2Dec(i)/10));
			 Team2Dec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
			 Team2Dec.setTextColor(Color.parseColor("#000000"));
			 row.addView(Team2Dec);
			 
			 // The row id is the game index. addView with index i adds the rows in game order.
			 row.setId(i);
			 Table.addView(row,i);
	
		 }
		    
			//Scroll to the bottom of the score sheet
			final ScrollView scroll;
			scroll = (ScrollView) findViewById(R.id.scoresheet1);
			// The scroll is posted so that it runs after the new rows are laid out. Calling
			// fullScroll right away would scroll to the bottom of the table as it was before they
			// were measured.
			scroll.post(new Runnable() 
			{
				        public void run() 
				        {
				                   scroll.fullScroll(View.FOCUS_DOWN); 
				         } 
			});
	}
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.xml.menu, menu);
        return true;
	}
	
	
	
	
	/**
	 * Converts dp to pixels with the screen's display metrics. For example, 45dp at a density of
	 * 2.0 is 90px. The result is a float and callers cast it to int.
	 */
	public float ConvertTopx(int dp)
	 {
		 //Conversion from dp to pixels, for scaling matters
		 Resources r = this.getResources();
		 float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, r.getDisplayMetrics());
		 return px;
	 }
	
	/**
	 * Button click handler that opens AddMinorGame with the current game and FromWhere "0", the
	 * same extras the back key sends when Back is 1.
	 */
	public void New_Minor_Game(View view)
	{
		Intent i =new Intent(ScoreSheet.this, AddMinorGame.class);
		i.putExtra("Class", g1);
		i.putExtra("FromWhere", "0");
		startActivity(i);	
	}
	
	//Make the back button to work properly in different ways
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode==KeyEvent.KEYCODE_BACK) 
		{
    		// Back 1 returns to entering a round and Back 2 to the winners screen. Any other value
    		// leaves the key to the default handling, which goes back.
    		if(Back==1)
    		{
    			Intent i =new Intent(ScoreSheet.this, AddMinorGame.class);
    			i.putExtra("Class", g1);
    			i.putExtra("FromWhere", "0");
    			startActivity(i);
    			return true;
    		}
    		else if(Back==2)
    		{
    			Intent x = new Intent(ScoreSheet.this,Winners.class);
    			x.putExtra("Class", g1);
    			startActivity(x);
    			return true;
    		}
    	}

    	return super.onKeyDown(keyCode, event);
		
	}
	
	//Go to the main menu if the respective button is pressed
	public void Main_Menu(View view)
	{
		 // The positive button is labelled "No" and does nothing. The negative button, "Yes",
		 // starts MainActivity without finishing this activity.
		 new AlertDialog.Builder(this)
		 .setTitle("Κεντρικο Μενου?")
	     .setMessage("Ειστε σίγουρος ότι θέλετε να πάτε στο κεντρικο μενού?")
	     .setPositiveButton("Οχι", new DialogInterface.OnClickListener()
	                 {public void onClick(DialogInterface dialog, int which) {}}).setNegativeButton("Ναι", 
	                
	                		 new DialogInterface.OnClickListener(){
	                			 @Override
	                			 public void onClick(DialogInterface dialog, int which) 
	                			 {
	                				 Intent i=new Intent(ScoreSheet.this,MainActivity.class);
	                				 startActivity(i);
	                		 
	                			 }
	               		 }).show();		
		
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Only the two menu items below are handled here and return true. Every other item goes to
		// the superclass.
		int id = item.getItemId();

		switch(id)
		{
		case R.id.Delete_Last_Game:
			DeleteLastGame();
			break;
		case R.id.Change_Limit:
			changeLimit();
			break;
		default:
			return super.onOptionsItemSelected(item);  
		}
		return true;

	}
	public void DeleteLastGame()
	{
		//Check if there is any previous minor game, else show message
		if(g1.currentMinorGameCounter==0)
		{
			new AlertDialog.Builder(this)
		 	.setTitle("Αδύνατη Λειτουργία! ")
    	 	.setMessage("Δεν μπορείτε να διαγράψετε γιατι δεν υπάρχουν αποθηκευμένα παιχνίδια.")
    	 	.setPositiveButton("\u039f\u039a", new DialogInterface.OnClickListener() 
    	 	{public void onClick(DialogInterface dialog, int which) 
             {
              
             }
             }).show();
		}
		else
		{
			//Ask confirmation to delete last minor game
		new AlertDialog.Builder(this)
		 .setTitle("Επικύρωση Διαγραφής")
    	 .setMessage("Ειστε σίγουρος ότι θέλετε να διαγράψετε το τελευταίο παιχνίδι?")
    	 .setPositiveButton("Οχι", new DialogInterface.OnClickListener()
                 {public void onClick(DialogInterface dialog, int which) {}}).setNegativeButton("Ναι", 
                
                		 new DialogInterface.OnClickListener(){
                			 @Override
                			 public void onClick(DialogInterface dialog, int which) 
                			 {
                				// The details and then the minor game are removed before the
                				// counter is lowered by hand. The counter is what decides how many
                				// rows onCreate draws on the restart.
                				g1.deleteLastMinorGameDetails();
              					g1.deleteLastMinorGame();
              					g1.currentMinorGameCounter=g1.currentMinorGameCounter-1;
              					Context c=getApplicationContext();
              					// The game is saved before the activity restarts, so the persisted
              					// copy already reflects the deletion.
              					Game.saveObject(g1,c);
               				    finish();
              					startActivity(getIntent());

              					
               			 }
               		 }).show();
		}
	}
	
	public void changeLimit()
	{
		View update_layout = getLayoutInflater().inflate(R.xml.change_limit_spinner,null);
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("Αλλαγή Ορίου Παιχνιδιού");
		final Spinner spinner=(Spinner)update_layout.findViewById(R.id.spinner_limit_change);
		// These are the only selectable limits.
		String[] items={"151","201","251","301","351","401","451","501"};

		// The new limit must be above the higher of the two current totals, so that a team has not
		// already reached it.
		int Team1Score=g1.get_Team1_Score();
		int Team2Score=g1.get_Team2_Score();
		
		int count=0;
		int max;
		if(Team1Score>Team2Score)max=Team1Score;
		else max=Team2Score;
		
		// The first pass counts the qualifying options so that items2 can be sized exactly, and
		// the second pass copies them. For example, with scores 180 and 240 the maximum is 240, so
		// 251 through 501 remain, six options. A score equal to an option, such as 251, excludes
		// that option because the test is strictly greater.
		for(int i=0;i<items.length;i++)
		{
			if(Integer.parseInt(items[i])>max)
			{
				count=count+1;
			}
		}
		
		String[] items2=new String[count];
		int c=0;
		for(int i=0;i<items.length;i++)
		{
			int num=Integer.parseInt(items[i]);
			if(num>max)
			{
				items2[c]=String.valueOf(num);
				c=c+1;
			}
		}
		// The spinner shows only the filtered options, and the first one is selected by default
		// when the list is not empty.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		builder.setView(update_layout);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			//Apply the selected limit to the game and save it
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				//No limit is offered when a score already exceeds every option
				if(spinner.getSelectedItem()==null)
					return;
				int limit=Integer.parseInt(spinner.getSelectedItem().toString());
				// The new limit is saved and the activity restarts, so button visibility and row
				// colours are worked out again against it.
				g1.set_Limit(limit);
				Context c=getApplicationContext();
				Game.saveObject(g1,c);
				finish();
				startActivity(getIntent());
			}
		});

		builder.create().show();
	}

}
