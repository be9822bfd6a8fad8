/*
 * Checks Menu3, the song screen, through taps on its buttons, with every song's audio reported as
 * 4000 ms long. Each test opens the first song of the first category, taps controls, then advances
 * the main looper with idle so delayed and repeating work runs before the checks. Menu3.player is
 * static, so tests read the current MediaPlayer from it and inspect it through ShadowMediaPlayer;
 * button states are read back as the drawable each background was made from.
 */
package com.pelmelia.pkj.offline;

import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelmelia.pkj.offline.Excel.XlsxCon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.pelmelia.pkj.offline.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Menu3Test {

    /**
     * Sets the seek bar's expected maximum and, as DURATION + 1000, the waits that run past the
     * end of a song.
     */
    private static final int DURATION = 4000;
    private MainActivity activity;

    @Before
    public void openTheFirstSong() {
        // The host's part: every song's audio lasts 4 s and is prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        activity = start();
        tapRow(activity, MainActivityTest.PRAISE);
        tapRow(activity, "Pagi Ini Kami Datang");
    }

    private void tap(int id) {
        Ui.tap(activity, activity.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int drawable(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    // counts how often the time label is written from now on
    private int[] updatesOf(int id) {
        // A one-element array lets the anonymous watcher raise the count while the test keeps
        // reading the same object; each setText on the label fires onTextChanged once.
        final int[] updates = {0};
        ((TextView) activity.findViewById(id)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { updates[0]++; }
            @Override public void afterTextChanged(Editable s) { }
        });
        return updates;
    }

    private String playing() {
        return shadowOf(Menu3.player).getSourceUri().toString();
    }

    @Test
    public void playPausesAndResumes() {
        // The icon switches to pause at once, but the player is expected to be playing only after
        // the looper has run for a second.
        tap(R.id.btnplay);
        assertEquals(R.drawable.pause, drawable(R.id.btnplay));
        assertFalse(Menu3.player.isPlaying());

        idle(1000);
        assertTrue(Menu3.player.isPlaying());
        assertEquals("android.resource://com.pelmelia.pkj.offline/raw/pkj001", playing());
        assertEquals(DURATION, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
        idle(1000);
        assertEquals("00:01", text(R.id.current_time));
        assertEquals("00:03", text(R.id.total_time));

        tap(R.id.btnplay);
        assertFalse(Menu3.player.isPlaying());
        assertEquals(R.drawable.play, drawable(R.id.btnplay));
        tap(R.id.btnplay);
        assertTrue(Menu3.player.isPlaying());
    }

    @Test
    public void theTimeLabelIsWrittenOnceASecondWhateverTheSongsPlayedBefore() {
        tap(R.id.btnplay);
        idle(1000);
        tap(R.id.btnnext);
        idle(1000);
        // Counting starts after two songs have been started; an update loop left running from the
        // earlier song would roughly double the writes, beyond the three allowed in 3 s.
        int[] updates = updatesOf(R.id.current_time);
        idle(3000);
        assertTrue(updates[0] + " writes in 3 s", updates[0] <= 3);
    }

    @Test
    public void leavingASongStopsItsTimeLabelAndOpeningOneReleasesTheEarlierPlayer() {
        tap(R.id.btnplay);
        idle(1000);
        MediaPlayer first = Menu3.player;
        int[] updates = updatesOf(R.id.current_time);
        back(activity);
        // back itself idles 200 ms, so writes made while leaving are discarded before the 2 s in
        // which none may occur.
        updates[0] = 0;
        idle(2000);
        assertEquals(0, updates[0]);

        tapRow(activity, "Pagi Ini Kami Datang");
        // END is the state ShadowMediaPlayer gives a player after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void dragOnTheSeekBarSeeksThePlayer() {
        tap(R.id.btnplay);
        idle(1000);
        SeekBar bar = activity.findViewById(R.id.seekBar);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // Window coordinates of the bar's middle; the drag runs from a quarter to three quarters
        // of its width, so progress should pass 2000 of 4000 and the player must sit at exactly
        // that position.
        float y = at[1] + bar.getHeight() / 2f;

        drag(activity, at[0] + bar.getWidth() / 4f, at[0] + bar.getWidth() * 3 / 4f, y);
        assertTrue(bar.getProgress() > DURATION / 2);
        assertEquals(bar.getProgress(), Menu3.player.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousStepTheSongId() {
        tap(R.id.btnnext);
        assertTrue(text(R.id.txtvertical).contains("lagu contoh nomor 2."));
        idle(1000);
        assertEquals("pkj002", activity.getTitle().toString());
        assertEquals("android.resource://com.pelmelia.pkj.offline/raw/pkj002", playing());
        assertTrue(Menu3.player.isPlaying());

        tap(R.id.btnprev);
        idle(1000);
        assertTrue(text(R.id.txtvertical).contains("lagu contoh nomor 1."));
        assertEquals("android.resource://com.pelmelia.pkj.offline/raw/pkj001", playing());

        // A second prev from song 1 stays on song 1 and keeps playing.
        tap(R.id.btnprev);
        idle(1000);
        assertTrue(text(R.id.txtvertical).contains("lagu contoh nomor 1."));
        assertEquals("android.resource://com.pelmelia.pkj.offline/raw/pkj001", playing());
        assertTrue(Menu3.player.isPlaying());
    }

    @Test
    public void theHeartLikesAndUnlikesTheSong() {
        XlsxCon songs = new XlsxCon(activity);

        // Liking writes "1" to the song's PriceD cell and adds it to the favourites; reopening the
        // song must show the red heart again, and unliking writes "0" and empties the favourites.
        tap(R.id.likebtn);
        assertEquals(R.drawable.heartr, drawable(R.id.likebtn));
        assertEquals("1", songs.getPlay("Pagi Ini Kami Datang").get(0).get("PriceD"));
        assertEquals("Pagi Ini Kami Datang", songs.getfavPlay().get(0).get("PriceA"));

        back(activity);
        tapRow(activity, "Pagi Ini Kami Datang");
        assertEquals(R.drawable.heartr, drawable(R.id.likebtn));

        tap(R.id.likebtn);
        assertEquals(R.drawable.heartg, drawable(R.id.likebtn));
        assertEquals("0", songs.getPlay("Pagi Ini Kami Datang").get(0).get("PriceD"));
        assertTrue(songs.getfavPlay().isEmpty());
    }

    @Test
    public void withShuffleOnTheEndOfASongPlaysTheSongTwentyIdsOn() {
        tap(R.id.shuffle);
        assertEquals(R.drawable.shuffler, drawable(R.id.shuffle));
        tap(R.id.btnplay);
        idle(1000);

        // Waiting past the 4000 ms end with shuffle on moves from song 1 to song 21, 1 + 20,
        // starts it playing and shows its lyrics.
        idle(DURATION + 1000);
        assertEquals("android.resource://com.pelmelia.pkj.offline/raw/pkj021", playing());
        assertTrue(Menu3.player.isPlaying());
        assertTrue(text(R.id.txtvertical).contains("lagu contoh nomor 21."));
    }

    @Test
    public void repeatTurnsLoopingOnAndOff() {
        tap(R.id.btnplay);
        idle(1000);
        // Repeat sets looping, so playback outlives the end; turning it off lets the next end stop
        // the player.
        tap(R.id.repeat);
        assertEquals(R.drawable.repeatr, drawable(R.id.repeat));
        assertTrue(Menu3.player.isLooping());
        idle(DURATION + 1000);
        assertTrue(Menu3.player.isPlaying());

        tap(R.id.repeat);
        assertFalse(Menu3.player.isLooping());
        idle(DURATION + 1000);
        assertFalse(Menu3.player.isPlaying());
    }
}
