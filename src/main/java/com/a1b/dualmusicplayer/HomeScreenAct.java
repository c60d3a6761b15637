/*
 * Runs two independent music players on one screen. The upper player plays only on the right
 * speaker channel and the lower player only on the left, and each has its own button row, circular
 * progress bar and track labels. A list button, or play before any list exists, opens
 * MainTabBarActivity with a player number. onActivityResult then stores the three parallel lists
 * that come back (URIs, titles, albums) and the start index, and playSong loads and starts that
 * track. Buttons, completion callbacks and seek-bar drags move the per-player index and call
 * playSong again, and playSong restarts a 100 ms handler loop that copies the playback position
 * onto the seek bar. Every button tap also advances one shared counter that shows a full-screen ad
 * on the 20th tap.
 */
package com.a1b.dualmusicplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a1b.dualmusicplayer.AddNetworks.AdMobNetworkService;
import com.a1b.dualmusicplayer.AddNetworks.ConstantCodes;
import com.a1b.dualmusicplayer.AddNetworks.RaveMobNetworkService;
import com.a1b.dualmusicplayer.tabActivities.MainTabBarActivity;
import com.a1b.dualmusicplayer.util.CircularSeekBar;
import com.a1b.dualmusicplayer.util.Utility;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * One instance is the listener for both players' completion events, every button of both rows and
 * both circular seek bars; each callback tells the two players apart by comparing references.
 */
@SuppressLint("NewApi")
public class HomeScreenAct extends Activity implements MediaPlayer.OnCompletionListener,View.OnClickListener,
		CircularSeekBar.OnCircularSeekBarChangeListener {

	/**
	 * Root RelativeLayout; onCreate removes all its children and adds them back in a fixed order.
	 */
	private RelativeLayout mainLayout=null;
	private ImageView outershadow=null;
	private ImageView outerCircle=null;
	/**
	 * Shows and seeks the upper player's position; the anticlockwise bar below does the same for
	 * the lower player.
	 */
	private CircularSeekBar clockwiseSeekBar=null;
	private CircularSeekBar anticlockwiseSeekBar=null;
	private ImageView imgInnercircle=null;
	private ImageView imgCentralLogo=null;
	
	/**
	 * PLAYERS 1 CODE
	 */
	private ImageView  btn_upplayer_play;
	private ImageView  btn_upplayer_next;
	private ImageView  btn_upplayer_repeat;
	private ImageView  btn_upplayer_stop;
	private ImageView  btn_upplayer_minus;
	private ImageView  btn_upplayer_previous;
	private ImageView  btn_upplayer_shuffle;
	private ImageView  btn_upplayer_list;
	private ImageView  btn_upplayer_plus;
	
	private TextView upplayer_txtTitleTrack;
	private TextView upplayer_txtAlbumName;

	/**
	 * Sent with the song-list request for the upper player, so that onActivityResult knows which
	 * player's lists to replace.
	 */
	private final int PLAYER1_REQUEST_CODE=1;
	/**
	 * Index shared by the three parallel player-1 lists; next and previous wrap it, shuffle picks
	 * it at random, and onActivityResult sets it from "SelectedPos".
	 */
	private int player1CurPos=0;
	/**
	 * Used only in the formula for the starting volume level.
	 */
	private int MAX_VOLUME=100;
	/**
	 * Right-channel level of the upper player, kept between 0 and 1 by the plus and minus buttons.
	 */
	private float player1Volume;
	/**
	 * False until a song list has come back; while it is false, play opens the song list instead
	 * of playing.
	 */
	private boolean isPlayer1FirstLoad;
	/**
	 * True after stop, and while playSong is loading a track; play then reloads the current track
	 * instead of resuming it.
	 */
	private boolean isPlayer1Stop;
	/**
	 * Repeat and shuffle are read by onCompletion; turning one on turns the other off, so at most
	 * one of them is on at a time.
	 */
	private boolean isPlayer1Repeat;
	private boolean isPlayer1Shuffle;
	/**
	 * Static, so these lists outlive a single activity instance. onCreate resets them to empty and
	 * onActivityResult replaces them. The same index gives one song's URI, title and album across
	 * the three lists.
	 */
	private static ArrayList<String> selectedSongUri1;
	private static ArrayList<String> selectedSongTTL1;
	private static ArrayList<String> selectedSongAlbum1;
	/**
	 * Upper player; its left channel is always set to 0.
	 */
	private MediaPlayer mPlayer1;

	/**
	 * PLAYERS 2 CODE
	 */
	private final int PLAYER2_REQUEST_CODE=2;
	/**
	 * Same role as player1CurPos, for the lower player's three lists.
	 */
	private int player2CurPos=0;
	/**
	 * Left-channel level of the lower player, kept between 0 and 1 by its plus and minus buttons.
	 */
	private float player2Volume;
	/**
	 * Same meaning as isPlayer1FirstLoad, for the lower player.
	 */
	private boolean isPlayer2FirstLoad;
	/**
	 * Same meaning as isPlayer1Stop, for the lower player.
	 */
	private boolean isPlayer2Stop;
	private boolean isPlayer2Repeat;
	private boolean isPlayer2Shuffle;
	/**
	 * Static parallel lists for the lower player, reset in onCreate and replaced in
	 * onActivityResult.
	 */
	private static ArrayList<String> selectedSongUri2;
	private static ArrayList<String> selectedSongTTL2;
	private static ArrayList<String> selectedSongAlbum2;
	/**
	 * Lower player; its right channel is always set to 0.
	 */
	private MediaPlayer mPlayer2;

	/**
	 * PLAYERS 2 CODE
	 */
	private  ImageView  btn_downplayer_play;
	private  ImageView  btn_downplayer_next;
	private  ImageView  btn_downplayer_repeat;
	private  ImageView  btn_downplayer_stop;
	private  ImageView  btn_downplayer_minus;
	private  ImageView  btn_downplayer_previous;
	private  ImageView  btn_downplayer_shuffle;
	private  ImageView  btn_downplayer_list;
	private  ImageView  btn_downplayer_plus;

	private TextView downplayer_txtTitleTrack;
	private TextView downplayer_txtAlbumName;
	
	/**
	 * get Screen Width and Height
	 */
	int scrnHeight=0;
	int scrnWidth=0;
	


	/**
	 * Progress handlers and advertisement
	 */
	private Handler mHandler1 = new Handler();
	private Handler mHandler2 = new Handler();
	/**
	 * Static, so the count carries across activity instances and counts taps on both players'
	 * buttons together.
	 */
	private static int totalButtonTapCount=0;
	/**
	 * Shows the banner at the top of the screen; set up once in onCreate.
	 */
	private AdMobNetworkService admobService=null;
	private RelativeLayout topAdvertiseLayout=null;
	/**
	 * Full-screen ad service, used only by showRaveMobFullAddvertisment.
	 */
	private RaveMobNetworkService ravemobService=null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.homescrn);
		
		/**
		 * GET SCREEN Height amd Width
		 */
		getScreenHeightWidth();
		
		/**
		 * ADDING ADVERTISEMENT NETWORK
		 */
		topAdvertiseLayout=(RelativeLayout)findViewById(R.id.toprelative_advertisement);
		// The banner is attached to the top layout at startup; the full-screen service is only
		// created here and shows ads later on taps.
		admobService=new AdMobNetworkService();
		admobService.addAdMobNetwork(HomeScreenAct.this,topAdvertiseLayout, ConstantCodes.ADMOB_APPID, ConstantCodes.BANNER_TYPE_KEYCODE);
		
		ravemobService=new RaveMobNetworkService();
		
		
		/**
		 * PLAYER 1 CODE
		 */
		
		selectedSongUri1=new ArrayList<String>();
		// The lists start empty, so next, previous and stop-then-play do nothing for the upper
		// player until the song list returns a result.
		selectedSongTTL1=new ArrayList<String>();
		selectedSongAlbum1=new ArrayList<String>();
		mainLayout=(RelativeLayout)this.findViewById(R.id.mainlayout);

		outershadow=(ImageView)findViewById(R.id.imageView1);
		outerCircle=(ImageView)findViewById(R.id.imageView2);
		clockwiseSeekBar=(CircularSeekBar)findViewById(R.id.circularSeekBar_clockwise);
		anticlockwiseSeekBar=(CircularSeekBar)findViewById(R.id.circularSeekBar_anticlockwise);
		imgInnercircle=(ImageView)findViewById(R.id.imageView3);
		imgCentralLogo=(ImageView)findViewById(R.id.imageView4);

		btn_upplayer_play=(ImageView)findViewById(R.id.btn_upplayer_play);
		// Each button's existing RelativeLayout params are changed in place. Play anchors the
		// upper row above the anticlockwise seek bar, and the other buttons chain out to its left
		// and right: plus, list, shuffle, previous, play, next, repeat, stop, minus.
		RelativeLayout.LayoutParams btn_player1_play_params=(RelativeLayout.LayoutParams) btn_upplayer_play.getLayoutParams();
		btn_player1_play_params.addRule(RelativeLayout.ABOVE, R.id.circularSeekBar_anticlockwise);
		// Bottom margins differ along the row: 20 for play, 10 for next and previous, 42 for
		// repeat and shuffle, 22 for stop and list, and none for minus and plus. The buttons
		// therefore sit at staggered heights rather than on a straight line.
		btn_player1_play_params.bottomMargin=20;

		btn_upplayer_next=(ImageView)findViewById(R.id.btn_upplayer_next);
		RelativeLayout.LayoutParams btn_player1_nxt_params=(RelativeLayout.LayoutParams) btn_upplayer_next.getLayoutParams();
		btn_player1_nxt_params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_upplayer_play);
		btn_player1_nxt_params.addRule(RelativeLayout.ABOVE, R.id.circularSeekBar_anticlockwise);
		btn_player1_nxt_params.bottomMargin=10;
		btn_player1_nxt_params.leftMargin=5;

		btn_upplayer_repeat=(ImageView)findViewById(R.id.btn_upplayer_repeat);
		RelativeLayout.LayoutParams btn_player1_repeat_params=(RelativeLayout.LayoutParams) btn_upplayer_repeat.getLayoutParams();
		btn_player1_repeat_params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_upplayer_next);
		// The outer buttons of the row are also held between upplayer_transparent above and the
		// inner circle below, in addition to being chained sideways.
		btn_player1_repeat_params.addRule(RelativeLayout.ABOVE,R.id.imageView3);
		btn_player1_repeat_params.addRule(RelativeLayout.BELOW,R.id.upplayer_transparent);
		btn_player1_repeat_params.bottomMargin=42;
		btn_player1_repeat_params.leftMargin=5;

		btn_upplayer_stop=(ImageView)findViewById(R.id.btn_upplayer_stop);
		RelativeLayout.LayoutParams btn_player1_stop_params=(RelativeLayout.LayoutParams) btn_upplayer_stop.getLayoutParams();
		btn_player1_stop_params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_upplayer_repeat);
		btn_player1_stop_params.addRule(RelativeLayout.ABOVE,R.id.imageView3);
		btn_player1_stop_params.addRule(RelativeLayout.BELOW,R.id.upplayer_transparent);
		btn_player1_stop_params.bottomMargin=22;
		btn_player1_stop_params.leftMargin=5;

		btn_upplayer_minus=(ImageView)findViewById(R.id.btn_upplayer_minus);
		RelativeLayout.LayoutParams btn_player1_minus_params=(RelativeLayout.LayoutParams) btn_upplayer_minus.getLayoutParams();
		btn_player1_minus_params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_upplayer_stop);
		btn_player1_minus_params.addRule(RelativeLayout.ABOVE,R.id.imageView3);
		btn_player1_minus_params.addRule(RelativeLayout.BELOW,R.id.upplayer_transparent);
		btn_player1_minus_params.leftMargin=5;

		btn_upplayer_previous=(ImageView)findViewById(R.id.btn_upplayer_previous);
		RelativeLayout.LayoutParams btn_player1_previous_params=(RelativeLayout.LayoutParams) btn_upplayer_previous.getLayoutParams();
		btn_player1_previous_params.addRule(RelativeLayout.LEFT_OF, R.id.btn_upplayer_play);
		btn_player1_previous_params.addRule(RelativeLayout.ABOVE, R.id.circularSeekBar_anticlockwise);
		btn_player1_previous_params.bottomMargin=10;
		btn_player1_previous_params.rightMargin=5;

		btn_upplayer_shuffle=(ImageView)findViewById(R.id.btn_upplayer_shuffle);
		RelativeLayout.LayoutParams btn_player1_shuffle_params=(RelativeLayout.LayoutParams) btn_upplayer_shuffle.getLayoutParams();
		btn_player1_shuffle_params.addRule(RelativeLayout.LEFT_OF, R.id.btn_upplayer_previous);
		btn_player1_shuffle_params.addRule(RelativeLayout.ABOVE,R.id.imageView3);
		btn_player1_shuffle_params.addRule(RelativeLayout.BELOW,R.id.upplayer_transparent);
		btn_player1_shuffle_params.bottomMargin=42;
		btn_player1_shuffle_params.rightMargin=5;

		btn_upplayer_list=(ImageView)findViewById(R.id.btn_upplayer_list);
		RelativeLayout.LayoutParams btn_player1_list_params=(RelativeLayout.LayoutParams) btn_upplayer_list.getLayoutParams();
		btn_player1_list_params.addRule(RelativeLayout.LEFT_OF, R.id.btn_upplayer_shuffle);
		btn_player1_list_params.addRule(RelativeLayout.ABOVE,R.id.imageView3);
		btn_player1_list_params.addRule(RelativeLayout.BELOW,R.id.upplayer_transparent);
		btn_player1_list_params.bottomMargin=22;
		btn_player1_list_params.rightMargin=5;

		btn_upplayer_plus=(ImageView)findViewById(R.id.btn_upplayer_plus);
		RelativeLayout.LayoutParams btn_player1_plus_params=(RelativeLayout.LayoutParams) btn_upplayer_plus.getLayoutParams();
		btn_player1_plus_params.addRule(RelativeLayout.LEFT_OF, R.id.btn_upplayer_list);
		btn_player1_plus_params.addRule(RelativeLayout.ABOVE,R.id.imageView3);
		btn_player1_plus_params.addRule(RelativeLayout.BELOW,R.id.upplayer_transparent);
		btn_player1_plus_params.rightMargin=5;


		// Title and album labels for the upper player, filled by playSong.
		upplayer_txtTitleTrack=(TextView)findViewById(R.id.player1_txt_ttltrack);
		upplayer_txtAlbumName=(TextView)findViewById(R.id.player1_txt_albumname);

		/**
		 * PLAYER 2 CODE
		 */
		
		selectedSongUri2=new ArrayList<String>();
		// Fresh empty lists for the lower player; its navigation buttons do nothing until a list
		// returns.
		selectedSongTTL2=new ArrayList<String>();
		selectedSongAlbum2=new ArrayList<String>();
		
		btn_downplayer_play=(ImageView)findViewById(R.id.btn_downplayer_play);
		// Mirrors the upper row. It uses the same chain and margin values, but is anchored below
		// the anticlockwise seek bar with top margins, and its outer buttons are held between the
		// inner circle and downplayer_transparent.
		RelativeLayout.LayoutParams btn_player2_play_params=(RelativeLayout.LayoutParams) btn_downplayer_play.getLayoutParams();
		btn_player2_play_params.addRule(RelativeLayout.BELOW, R.id.circularSeekBar_anticlockwise);
		btn_player2_play_params.topMargin=20;

		btn_downplayer_next=(ImageView)findViewById(R.id.btn_downplayer_next);
		RelativeLayout.LayoutParams btn_player2_nxt_params=(RelativeLayout.LayoutParams) btn_downplayer_next.getLayoutParams();
		btn_player2_nxt_params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_downplayer_play);
		btn_player2_nxt_params.addRule(RelativeLayout.BELOW, R.id.circularSeekBar_anticlockwise);
		btn_player2_nxt_params.topMargin=10;
		btn_player2_nxt_params.leftMargin=5;

		btn_downplayer_repeat=(ImageView)findViewById(R.id.btn_downplayer_repeat);
		RelativeLayout.LayoutParams btn_player2_repeat_params=(RelativeLayout.LayoutParams) btn_downplayer_repeat.getLayoutParams();
		btn_player2_repeat_params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_downplayer_next);
		btn_player2_repeat_params.addRule(RelativeLayout.BELOW,R.id.imageView3);
		btn_player2_repeat_params.addRule(RelativeLayout.ABOVE,R.id.downplayer_transparent);
		btn_player2_repeat_params.topMargin=42;
		btn_player2_repeat_params.leftMargin=5;

		btn_downplayer_stop=(ImageView)findViewById(R.id.btn_downplayer_stop);
		RelativeLayout.LayoutParams btn_player2_stop_params=(RelativeLayout.LayoutParams) btn_downplayer_stop.getLayoutParams();
		btn_player2_stop_params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_downplayer_repeat);
		btn_player2_stop_params.addRule(RelativeLayout.BELOW,R.id.imageView3);
		btn_player2_stop_params.addRule(RelativeLayout.ABOVE,R.id.downplayer_transparent);
		btn_player2_stop_params.topMargin=22;
		btn_player2_stop_params.leftMargin=5;

		btn_downplayer_minus=(ImageView)findViewById(R.id.btn_downplayer_minus);
		RelativeLayout.LayoutParams btn_player2_minus_params=(RelativeLayout.LayoutParams) btn_downplayer_minus.getLayoutParams();
		btn_player2_minus_params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_downplayer_stop);
		btn_player2_minus_params.addRule(RelativeLayout.BELOW,R.id.imageView3);
		btn_player2_minus_params.addRule(RelativeLayout.ABOVE,R.id.downplayer_transparent);
		btn_player2_minus_params.leftMargin=5;

		btn_downplayer_previous=(ImageView)findViewById(R.id.btn_downplayer_previous);
		RelativeLayout.LayoutParams btn_player2_previous_params=(RelativeLayout.LayoutParams) btn_downplayer_previous.getLayoutParams();
		btn_player2_previous_params.addRule(RelativeLayout.LEFT_OF, R.id.btn_downplayer_play);
		btn_player2_previous_params.addRule(RelativeLayout.BELOW, R.id.circularSeekBar_anticlockwise);
		btn_player2_previous_params.topMargin=10;
		btn_player2_previous_params.rightMargin=5;

		btn_downplayer_shuffle=(ImageView)findViewById(R.id.btn_downplayer_shuffle);
		RelativeLayout.LayoutParams btn_player2_shuffle_params=(RelativeLayout.LayoutParams) btn_downplayer_shuffle.getLayoutParams();
		btn_player2_shuffle_params.addRule(RelativeLayout.LEFT_OF, R.id.btn_downplayer_previous);
		btn_player2_shuffle_params.addRule(RelativeLayout.BELOW,R.id.imageView3);
		btn_player2_shuffle_params.addRule(RelativeLayout.ABOVE,R.id.downplayer_transparent);
		btn_player2_shuffle_params.topMargin=42;
		btn_player2_shuffle_params.rightMargin=5;

		btn_downplayer_list=(ImageView)findViewById(R.id.btn_downplayer_list);
		RelativeLayout.LayoutParams btn_player2_list_params=(RelativeLayout.LayoutParams) btn_downplayer_list.getLayoutParams();
		btn_player2_list_params.addRule(RelativeLayout.LEFT_OF, R.id.btn_downplayer_shuffle);
		btn_player2_list_params.addRule(RelativeLayout.BELOW,R.id.imageView3);
		btn_player2_list_params.addRule(RelativeLayout.ABOVE,R.id.downplayer_transparent);
		btn_player2_list_params.topMargin=22;
		btn_player2_list_params.rightMargin=5;

		btn_downplayer_plus=(ImageView)findViewById(R.id.btn_downplayer_plus);
		RelativeLayout.LayoutParams btn_player2_plus_params=(RelativeLayout.LayoutParams) btn_downplayer_plus.getLayoutParams();
		btn_player2_plus_params.addRule(RelativeLayout.LEFT_OF, R.id.btn_downplayer_list);
		btn_player2_plus_params.addRule(RelativeLayout.BELOW,R.id.imageView3);
		btn_player2_plus_params.addRule(RelativeLayout.ABOVE,R.id.downplayer_transparent);
		btn_player2_plus_params.rightMargin=5;


		// Title and album labels for the lower player, filled by playSong.
		downplayer_txtTitleTrack=(TextView)findViewById(R.id.player2_txt_ttltrack);
		downplayer_txtAlbumName=(TextView)findViewById(R.id.player2_txt_albumname);
		
		/**
		 * Working on View
		 */
		
		mainLayout.removeAllViews();
		mainLayout.addView(outershadow);
		mainLayout.addView(outerCircle);
		mainLayout.addView(clockwiseSeekBar);
		mainLayout.addView(anticlockwiseSeekBar);
		mainLayout.addView(imgInnercircle);
		mainLayout.addView(imgCentralLogo);

		// The upper player's buttons and labels are added after the circles, so they draw above
		// them.
		mainLayout.addView(btn_upplayer_play);
		mainLayout.addView(btn_upplayer_next);
		mainLayout.addView(btn_upplayer_repeat);
		mainLayout.addView(btn_upplayer_stop);
		mainLayout.addView(btn_upplayer_minus);
		mainLayout.addView(btn_upplayer_previous);
		mainLayout.addView(btn_upplayer_shuffle);
		mainLayout.addView(btn_upplayer_list);
		mainLayout.addView(btn_upplayer_plus);
		mainLayout.addView(upplayer_txtTitleTrack );
		mainLayout.addView(upplayer_txtAlbumName );

		mainLayout.addView(btn_downplayer_play);
		mainLayout.addView(btn_downplayer_next);
		mainLayout.addView(btn_downplayer_repeat);
		mainLayout.addView(btn_downplayer_stop);
		mainLayout.addView(btn_downplayer_minus);
		mainLayout.addView(btn_downplayer_previous);
		mainLayout.addView(btn_downplayer_shuffle);
		mainLayout.addView(btn_downplayer_list);
		mainLayout.addView(btn_downplayer_plus);
		mainLayout.addView(downplayer_txtTitleTrack);
		mainLayout.addView(downplayer_txtAlbumName);

		/**
		 * PLAYER 1
		 */
		clockwiseSeekBar.setOnSeekBarChangeListener(this);
		// Every button of both rows shares this activity as its click listener; onClick tells them
		// apart by reference.
		btn_upplayer_play.setOnClickListener(this);
		btn_upplayer_next.setOnClickListener(this);
		btn_upplayer_repeat.setOnClickListener(this);
		btn_upplayer_stop.setOnClickListener(this);
		btn_upplayer_minus.setOnClickListener(this);
		btn_upplayer_previous.setOnClickListener(this);
		btn_upplayer_shuffle.setOnClickListener(this);
		btn_upplayer_list.setOnClickListener(this);
		btn_upplayer_plus.setOnClickListener(this);

		// A new player starts idle; nothing is loaded until playSong runs.
		mPlayer1=new MediaPlayer();
		// With MAX_VOLUME 100 this is 1 - log(70)/log(100) ≈ 1 - 0.923, so the starting level is
		// about 0.077.
		player1Volume=(float) (1 - (Math.log(MAX_VOLUME - 30) / Math.log(MAX_VOLUME)));
		// Left 0 and right player1Volume send the upper player to the right channel only.
		mPlayer1.setVolume(0, player1Volume);
		// End-of-track events from both players arrive in onCompletion.
		mPlayer1.setOnCompletionListener(this);
		
	
		/**
		 * PLAYER 2
		 */
		anticlockwiseSeekBar.setOnSeekBarChangeListener(this);
		btn_downplayer_play.setOnClickListener(this);
		btn_downplayer_next.setOnClickListener(this);
		btn_downplayer_repeat.setOnClickListener(this);
		btn_downplayer_stop.setOnClickListener(this);
		btn_downplayer_minus.setOnClickListener(this);
		btn_downplayer_previous.setOnClickListener(this);
		btn_downplayer_shuffle.setOnClickListener(this);
		btn_downplayer_list.setOnClickListener(this);
		btn_downplayer_plus.setOnClickListener(this);
		
		// The lower player starts idle, with the same completion listener as the upper one.
		mPlayer2=new MediaPlayer();
		player2Volume=(float) (1 - (Math.log(MAX_VOLUME - 30) / Math.log(MAX_VOLUME)));
		// The left channel starts at full level 1 while player2Volume holds about 0.077. Plus,
		// minus and playSong then set the left level from player2Volume, so the first plus tap
		// gives about 0.177.
		mPlayer2.setVolume(1, 0);
		mPlayer2.setOnCompletionListener(this);
		
				
	}
	/**
	 * Get Height And Width of Screen
	 */
	void getScreenHeightWidth(){
		// Utility.overrideGetSize fills the Point with the default display's size, and the result
		// is stored in scrnWidth and scrnHeight.
		Display display = getWindowManager().getDefaultDisplay();
		Point size=new Point();
		Utility.overrideGetSize(display, size);
		scrnWidth = size.x;
		scrnHeight = size.y;
	}

	/**
	 * Show full screen RaveMob advertisement on every 20th button tap
	 */
	public void showRaveMobFullAddvertisment(){
		// Taps 1 to 19 only count. The 20th resets the counter to 0 and shows the ad, so the next
		// ad comes on the 40th tap overall.
		totalButtonTapCount++;
		if(totalButtonTapCount==20){
			totalButtonTapCount=0;
		// A full-screen ad needs no container, so null is passed instead of a layout.
		ravemobService.addRaveMobNetwork(HomeScreenAct.this,null, ConstantCodes.FULLSCREEN_TYPE_KEYCODE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch counts the tap toward the full-screen ad before acting; a view that matches
		// no button does nothing.
		if(v==btn_upplayer_list){
			showRaveMobFullAddvertisment();
			// Opens the song list with "PLAYER" set to 1; the chosen songs come back through
			// onActivityResult under PLAYER1_REQUEST_CODE.
			Intent nextIntent=new Intent(this,MainTabBarActivity.class);
			nextIntent.putExtra("PLAYER", 1);
			startActivityForResult(nextIntent, PLAYER1_REQUEST_CODE);

		}else if(v==btn_upplayer_play){
			showRaveMobFullAddvertisment();

			// There are three cases: no list yet opens the picker, a stopped player reloads its
			// track, and otherwise play and pause alternate.
			if(isPlayer1FirstLoad){
				//Normal Working


				if(!isPlayer1Stop){

				// pause keeps the position, so the next start resumes there; the icon always shows
				// the action the next tap will take.
				if(mPlayer1.isPlaying()){
					if(mPlayer1!=null){
						mPlayer1.pause();
						btn_upplayer_play.setImageResource(R.drawable.btn_play);
					}
				}else{
					if(mPlayer1!=null){
						mPlayer1.start();
						btn_upplayer_play.setImageResource(R.drawable.btn_pause);
					}
				}

			}else{
				//stop btn tapped time one time push play then bring again at start position
				isPlayer1Stop=false;
				
				// After stop() the player has to be prepared again before it can start, so the
				// current track is reloaded from its beginning through playSong rather than
				// resumed.
				if(selectedSongUri1.size()>0){
				playSong(selectedSongUri1.get(player1CurPos), selectedSongTTL1.get(player1CurPos),selectedSongAlbum1.get(player1CurPos), 1);
				}
			}

			}else{
				//When First load for play
				Intent nextIntent=new Intent(this,MainTabBarActivity.class);
				// Before any list has been loaded, play behaves like the list button.
				nextIntent.putExtra("PLAYER", 1);
				startActivityForResult(nextIntent, PLAYER1_REQUEST_CODE);

			}


		}else if(v==btn_upplayer_repeat){
			showRaveMobFullAddvertisment();

			// Turning repeat on also clears shuffle and resets the shuffle icon; turning it off
			// changes only repeat.
			if(isPlayer1Repeat){

				isPlayer1Repeat=false;
				Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
				btn_upplayer_repeat.setImageResource(R.drawable.btn_repeat);

			}else{
				isPlayer1Repeat=true;
				Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
				isPlayer1Shuffle=false;
				btn_upplayer_repeat.setImageResource(R.drawable.btn_repeat_active);
				btn_upplayer_shuffle.setImageResource(R.drawable.btn_sufle);
			}

		}else if(v==btn_upplayer_shuffle){
			showRaveMobFullAddvertisment();

			// Turning shuffle on also clears repeat and resets the repeat icon.
			if(isPlayer1Shuffle){
				isPlayer1Shuffle=false;
				Toast.makeText(getApplicationContext(), "Shuffle is OFF", Toast.LENGTH_SHORT).show();
				btn_upplayer_shuffle.setImageResource(R.drawable.btn_sufle);
			}else{
				isPlayer1Shuffle=true;
				Toast.makeText(getApplicationContext(), "Shuffle is ON", Toast.LENGTH_SHORT).show();
				isPlayer1Repeat=false;
				btn_upplayer_shuffle.setImageResource(R.drawable.btn_sufle_active);
				btn_upplayer_repeat.setImageResource(R.drawable.btn_repeat);
			}

		}else if(v==btn_upplayer_next){
			showRaveMobFullAddvertisment();

			// Wraps at the end: with 3 songs at index 2, next plays index 0. playSong runs before
			// the index moves, and the index moves even when loading fails.
			if(selectedSongUri1.size()>0){
			if(player1CurPos<selectedSongUri1.size()-1){
				playSong(selectedSongUri1.get(player1CurPos+1), selectedSongTTL1.get(player1CurPos+1),selectedSongAlbum1.get(player1CurPos+1), 1);
				player1CurPos=player1CurPos+1;	
			}else{
				playSong(selectedSongUri1.get(0), selectedSongTTL1.get(0),selectedSongAlbum1.get(0), 1);
				player1CurPos=0;
			}
			}

		}else if(v==btn_upplayer_previous){
			showRaveMobFullAddvertisment();

			// Wraps at the start: with 3 songs at index 0, previous plays index 2.
			if(selectedSongUri1.size()>0){
			if(player1CurPos>0){
				playSong(selectedSongUri1.get(player1CurPos-1), selectedSongTTL1.get(player1CurPos-1),selectedSongAlbum1.get(player1CurPos-1), 1);
				player1CurPos=player1CurPos-1;
			}else{
				playSong(selectedSongUri1.get(selectedSongUri1.size()-1), selectedSongTTL1.get(selectedSongUri1.size()-1),selectedSongAlbum1.get(selectedSongUri1.size()-1), 1);
				player1CurPos=selectedSongUri1.size()-1;
			}
			}

		}else if(v==btn_upplayer_stop){
			showRaveMobFullAddvertisment();

			// Stop acts only while the player is playing; on a paused player the tap leaves it
			// paused and the stop flag unchanged.
			if(mPlayer1.isPlaying()){
				isPlayer1Stop=true;
				// After stop() the next play tap goes through the reload branch, because
				// isPlayer1Stop is now true.
				mPlayer1.stop();
				btn_upplayer_play.setImageResource(R.drawable.btn_play);
			}

		}else if(v==btn_upplayer_plus){
			showRaveMobFullAddvertisment();

			// Player 1's level moves by 0.1 per tap and stays between 0 and 1; from the start value
			// of about 0.077, one plus tap gives about 0.177. Only the right channel is changed.
			player1Volume=Math.min(player1Volume+0.1f, 1f);
			// The right channel takes the new level at once, even while a track is playing.
			mPlayer1.setVolume(0, player1Volume);

		}else if(v==btn_upplayer_minus){
			showRaveMobFullAddvertisment();

			// Clamped at 0: from the starting 0.077, one minus tap gives -0.023, which becomes 0.
			player1Volume=Math.max(player1Volume - 0.1f, 0f);
			mPlayer1.setVolume(0, player1Volume);

		}else if(v==btn_downplayer_list){
			showRaveMobFullAddvertisment();

			// Opens the song list for the lower player with "PLAYER" set to 2.
			Intent nextIntent=new Intent(this,MainTabBarActivity.class);
			nextIntent.putExtra("PLAYER", 2);
			startActivityForResult(nextIntent, PLAYER2_REQUEST_CODE);

		}else if(v==btn_downplayer_play){
			showRaveMobFullAddvertisment();

			// Same three cases as the upper player; here the stop flag is cleared only when the
			// list has a song to reload.
			if(isPlayer2FirstLoad){

				if(!isPlayer2Stop){
				// pause and start alternate on the same loaded track, and the icon shows the next
				// action.
				if(mPlayer2.isPlaying()){
					if(mPlayer2!=null){
						mPlayer2.pause();
						btn_downplayer_play.setImageResource(R.drawable.btn_play);
					}
				}else{
					if(mPlayer2!=null){
						mPlayer2.start();
						btn_downplayer_play.setImageResource(R.drawable.btn_pause);
					}
				}
			}else{
				//stop btn tapped time one time push play then bring again at start position
			
				if(selectedSongUri2.size()>0){
				isPlayer2Stop=false;
				playSong(selectedSongUri2.get(player2CurPos), selectedSongTTL2.get(player2CurPos),selectedSongAlbum2.get(player2CurPos), 2);
				}
			}


			}else{
				//When First load for play
				Intent nextIntent=new Intent(this,MainTabBarActivity.class);
				nextIntent.putExtra("PLAYER", 2);
				startActivityForResult(nextIntent, PLAYER2_REQUEST_CODE);

			}


		}else if(v==btn_downplayer_repeat){
			showRaveMobFullAddvertisment();

			// Repeat and shuffle exclude each other for the lower player too.
			if(isPlayer2Repeat){

				isPlayer2Repeat=false;
				Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
				btn_downplayer_repeat.setImageResource(R.drawable.btn_repeat);

			}else{
				isPlayer2Repeat=true;
				Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
				isPlayer2Shuffle=false;
				btn_downplayer_repeat.setImageResource(R.drawable.btn_repeat_active);
				btn_downplayer_shuffle.setImageResource(R.drawable.btn_sufle);
			}

		}else if(v==btn_downplayer_shuffle){
			showRaveMobFullAddvertisment();
			if(isPlayer2Shuffle){
				isPlayer2Shuffle=false;
				Toast.makeText(getApplicationContext(), "Shuffle is OFF", Toast.LENGTH_SHORT).show();
				btn_downplayer_shuffle.setImageResource(R.drawable.btn_sufle);
			}else{
				isPlayer2Shuffle=true;
				Toast.makeText(getApplicationContext(), "Shuffle is ON", Toast.LENGTH_SHORT).show();
				isPlayer2Repeat=false;
				btn_downplayer_shuffle.setImageResource(R.drawable.btn_sufle_active);
				btn_downplayer_repeat.setImageResource(R.drawable.btn_repeat);
			}

		}else if(v==btn_downplayer_next){
			showRaveMobFullAddvertisment();

			if(selectedSongUri2.size()>0){
			// Wraps to index 0 after the last song, as on the upper player.
			if(player2CurPos<selectedSongUri2.size()-1){
				playSong(selectedSongUri2.get(player2CurPos+1), selectedSongTTL2.get(player2CurPos+1),selectedSongAlbum2.get(player2CurPos+1), 2);
				player2CurPos=player2CurPos+1;	
			}else{
				playSong(selectedSongUri2.get(0), selectedSongTTL2.get(0),selectedSongAlbum2.get(0), 2);
				player2CurPos=0;
			}
			}

		}else if(v==btn_downplayer_previous){
			showRaveMobFullAddvertisment();

			if(selectedSongUri2.size()>0){
			// Wraps to the last index before index 0.
			if(player2CurPos>0){
				playSong(selectedSongUri2.get(player2CurPos-1), selectedSongTTL2.get(player2CurPos-1),selectedSongAlbum2.get(player2CurPos-1), 2);
				player2CurPos=player2CurPos-1;
			}else{
				playSong(selectedSongUri2.get(selectedSongUri2.size()-1), selectedSongTTL2.get(selectedSongUri2.size()-1),selectedSongAlbum2.get(selectedSongUri2.size()-1), 2);
				player2CurPos=selectedSongUri2.size()-1;
			}
			}

		}else if(v==btn_downplayer_stop){
			showRaveMobFullAddvertisment();

			// Stops only a playing player; the next play tap reloads the track.
			if(mPlayer2.isPlaying()){
				isPlayer2Stop=true;
				mPlayer2.stop();
				btn_downplayer_play.setImageResource(R.drawable.btn_play);
			}

		}else if(v==btn_downplayer_plus){
			showRaveMobFullAddvertisment();

			// Player 2's level moves by 0.1 per tap within 0 to 1, and only the left channel is changed.
			player2Volume=Math.min(player2Volume+0.1f, 1f);
			// Clamped at 1 and sent to the left channel only, with the right held at 0.
			mPlayer2.setVolume(player2Volume, 0);

		}else if(v==btn_downplayer_minus){
			showRaveMobFullAddvertisment();

			// Clamped at 0, with the same arithmetic as the upper minus button.
			player2Volume=Math.max(player2Volume - 0.1f, 0f);
			mPlayer2.setVolume(player2Volume, 0);

		}
	}


	/**
	 * Player Play Function
	 * @param uri
	 * @param songttl
	 * @param songAlbum
	 * @param playerCode
	 */
	public void playSong(String uri,String songttl,String songAlbum,int playerCode){
		// If setDataSource, prepare or start throws, the remaining steps are skipped. The play
		// icon and the true stop flag set before loading stay, and the labels and seek bar keep
		// their old contents.
		try {

			if(playerCode==1){
				// reset() returns the player to its idle state, the only state in which
				// setDataSource is allowed. A new track can therefore be loaded whether the old
				// one was playing, paused, stopped or finished. Until the new track starts, the
				// player counts as stopped, so play after a failed load tries the track again.
				mPlayer1.reset();
				isPlayer1Stop=true;
				btn_upplayer_play.setImageResource(R.drawable.btn_play);
				// The stored string is parsed as a Uri and resolved through this activity's
				// context.
				mPlayer1.setDataSource(HomeScreenAct.this, Uri.parse(uri));
				// The level is applied again for each new track, so the level chosen with plus and
				// minus carries over from song to song.
				mPlayer1.setVolume(0, player1Volume);
				// prepare() loads synchronously and returns only when the track is ready, so start
				// can follow directly.
				mPlayer1.prepare();
				mPlayer1.start();
				isPlayer1Stop=false;


				// An empty title shows the fixed fallback text instead; the title string must not
				// be null here.
				if(!songttl.equals("")){
					upplayer_txtTitleTrack.setText(songttl);
				}else{
					upplayer_txtTitleTrack.setText("currentplayingsong");
				}

				// A marquee scrolls only when the view is selected, single-line and set to MARQUEE
				// ellipsize; without these, long names are cut off instead of scrolling.
				upplayer_txtTitleTrack.setSelected(true);
				upplayer_txtTitleTrack.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				upplayer_txtTitleTrack.setSingleLine(true);

				if(!songAlbum.equals("")){
					upplayer_txtAlbumName.setText(songAlbum);
				}else{
					upplayer_txtAlbumName.setText("Not Available");
				}

				upplayer_txtAlbumName.setSelected(true);
				upplayer_txtAlbumName.setSelected(true);
				upplayer_txtAlbumName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				upplayer_txtAlbumName.setSingleLine(true);
				// The pause icon marks the player as playing; the next tap on play will pause it.
				btn_upplayer_play.setImageResource(R.drawable.btn_pause);


				//seekbar Part
				clockwiseSeekBar.setProgress(0);
				clockwiseSeekBar.setMax(100);
				updateProgressBar(1);

			}else if(playerCode==2){
				// Same load sequence for the lower player: reset, mark as stopped, load, prepare,
				// start, then clear the stop flag.
				mPlayer2.reset();
				isPlayer2Stop=true;
				btn_downplayer_play.setImageResource(R.drawable.btn_play);
				mPlayer2.setDataSource(HomeScreenAct.this, Uri.parse(uri));
				// The left channel gets player2Volume and the right 0, for each new track.
				mPlayer2.setVolume(player2Volume, 0);
				mPlayer2.prepare();
				mPlayer2.start();
				isPlayer2Stop=false;


				// An empty title gets the same fallback text as on the upper player.
				if(!songttl.equals("")){
					downplayer_txtTitleTrack.setText(songttl);
				}else{
					downplayer_txtTitleTrack.setText("currentplayingsong");
				}

				downplayer_txtTitleTrack.setSelected(true);
				downplayer_txtTitleTrack.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				downplayer_txtTitleTrack.setSingleLine(true);

				if(!songAlbum.equals("")){
					downplayer_txtAlbumName.setText(songAlbum);
				}else{
					downplayer_txtAlbumName.setText("Not Available");
				}

				// The same marquee settings as the upper labels, so long names scroll.
				downplayer_txtAlbumName.setSelected(true);
				downplayer_txtAlbumName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				downplayer_txtAlbumName.setSingleLine(true);
				btn_downplayer_play.setImageResource(R.drawable.btn_pause);


				//seekbar Part
				anticlockwiseSeekBar.setProgress(0);
				anticlockwiseSeekBar.setMax(100);
				updateProgressBar(2);
			}


		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar(int playerCode) {
		// Only the first run is posted here, 100 ms later; the task then schedules itself again.
		if(playerCode==1){
			mHandler1.postDelayed(mUpdateTimeTask1, 100);
		}else if(playerCode==2){
			mHandler2.postDelayed(mUpdateTimeTask2, 100);
		}
	}

	/**
	 * Periodic task updating the seek bar progress
	 * */
	private Runnable mUpdateTimeTask1 = new Runnable() {
		public void run() {
			// Duration and position come from the player in milliseconds;
			// Utility.getProgressPercentage turns them into the bar value that playSong's maximum
			// of 100 expects.
			long totalDuration = mPlayer1.getDuration();
			long currentDuration = mPlayer1.getCurrentPosition();

			// Updating progress bar
			int progress = Utility.getProgressPercentage(currentDuration, totalDuration);
			// The loop keeps rescheduling itself every 100 ms until the seek-bar touch handlers or
			// onDestroy remove it.
			clockwiseSeekBar.setProgress(progress);

			// Running this task again after 100 milliseconds
			mHandler1.postDelayed(this, 100);
		}
	};

	private Runnable mUpdateTimeTask2 = new Runnable() {
		public void run() {
			// Same polling loop for the lower player, driving the anticlockwise bar.
			long totalDuration = mPlayer2.getDuration();
			long currentDuration = mPlayer2.getCurrentPosition();

			// Updating progress bar
			int progress = Utility.getProgressPercentage(currentDuration, totalDuration);
			anticlockwiseSeekBar.setProgress(progress);

			// Running this task again after 100 milliseconds
			mHandler2.postDelayed(this, 100);
		}
	};

	/**
	 * Dragging changes nothing here; the player moves only when the touch ends, in
	 * onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(
			final CircularSeekBar circularSeekBar, final int progress,
			final boolean fromUser) {

	}

	@Override
	public void onStopTrackingTouch(CircularSeekBar seekBar) {
		// remove message Handler from updating progress bar
		if(seekBar==clockwiseSeekBar){
			// The loop is removed again before seeking, so no pending update moves the bar between
			// the read and the seek.
			mHandler1.removeCallbacks(mUpdateTimeTask1);
			int totalDuration = mPlayer1.getDuration();
			// Utility.progressToTimer turns the dropped bar value and the track length into a time
			// within the track, and the player then jumps there.
			int currentPosition = Utility.progressToTimer(clockwiseSeekBar.getProgress(), totalDuration);

			// forward or backward to certain seconds
			mPlayer1.seekTo(currentPosition);

			// update timer progress again
			updateProgressBar(1);
		}else if(seekBar==anticlockwiseSeekBar){
			// Same seek sequence for the lower player and its bar.
			mHandler2.removeCallbacks(mUpdateTimeTask2);
			int totalDuration = mPlayer2.getDuration();
			int currentPosition = Utility.progressToTimer(anticlockwiseSeekBar.getProgress(), totalDuration);

			// forward or backward to certain seconds
			mPlayer2.seekTo(currentPosition);

			// update timer progress again
			updateProgressBar(2);
		}


	}

	@Override
	public void onStartTrackingTouch(CircularSeekBar seekBar) {
		// remove message Handler from updating progress bar
		if(seekBar==clockwiseSeekBar){
			// Polling pauses while a finger is on the bar, so the 100 ms updates don't move the
			// thumb away from the user's drag.
			mHandler1.removeCallbacks(mUpdateTimeTask1);
		}else if(seekBar==anticlockwiseSeekBar){
			mHandler2.removeCallbacks(mUpdateTimeTask2);
		}


	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		// The callback is matched by reference to decide which player's lists and index to use.
		if(mp==mPlayer1){
			// Repeat replays the same index from the start.
			if(isPlayer1Repeat){
				playSong(selectedSongUri1.get(player1CurPos), selectedSongTTL1.get(player1CurPos),selectedSongAlbum1.get(player1CurPos), 1);
			}else if(isPlayer1Shuffle){
				Random rand = new Random();
				int min=0;int max;
				max = (selectedSongUri1.size()-1);
				// max - min + 1 equals the list size, so this is nextInt(size): with 4 songs n is
				// 0 to 3, and the song that just ended can be picked again.
				int  n = rand.nextInt(max - min + 1) + min;
				player1CurPos=n;
				playSong(selectedSongUri1.get(player1CurPos), selectedSongTTL1.get(player1CurPos),selectedSongAlbum1.get(player1CurPos), 1);
			}else{
				// Without repeat or shuffle, playback moves to the next song and wraps to index 0
				// after the last.
				if(player1CurPos<selectedSongUri1.size()-1){
					playSong(selectedSongUri1.get(player1CurPos+1), selectedSongTTL1.get(player1CurPos+1),selectedSongAlbum1.get(player1CurPos+1), 1);
					player1CurPos=player1CurPos+1;	
				}else if(selectedSongUri1.size()>0){
					playSong(selectedSongUri1.get(0), selectedSongTTL1.get(0),selectedSongAlbum1.get(0), 1);
					player1CurPos=0;
				}
			}

		}else if(mp==mPlayer2){
			// The same repeat, shuffle and sequential rules apply to the lower player.
			if(isPlayer2Repeat){
				playSong(selectedSongUri2.get(player2CurPos), selectedSongTTL2.get(player2CurPos),selectedSongAlbum2.get(player2CurPos), 2);
			}else if(isPlayer2Shuffle){
				Random rand = new Random();
				int min=0;int max;
				max = (selectedSongUri2.size()-1);
				// Picks a random index from 0 to size-1 for the lower player.
				int  n = rand.nextInt(max - min + 1) + min;
				player2CurPos=n;
				playSong(selectedSongUri2.get(player2CurPos), selectedSongTTL2.get(player2CurPos),selectedSongAlbum2.get(player2CurPos), 2);
			}else{
				if(player2CurPos<selectedSongUri2.size()-1){
					playSong(selectedSongUri2.get(player2CurPos+1), selectedSongTTL2.get(player2CurPos+1),selectedSongAlbum2.get(player2CurPos+1), 2);
					player2CurPos=player2CurPos+1;	
				}else if(selectedSongUri2.size()>0){
					playSong(selectedSongUri2.get(0), selectedSongTTL2.get(0),selectedSongAlbum2.get(0), 2);
					player2CurPos=0;
				}
			}
		}



	}

	@Override
	public void onDestroy() {
		// Both loops are removed before the players are released, so a pending run never queries a
		// released player.
		super.onDestroy();
		mHandler1.removeCallbacks(mUpdateTimeTask1);
		mHandler2.removeCallbacks(mUpdateTimeTask2);
		// After release neither player may be used again in this instance.
		mPlayer1.release();
		mPlayer2.release();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only the presence of data is checked, not resultCode; any returned Intent replaces the
		// player's lists.
		super.onActivityResult(requestCode, resultCode, data);
		// no result data when the song list was left without choosing a song
		if(data==null){
			return;
		}
		if(requestCode==PLAYER1_REQUEST_CODE){
			// The extra keys have to match the ones MainTabBarActivity puts into its result.
			selectedSongUri1=data.getStringArrayListExtra("SongUriList");
			selectedSongTTL1=data.getStringArrayListExtra("SongTTLList");
			selectedSongAlbum1=data.getStringArrayListExtra("SongAlbumList");
			// Defaults to index 0 when "SelectedPos" is missing.
			player1CurPos=data.getIntExtra("SelectedPos", 0);
			// Marks the list as loaded, so from now on play toggles playback instead of opening
			// the list.
			isPlayer1FirstLoad=true;
			playSong(selectedSongUri1.get(player1CurPos), selectedSongTTL1.get(player1CurPos),selectedSongAlbum1.get(player1CurPos), 1);
		}else if(requestCode==PLAYER2_REQUEST_CODE){
			// Replaces the lower player's three lists with the returned ones and plays the chosen
			// index.
			selectedSongUri2=data.getStringArrayListExtra("SongUriList");
			selectedSongTTL2=data.getStringArrayListExtra("SongTTLList");
			selectedSongAlbum2=data.getStringArrayListExtra("SongAlbumList");
			player2CurPos=data.getIntExtra("SelectedPos", 0);
			isPlayer2FirstLoad=true;
			playSong(selectedSongUri2.get(player2CurPos), selectedSongTTL2.get(player2CurPos),selectedSongAlbum2.get(player2CurPos), 2);
		}
	}
	/**
	 * Google Analytics code
	 */
	@Override
	public void onStart() {
		super.onStart();
		// EasyTracker starts tracking this activity here and stops in onStop; the two calls stay
		// paired with the lifecycle.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends the analytics tracking started in onStart.
		EasyTracker.getInstance(this).activityStop(this); 
	}


}
