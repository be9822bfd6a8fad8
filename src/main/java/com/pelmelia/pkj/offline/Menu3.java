/*
 * Plays one song at a time from the app's raw resources for a row looked up through XlsxCon, and
 * shows its lyrics, a like toggle, shuffle and repeat toggles, a seek bar, elapsed and remaining
 * time, and cycling interstitial ads. onCreateView replaces the shared static MediaPlayer, wires
 * the controls and loads the row named by the "playName" argument through initializeData, which
 * fills song, playid and CategoryName. Next, previous and shuffle fetch another row by numeric id
 * and refresh the same fields. One second later they reset the player and call playSong, which
 * builds a raw-resource Uri and prepares it asynchronously. onPrepared starts playback and a
 * once-a-second display updater, while completion and error callbacks reset the player, and the
 * back key returns to Menu2 with the current category.
 */
package com.pelmelia.pkj.offline;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelmelia.pkj.offline.Adapter.PlaylistAdapter;
import com.pelmelia.pkj.offline.Excel.XlsxCon;
import com.pelmelia.pkj.offline.Song.MusicController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself with the shared player as the prepared, error and completion listener. Of the
 * MediaPlayerControl methods, start, pause and seekTo forward to the player and the rest return
 * fixed values.
 */
public class Menu3 extends Fragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaController.MediaPlayerControl {
    AssetManager assetManager;
    /**
     * playid holds the row's "Company" value and must parse as an integer for next, previous and
     * shuffle. CategoryName holds the row's "Product" value, and the back key only leads to Menu2
     * when it is non-empty.
     */
    String playid,playName,CategoryName=null;
    private TextView txtlyrics;
    XlsxCon controller1;
    public EditText search;
    ArrayList<HashMap<String, String>> myList;
    LinearLayoutManager llm;
    PlaylistAdapter adapter;
    InterstitialAd mInterstitialAd;
    Boolean isPaused = false;
    private FragmentManager fragmentManager;
    /**
     * song holds the row's "PriceC" file name until playSong overwrites it with the stripped,
     * lower-cased resource name. MY_PREFS_NAME names the SharedPreferences file that playSong
     * reads.
     */
    String song,lyrics,MY_PREFS_NAME="Mysong",catname;
    /**
     * Static, so it is shared by every Menu3 instance; each onCreateView releases the earlier
     * MediaPlayer and replaces it with a fresh one.
     */
    static MediaPlayer player;
    // the runnable that writes the time labels every second while a track is prepared
    private Runnable updater;
    SeekBar timeLine;
    ImageView likebtn,shuffle,repeat;
    ImageView btnplay, btnnext, btnprev;
    TextView txttotal,txtstart;
    /**
     * togglefirst records whether the play button has already requested the first playSong. After
     * that, the button only starts and pauses the prepared player.
     */
    private boolean togglefirst = false,paused=false,playbackPaused=false;
    /**
     * Set only by the shuffle button; while it is true, onCompletion jumps ahead through
     * shuffle().
     */
    boolean shuff;
    private MusicController controller;
    Context context;
    private final MediaPlayer map = null;
    private List<String> list = new ArrayList<>();
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                default:
                    return;
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentthree, container, false);
        // The player of an earlier view is stopped and released before a new one takes its place.
        if(player != null){
            player.stop();
            player.release();
        }
        player = new MediaPlayer();
        // Listeners must be attached before any prepareAsync, or onPrepared would never run to
        // start playback on this new player.
        initMusicPlayer();


        // Keeps the display from turning off while this view is attached.
        view.setKeepScreenOn(true);

        assetManager=  getActivity().getAssets();
        controller1 = new XlsxCon(getActivity());
        fragmentManager=getActivity().getSupportFragmentManager();
        timeLine=view.findViewById(R.id.seekBar);
        btnplay = view.findViewById(R.id.btnplay);
        btnnext = view.findViewById(R.id.btnnext);
        btnprev = view.findViewById(R.id.btnprev);
        txtstart=view.findViewById(R.id.current_time);
        txttotal=view.findViewById(R.id.total_time);
        txtlyrics = view.findViewById(R.id.txtvertical);
        likebtn=view.findViewById(R.id.likebtn);
        repeat=view.findViewById(R.id.repeat);
        shuffle=view.findViewById(R.id.shuffle);

        /// backtrack from menu 3
        view.setFocusableInTouchMode(true);
        // Key events go only to the focused view, so the view must be focusable in touch mode and
        // hold focus for the listener below to see the back key.
        view.requestFocus();
        view.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                Log.i( "KeyPress", "keyCode: " + keyCode);
                // The listener sees every key event, both down and up. With a loaded category it
                // stops the player and swaps in Menu2, passing CatName and mycheck=1. Otherwise
                // returning false lets the back key take its default action.
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    if(CategoryName != null && !CategoryName.isEmpty()){
                        player.stop();
                        Log.i( "KeyPress", "onKey Back listener is working!!!" );

                        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
                        Menu2 fragment = new Menu2();
                        Bundle bundle = new Bundle();
                        bundle.putString("CatName", CategoryName);
                        bundle.putInt("mycheck",1);
                        fragment.setArguments(bundle);
                        fragmentTransaction.replace(R.id.content_frame, fragment);
                        fragmentTransaction.commit();
                        return true;
                    }
                }
                return false;
            }
        } );
        mInterstitialAd = new InterstitialAd(getActivity());
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));


        // Load ads into Interstitial Ads
        requestNewInterstitial();
        // Each loaded ad is shown at once, and after it is closed a new load is scheduled 60
        // seconds later, so ads keep cycling. isPaused is checked when the ad closes, not when the
        // delayed request runs, and an ad closed while paused starts no new cycle.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                if(!isPaused)
                    handle.postDelayed(new Runnable(){
                          @Override
                          public void run(){
                              requestNewInterstitial();
                          } },60000);

            }
            public void onAdLoaded() {
                showInterstitial();
            }
        });
        likebtn.setBackground(getResources().getDrawable(R.drawable.heartg));
        likebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like state is read from the stored "PriceD" of the current row at each tap.
                boolean liked = "1".equals(controller1.getnext(playid).get(0).get("PriceD"));
                if(!liked){
                    likebtn.setBackground(getResources().getDrawable(R.drawable.heartr));
                    // The icon changes before the flag is written, and savefav stores "1" or "0"
                    // against the current playid.
                    controller1.savefav("1",playid);
                }else{
                    likebtn.setBackground(getResources().getDrawable(R.drawable.heartg));
                    controller1.savefav("0",playid);
                }
            }
        });
        shuffle.setBackground(getResources().getDrawable(R.drawable.shuffle));
        shuffle.setOnClickListener(new View.OnClickListener() {
            // shuff starts false, so the first tap sets it to true and the second to false.
            private boolean off = true;
            @Override
            public void onClick(View view) {
                if(!off){
                    shuffle.setBackground(getResources().getDrawable(R.drawable.shuffle));
                    off=true;
                    shuff=false;

                }else{
                    shuffle.setBackground(getResources().getDrawable(R.drawable.shuffler));
                    off=false;
                    shuff=true;

                }
            }
        });
        repeat.setBackground(getResources().getDrawable(R.drawable.repeat));
        repeat.setOnClickListener(new View.OnClickListener() {
            // Same pattern as shuffle: the first tap turns looping on and the second turns it off.
            boolean off=true;
            @Override
            public void onClick(View view) {
                if(!off){
                    repeat.setBackground(getResources().getDrawable(R.drawable.repeat));
                    off=true;
                    player.setLooping(false);

                }else{
                    repeat.setBackground(getResources().getDrawable(R.drawable.repeatr));
                    off=false;
                    // While looping, MediaPlayer restarts the track itself and does not call
                    // onCompletion, so shuffle mode does not advance.
                    player.setLooping(true);
                }
            }
        });
        btnplay.setOnClickListener( new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {
                Log.i( "click", "click" );
                playSong();
                Log.i("fragment", String.valueOf(getFragmentManager().findFragmentByTag("Menu3")));

            }
        });
        timeLine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }



            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // fromUser filters out the updater's own setProgress calls, which would otherwise
                // seek the player to the position it already has every second.
                if((player!=null) && fromUser){
                    Log.i("progress", String.valueOf(progress));
                    // Progress is in milliseconds because onPrepared sets the bar's max to the
                    // track duration.
                    player.seekTo(progress);
                }
            }});
        btnplay.setBackground(getResources().getDrawable(R.drawable.play));
        btnplay.setOnClickListener(new View.OnClickListener() {
            // toggle belongs to this listener only, while togglefirst is a field shared with the
            // rest of the fragment.
            private boolean toggle = false;

            @Override
            public void onClick(View v) {

                if (!toggle) {
                    btnplay.setBackground(getResources().getDrawable(R.drawable.pause));
                    toggle = true;
                    // On the first tap nothing is prepared yet, so playSong is posted one second
                    // later through the view. Later taps resume the already prepared player with
                    // start().
                    if(togglefirst) {
                        player.start();
                    }else {
                        togglefirst=true;
                        getView().postDelayed(new Runnable(){
                            public void run(){

                                playSong();
                            }
                        }, 1000);
                    }
                } else {
                    btnplay.setBackground(getResources().getDrawable(R.drawable.play));
                    toggle = false;
                    // pause keeps the current position, so the next tap's start() resumes from the
                    // same point.
                    player.pause();

                }


            }


        });
/////////////// control bar button
        btnnext.setOnClickListener( new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {

                Log.i("fragment", String.valueOf(getFragmentManager().findFragmentByTag("Menu3")));
               initializeplaynext(playid,true);
            }
        });
        btnprev.setOnClickListener( new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {
                initializeplaynext(playid,false);

            }
        });



        llm = new LinearLayoutManager(getContext());
        Bundle mBundle = this.getArguments();
        // The fragment needs arguments carrying "playName". Without arguments, getString is called
        // on null and throws.
        Log.i( "playID- ", mBundle.getString("playName")  );
        playName = mBundle.getString( "playName" );

        // Only fills the fields and UI from the row; playback waits for the play button.
        initializeData( playName );
        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Read by the ad listener to decide whether to schedule the next interstitial.
        isPaused = true;
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);

    }
    /**
     * The isLoaded guard keeps show() from being called on an ad that has not finished loading.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Created with the fragment, so it is bound to the Looper of the constructing thread. It
     * carries the delayed ad requests.
     */
    Handler handle = new Handler();
    /**
     * Moves to an adjacent row. For next it asks getnext for playid+1, and for previous it asks
     * getprev for playid-1, so "12" gives "13" or "11". When the id would be 0, getprev is skipped
     * and myList keeps its earlier contents, which the rest of the method then replays. parseInt
     * runs before the try, so playid must be a decimal integer.
     */
    private void initializeplaynext  (String currentId,boolean next) {
        btnplay.setBackground(getResources().getDrawable(R.drawable.pause));
        if(next){
            int id = Integer.parseInt(currentId) + 1 ;
            myList = controller1.getnext( String.valueOf( id ) );
        }else{
            int id = Integer.parseInt(currentId) - 1 ;
            if(id!=0)
                myList = controller1.getprev( String.valueOf( id ) );

        }
        try {
            Log.i( "initializeplaynext", String.valueOf( myList.size() ) );
            // An empty result leaves every field and the current track untouched.
            if(myList.size() !=0){
                Log.i( "myList", String.valueOf( myList ) );
                Log.i( "PriceC", String.valueOf( myList.get( 0 ).get( "PriceC" ) )  );
                Log.i( "PriceA", String.valueOf( myList.get( 0 ).get( "PriceA" ) )  );
                Log.i( "PriceB", String.valueOf( myList.get( 0 ).get( "PriceB" ) )  );
                Log.i( "Company", String.valueOf( myList.get( 0 ).get( "Company" ) )  );
                Log.i( "Product", String.valueOf( myList.get( 0 ).get( "Product" ) )  );
                song = myList.get( 0 ).get( "PriceC" );
                playid = myList.get( 0 ).get( "Company" );
                CategoryName = myList.get( 0 ).get( "Product" );
                txtlyrics.setText("");
                String  lyricsText = myList.get( 0 ).get( "PriceB" );
                String  fav = myList.get( 0 ).get( "PriceD" );
                // Lyrics are stored as HTML, and fromHtml(...).toString() drops the markup so the
                // TextView shows plain text.
                lyricsText = Html.fromHtml(lyricsText).toString();
                txtlyrics.setText(lyricsText);
                // A row without "PriceD" makes fav null, so equals throws. The catch below then
                // skips the remaining steps, including playback.
                if (fav.equals("1")) {
                    likebtn.setBackground(getResources().getDrawable(R.drawable.heartr));
                }else{
                    likebtn.setBackground(getResources().getDrawable(R.drawable.heartg));
                }

                Log.i("myfav", fav);

                getView().postDelayed(new Runnable(){
                       public void run(){
                           // reset returns the player to the Idle state, where playSong's
                           // setDataSource is valid; on a player that already has a source it
                           // throws IllegalStateException. getView() must be non-null when the
                           // delay is posted.
                           player.reset();
                           playSong();
                         } }, 1000);


            }
        } catch (Exception ex) {
            Log.i( "datamineonetwo", ex.toString() );
        }

    }
    /**
     * Jumps a fixed 20 rows ahead through getnext, so playid "7" asks for "27". A non-empty result
     * then refreshes the fields, lyrics and like icon and restarts playback the same way as
     * initializeplaynext.
     */
    private void shuffle  (String currentId) {
        btnplay.setBackground(getResources().getDrawable(R.drawable.pause));
            int id = Integer.parseInt(currentId) + 20 ;
            myList = controller1.getnext( String.valueOf( id ) );

        try {
            Log.i( "initializeplaynext", String.valueOf( myList.size() ) );
            if(myList.size() !=0){
                Log.i( "myList", String.valueOf( myList ) );
                Log.i( "PriceC", String.valueOf( myList.get( 0 ).get( "PriceC" ) )  );
                Log.i( "PriceA", String.valueOf( myList.get( 0 ).get( "PriceA" ) )  );
                Log.i( "PriceB", String.valueOf( myList.get( 0 ).get( "PriceB" ) )  );
                Log.i( "Company", String.valueOf( myList.get( 0 ).get( "Company" ) )  );
                Log.i( "Product", String.valueOf( myList.get( 0 ).get( "Product" ) )  );
                song = myList.get( 0 ).get( "PriceC" );
                playid = myList.get( 0 ).get( "Company" );
                CategoryName = myList.get( 0 ).get( "Product" );
                txtlyrics.setText("");
                String  lyricsText = myList.get( 0 ).get( "PriceB" );
                String  fav = myList.get( 0 ).get( "PriceD" );
                lyricsText = Html.fromHtml(lyricsText).toString();
                txtlyrics.setText(lyricsText);
                if (fav.equals("1")) {
                    likebtn.setBackground(getResources().getDrawable(R.drawable.heartr));
                }else{
                    likebtn.setBackground(getResources().getDrawable(R.drawable.heartg));
                }
                Log.i("myfav", fav);
                getView().postDelayed(new Runnable(){
                    public void run(){
                        player.reset();
                        playSong();
                    } }, 1000);


            }
        } catch (Exception ex) {
            Log.i( "datamineonetwo", ex.toString() );
        }

    }
    /**
     * Loads the row for playName with getPlay and takes song, playid and CategoryName from its
     * first entry. The title removes ".MID" case-sensitively, so "Track.MID" shows as "Track".
     */
    private void initializeData( String playName ) {
        myList = controller1.getPlay( playName );
        try {
            Log.i( "myListMenu3", String.valueOf( myList.size() ) );
            if(myList.size() !=0){
                Log.i( "myList", String.valueOf( myList ) );
                Log.i( "PriceC", String.valueOf( myList.get( 0 ).get( "PriceC" ) )  );
                Log.i( "PriceA", String.valueOf( myList.get( 0 ).get( "PriceA" ) )  );
                Log.i( "PriceB", String.valueOf( myList.get( 0 ).get( "PriceB" ) )  );
                Log.i( "Company", String.valueOf( myList.get( 0 ).get( "Company" ) )  );
                Log.i( "Product", String.valueOf( myList.get( 0 ).get( "Product" ) )  );
                song = myList.get( 0 ).get( "PriceC" );
                playid = myList.get( 0 ).get( "Company" );
                CategoryName = myList.get( 0 ).get( "Product" );
                Log.i( "initializeData", playid );
                String  lyricsText = myList.get( 0 ).get( "PriceB" );
                String  fav = myList.get( 0 ).get( "PriceD" );
                getActivity().setTitle( song.replace(".MID", ""));
                if (fav.equals("1")) {
                    likebtn.setBackground(getResources().getDrawable(R.drawable.heartr));
                }else{
                    likebtn.setBackground(getResources().getDrawable(R.drawable.heartg));
                }
                lyricsText = Html.fromHtml(lyricsText).toString();
                txtlyrics.setText(lyricsText);
                Log.i("fav", fav);
            }
        } catch (Exception ex) {
            Log.i( "datamineonetwo", ex.toString() );
        }
    }

    /**
     * PARTIAL_WAKE_LOCK keeps the CPU running during playback, which needs the WAKE_LOCK
     * permission, and STREAM_MUSIC ties the output to the media volume. The player must already
     * exist when this runs.
     */
    public void initMusicPlayer(){
        Log.i( "initMusicPlayer", "initMusicPlayer" );
        player.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    /**
     * The stored "idName" preference is only logged. Both extensions are removed case-sensitively,
     * so "Track.MID" becomes "track", which resolves as a raw resource of the app package. song is
     * overwritten with that name, so a later call produces the same Uri.
     */
    public void playSong(){

        try {

        Log.i( "isPlaying", String.valueOf( isPlaying() ) );
            SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
            int idName = prefs.getInt( "idName", 0 );
            Log.i( "mycheck", "mycheckdone "+idName);

        song=song.replace(".MID","").toLowerCase();
            song=song.replace(".mp3","").toLowerCase();
        Log.i( "song", song );
        getActivity().setTitle( song );
        Uri trackUri = Uri.parse("android.resource://com.pelmelia.pkj.offline/raw/"+song);
        Log.i( "trackUri", String.valueOf( trackUri ) );

            try{
                player.setDataSource(getActivity(), trackUri);
            }
            catch(Exception e){
                Log.e("MUSIC SERVICE", "Error setting data source", e);
            }
            // prepareAsync returns at once, and onPrepared or onError follows. If setDataSource
            // failed above, this call throws IllegalStateException, which the outer catch logs.
            player.prepareAsync();

        }catch(Exception e){
            Log.i( "ExceptionOn Play", e.toString() );
        }

    }


    public void Excel(Context act) {
        context = act;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Stops the static player but leaves it unreleased; the next onCreateView releases it before
     * creating a new one.
     */
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        Log.i("hellofrom ondestory", "1111111111111111111");
    }
    public void onResume() {
            super.onResume();
            isPaused = false;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        txtstart.setVisibility(View.INVISIBLE);
        if(player.getCurrentPosition()>0){
            // Resetting returns the player to Idle, so a paused track can't simply be restarted
            // afterwards; a new setDataSource and prepare are needed.
            mp.reset();

        }
        if(shuff){
            shuffle(playid);
        }
    }
    /**
     * Not a Fragment callback; it opens the home screen through ACTION_MAIN with CATEGORY_HOME, in
     * a new task.
     */
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        Intent setIntent = new Intent( Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(setIntent);
    }


    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending updater stops the once-a-second reposting, which would otherwise
        // keep writing to the views of a destroyed layout.
        btnplay.removeCallbacks(updater);

    }



    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.v("MUSIC PLAYER", "Playback Error");
        // Reset puts the player back in Idle. Returning false makes MediaPlayer call onCompletion
        // next, which may advance through shuffle.
        mp.reset();
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        //start playback
        // start() is called twice; the second call on a player that is already playing has no
        // further effect.
        mp.start();

           try{
               mp.setAudioStreamType( AudioManager.STREAM_MUSIC );

                btnplay.setBackground(getResources().getDrawable(R.drawable.pause));
                mp.start();
                txtstart.setVisibility(View.VISIBLE);


            // The seek bar's max is the duration in milliseconds, so progress values and seekTo
            // share the same unit.
            int mFileDuration = mp.getDuration();
            timeLine.setMax(mFileDuration);
            // Already on the UI thread; the runnable reposts itself every second through btnplay.
            // The one of an earlier track is removed first, and onDestroyView removes the last.
            btnplay.removeCallbacks(updater);
            getActivity().runOnUiThread(updater = new Runnable() {

                @Override
                public void run() {
                    if(mp != null){
                        timeLine.setProgress(player.getCurrentPosition());
                        txtstart.setText(getTimeString(player.getCurrentPosition()));
                        // Shows remaining time rather than total; with duration 180000 and
                        // position 65000, the labels read "01:05" and "01:55".
                        txttotal.setText(getTimeString(player.getDuration()-player.getCurrentPosition()));
                    }

                        btnplay.postDelayed(this, 1000);

                }
            });

            ///notificaion
            //when the user taps the notification we want to get back to the app
            Intent notIntent = new Intent(getActivity(), MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed and it
            // comes to the front.
            notIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendInt = PendingIntent.getActivity(getActivity(), 0,
                    notIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(getActivity());

            builder.setContentIntent(pendInt)
                    .setSmallIcon(R.drawable.play)
                    .setTicker("songtitle")
                    .setOngoing(true)
                    .setContentTitle("Playing")
                    .setContentText( "songtitle" );
        }catch(Exception e){
            Log.i("getdata",e.toString());
        }

    }
    /**
     * Keeps minutes and seconds within the hour and drops whole hours. For example, 125000 ms
     * gives 2 minutes and 5 seconds, "02:05", and 3725000 ms gives "02:05" as well.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        int minutes = (int) (millis % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf.append(String.format("%02d",minutes))
                .append(":").append(String.format("%02d",seconds));

        return buf.toString();
    }
    /**
     * Starts the shared player and sets the seek bar to 0; the running updater corrects the bar
     * within a second.
     */
    public void start() {
        super.onStart();
        player.start();
        timeLine.setProgress( 0 );
    }

    public void pause() {
        player.pause();

    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }
    @Override
    public void seekTo(int i) {
        // Moves the player and the bar together. A programmatic setProgress arrives with fromUser
        // false, so the seek bar listener does not seek a second time.
        player.seekTo(i);
        timeLine.setProgress( i );
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
