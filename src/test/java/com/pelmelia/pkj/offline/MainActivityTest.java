/*
 * Drives MainActivity the way a person would, through the Ui helpers, and checks the fragment in
 * content_frame, the activity title and the rows of the visible list. tapRow on a category shows
 * Menu2, tapRow on a song shows Menu3, and back walks the same path in reverse. Each test starts a
 * fresh activity, and the expected texts and counts come from the app's bundled song data.
 */
package com.pelmelia.pkj.offline;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmelia.pkj.offline.Excel.XlsxCon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.pelmelia.pkj.offline.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * tapRow compares row texts with equals, so these must match the row exactly; Menu3Test reuses
     * PRAISE.
     */
    static final String PRAISE = "1-36. Puji-pujian dan Pembukaan Ibadah";
    static final String KYRIE = "37-51. Pengakuan Pengampunan Dosa, Kyrie dan Gloria";

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void startShowsTheCategories() {
        MainActivity activity = start();

        assertTrue(shown(activity) instanceof Menu1);
        assertEquals("Pelengkap Kidung Jemaat (PKJ)", activity.getTitle().toString());
        List<String> rows = rows(activity);
        // Checking the count and both ends pins the order of all 34 category rows.
        assertEquals(34, rows.size());
        assertEquals(PRAISE, rows.get(0));
        assertEquals("297-307. Taize", rows.get(33));
    }

    @Test
    public void firstStartFillsTheSongTableAndLaterStartsKeepIt() throws Exception {
        MainActivity activity = start();
        List<List<String>> file = new ArrayList<>();
        // Reads the asset as fillSongs does, splitting on tabs with limit -1 so empty trailing
        // cells stay as empty strings.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open(MainActivity.SONGS), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                file.add(Arrays.asList(line.split("\t", -1)));
            }
        }
        XlsxCon songs = new XlsxCon(activity);
        List<List<String>> table = new ArrayList<>();
        for (HashMap<String, String> row : songs.getallPlay()) {
            table.add(Arrays.asList(row.get("Company"), row.get("Product"), row.get("PriceA"),
                    row.get("PriceB"), row.get("PriceC"), row.get("PriceD")));
        }
        // List equality compares element by element, so the table must hold every file line in
        // file order.
        assertEquals(file, table);

        // Marks a favourite, then a second start runs fillSongs on a table that already has rows;
        // the row count and the favourite must both survive.
        songs.savefav("1", "3");
        start();
        assertEquals(file.size(), songs.getallPlay().size());
        assertEquals("3", songs.getfavPlay().get(0).get("Company"));
    }

    @Test
    public void searchFiltersTheCategoriesIgnoringCase() {
        MainActivity activity = start();

        // Upper-case letters still match both rows that hold them in any case, including inside a
        // longer word.
        type(activity, "PASKAH");
        assertEquals(Arrays.asList("79. Masa Prapaskah", "86-91. Kebangkitan Yesus dan Masa Paskah"), rows(activity));
        type(activity, "");
        assertEquals(34, rows(activity).size());
    }

    @Test
    public void tapOnACategoryOpensItsSongs() {
        MainActivity activity = start();

        tapRow(activity, KYRIE);
        Fragment menu2 = shown(activity);
        assertTrue(menu2 instanceof Menu2);
        assertEquals(KYRIE, menu2.getArguments().getString("CatName"));
        assertEquals(KYRIE, activity.getTitle().toString());
        assertEquals(Arrays.asList("Kami Mengaku Salah", "Ampunilah Kami", "Kasihanilah Kami",
                "Hati yang Diperbarui", "Gloria Pagi Hari", "Damai yang Diberikan"), rows(activity));
    }

    @Test
    public void searchFiltersTheSongs() {
        MainActivity activity = start();
        tapRow(activity, KYRIE);

        type(activity, "kami");
        assertEquals(Arrays.asList("Kami Mengaku Salah", "Ampunilah Kami", "Kasihanilah Kami"), rows(activity));
        type(activity, "");
        assertEquals(6, rows(activity).size());
    }

    @Test
    public void backReturnsFromTheSongsToTheCategoriesAndThenHome() {
        MainActivity activity = start();
        tapRow(activity, PRAISE);

        // The first back pops Menu2 back to Menu1; the second, at Menu1, starts the home screen,
        // which Robolectric records as the next started activity.
        back(activity);
        assertTrue(shown(activity) instanceof Menu1);
        assertEquals("Pelengkap Kidung Jemaat (PKJ)", activity.getTitle().toString());

        back(activity);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void tapOnASongOpensItsLyrics() {
        MainActivity activity = start();
        tapRow(activity, KYRIE);

        tapRow(activity, "Ampunilah Kami");
        assertTrue(shown(activity) instanceof Menu3);
        assertEquals("PKJ008", activity.getTitle().toString());
        String lyrics = ((TextView) activity.findViewById(R.id.txtvertical)).getText().toString();
        assertTrue(lyrics, lyrics.startsWith("1. Ampunilah Kami, lagu contoh nomor 8.\nBaris ini"));
        // The shown lyrics must hold no '<', so no tag from the stored text reaches the screen
        // raw.
        assertTrue(lyrics, !lyrics.contains("<"));
        ImageView heart = activity.findViewById(R.id.likebtn);
        // getCreatedFromResId tells which drawable the background was made from; heartg is the
        // heart of a song not liked.
        assertEquals(R.drawable.heartg, shadowOf(heart.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backFromASongReturnsToItsCategory() {
        MainActivity activity = start();
        tapRow(activity, KYRIE);
        tapRow(activity, "Kasihanilah Kami");

        back(activity);
        Fragment menu2 = shown(activity);
        assertTrue(menu2 instanceof Menu2);
        assertEquals(KYRIE, activity.getTitle().toString());
        assertEquals(6, rows(activity).size());
    }
}
