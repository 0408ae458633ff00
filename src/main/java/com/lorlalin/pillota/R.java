package com.lorlalin.pillota;

public final class R {
    public static final class array {
        public static final int dce_array=0x7f080001;
        public static final int limits_array=0x7f080000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int Yellow=0x7f050006;
        public static final int black=0x7f050001;
        public static final int blue=0x7f050003;
        public static final int blue1=0x7f050004;
        public static final int blue2=0x7f050005;
        public static final int gray=0x7f050002;
        public static final int white=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int anapodo=0x7f020000;
        public static final int anoixto=0x7f020001;
        public static final int anoixto2=0x7f020002;
        public static final int anoixto2_small=0x7f020003;
        public static final int app_icon=0x7f020004;
        public static final int app_icon2=0x7f020005;
        public static final int buttonshape=0x7f020006;
        public static final int buttonshape2=0x7f020007;
        public static final int circle1=0x7f020008;
        public static final int circle2=0x7f020009;
        public static final int custom_dialog=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int indicate_left=0x7f02000c;
        public static final int indicate_right=0x7f02000d;
        public static final int kapo=0x7f02000e;
        public static final int karo_grey=0x7f02000f;
        public static final int karo_red=0x7f020010;
        public static final int karo_red_small=0x7f020011;
        public static final int kleisto=0x7f020012;
        public static final int kleisto2=0x7f020013;
        public static final int kleisto2_small=0x7f020014;
        public static final int koupa_grey=0x7f020015;
        public static final int koupa_red=0x7f020016;
        public static final int koupa_red_small=0x7f020017;
        public static final int loading_screen=0x7f020018;
        public static final int lose=0x7f020019;
        public static final int paper2=0x7f02001a;
        public static final int pika_black=0x7f02001b;
        public static final int pika_black_small=0x7f02001c;
        public static final int pika_grey=0x7f02001d;
        public static final int score_sheet=0x7f02001e;
        public static final int spathi_black=0x7f02001f;
        public static final int spathi_black_small=0x7f020020;
        public static final int spathi_grey=0x7f020021;
        public static final int sym_keyboard_delete=0x7f020022;
        public static final int sym_keyboard_done=0x7f020023;
        public static final int topbar_border=0x7f020024;
        public static final int winner=0x7f020025;
    }
    public static final class id {
        public static final int Change_Limit=0x7f0b0049;
        public static final int Decs_title=0x7f0b0042;
        public static final int Delete_Last_Game=0x7f0b0048;
        public static final int Final_Score=0x7f0b003d;
        public static final int Game_limit=0x7f0b0011;
        public static final int Game_preferences=0x7f0b0008;
        public static final int Main_Menu=0x7f0b0038;
        public static final int New_Game=0x7f0b0037;
        public static final int ScoreSheet_Button=0x7f0b0046;
        public static final int Sheet_btn=0x7f0b0001;
        public static final int Team1_Declarations=0x7f0b001b;
        public static final int Team1_Decs=0x7f0b0043;
        public static final int Team1_Name=0x7f0b003e;
        public static final int Team1_Name_Text=0x7f0b003a;
        public static final int Team1_Points=0x7f0b0019;
        public static final int Team1_Score=0x7f0b0040;
        public static final int Team1_Status=0x7f0b0014;
        public static final int Team1_btn=0x7f0b0006;
        public static final int Team1_name=0x7f0b0000;
        public static final int Team1_score=0x7f0b0003;
        public static final int Team1_wrong=0x7f0b0025;
        public static final int Team2_Declarations=0x7f0b001c;
        public static final int Team2_Decs=0x7f0b0044;
        public static final int Team2_Name=0x7f0b003f;
        public static final int Team2_Name_Text=0x7f0b003b;
        public static final int Team2_Points=0x7f0b001a;
        public static final int Team2_Score=0x7f0b0041;
        public static final int Team2_Status=0x7f0b0015;
        public static final int Team2_btn=0x7f0b0005;
        public static final int Team2_name=0x7f0b0002;
        public static final int Team2_score=0x7f0b0004;
        public static final int Team2_wrong=0x7f0b0026;
        public static final int Winner_img=0x7f0b0045;
        public static final int action_settings=0x7f0b004b;
        public static final int anapodo_img=0x7f0b0022;
        public static final int anapodo_lbl=0x7f0b0023;
        public static final int btn_confirm=0x7f0b003c;
        public static final int btn_continue_game=0x7f0b002d;
        public static final int btn_quit=0x7f0b002f;
        public static final int btn_start_game=0x7f0b002b;
        public static final int button1=0x7f0b001d;
        public static final int buttons=0x7f0b0029;
        public static final int custom_dialog=0x7f0b004a;
        public static final int dce=0x7f0b000f;
        public static final int declared_tribal=0x7f0b0016;
        public static final int four=0x7f0b002e;
        public static final int game_limit_sc=0x7f0b0032;
        public static final int imageView1=0x7f0b0028;
        public static final int kapo_img=0x7f0b001f;
        public static final int kapo_lbl=0x7f0b0021;
        public static final int karo_img=0x7f0b000d;
        public static final int keyboardview=0x7f0b0027;
        public static final int kleisto_anoixto_img=0x7f0b0013;
        public static final int kleisto_img=0x7f0b0012;
        public static final int koupa_img=0x7f0b0010;
        public static final int lose_img=0x7f0b001e;
        public static final int lose_lbl=0x7f0b0020;
        public static final int one=0x7f0b002a;
        public static final int pika_img=0x7f0b000e;
        public static final int play_btn=0x7f0b000b;
        public static final int scoresheet=0x7f0b0036;
        public static final int scoresheet1=0x7f0b0035;
        public static final int spathi_img=0x7f0b000c;
        public static final int spinner_dce=0x7f0b000a;
        public static final int spinner_limit=0x7f0b0039;
        public static final int spinner_limit_change=0x7f0b0047;
        public static final int team1_name_sc=0x7f0b0031;
        public static final int team2_name_sc=0x7f0b0033;
        public static final int textView1=0x7f0b0017;
        public static final int textView2=0x7f0b0018;
        public static final int textView3=0x7f0b0024;
        public static final int topbar=0x7f0b0030;
        public static final int two=0x7f0b002c;
        public static final int view1=0x7f0b0007;
        public static final int view2=0x7f0b0009;
        public static final int view3=0x7f0b0034;
    }
    public static final class layout {
        public static final int activity_add_minor_game=0x7f030000;
        public static final int activity_add_minor_game_details=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_score_sheet=0x7f030003;
        public static final int activity_set_new_game=0x7f030004;
        public static final int activity_splash_screen=0x7f030005;
        public static final int activity_winners=0x7f030006;
    }
    public static final class menu {
        public static final int add_minor_game=0x7f0a0000;
        public static final int add_minor_game_details=0x7f0a0001;
        public static final int main=0x7f0a0002;
        public static final int score_sheet=0x7f0a0003;
        public static final int set_new_game=0x7f0a0004;
        public static final int splash_screen=0x7f0a0005;
        public static final int winners=0x7f0a0006;
    }
    public static final class string {
        public static final int Decs=0x7f070010;
        public static final int Final_Score=0x7f07000f;
        public static final int Next_Round=0x7f070022;
        public static final int Save=0x7f070023;
        public static final int ScoreSheet_hint=0x7f07000e;
        public static final int Team1_hint=0x7f07000b;
        public static final int Team2_hint=0x7f07000c;
        public static final int action_settings=0x7f070001;
        public static final int anapodo=0x7f07001a;
        public static final int application_name=0x7f070000;
        public static final int calc=0x7f07001c;
        public static final int cancel_text=0x7f070012;
        public static final int change_limit=0x7f070026;
        public static final int confirmation_text_button=0x7f070011;
        public static final int continue_game_label=0x7f070003;
        public static final int declarations_label=0x7f070017;
        public static final int delete_last=0x7f070027;
        public static final int game_limit=0x7f07000a;
        public static final int game_preferences=0x7f070014;
        public static final int game_settings=0x7f070008;
        public static final int hello_world=0x7f070025;
        public static final int image_desc=0x7f070006;
        public static final int kapo=0x7f070019;
        public static final int lose=0x7f070018;
        public static final int main_menu=0x7f07001d;
        public static final int new_game_label=0x7f070002;
        public static final int play_game=0x7f070015;
        public static final int points_label=0x7f070016;
        public static final int quit_label=0x7f070005;
        public static final int score_sheet=0x7f07001e;
        public static final int settings_label=0x7f070004;
        public static final int spinner_prompt=0x7f07000d;
        public static final int team_names=0x7f070009;
        public static final int title_activity_add_minor_game=0x7f070013;
        public static final int title_activity_add_minor_game_details=0x7f07001f;
        public static final int title_activity_score_sheet=0x7f070021;
        public static final int title_activity_set_new_game=0x7f070007;
        public static final int title_activity_splash_screen=0x7f070020;
        public static final int title_activity_winners=0x7f070024;
        public static final int wrong_play=0x7f07001b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class xml {
        public static final int change_limit_spinner=0x7f040000;
        public static final int declarations_keyboard=0x7f040001;
        public static final int menu=0x7f040002;
        public static final int popup=0x7f040003;
        public static final int settings_menu_simple=0x7f040004;
    }
}
