package com.pelmelia.pkj.offline;

import com.pelmelia.pkj.offline.Excel.XlsxCon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The song store's look-ups that the lists and the player rest on, over the table that the app's
 * start fills.
 */
@RunWith(RobolectricTestRunner.class)
public class XlsxConTest {

    @Test
    public void lookUpsMatchExactly() {
        // A started app, so the table is filled from the data file.
        XlsxCon songs = new XlsxCon(Ui.start());

        // a category label matches only with its trailing space, as Menu1 lists it
        assertEquals(6, songs.getProducts("115-116. Akhir Zaman dan Penggenapan ").size());
        assertTrue(songs.getProducts("115-116. Akhir Zaman dan Penggenapan").isEmpty());
        // Case counts too.
        assertTrue(songs.getProducts("1-36. puji-pujian dan pembukaan ibadah").isEmpty());

        assertEquals("8", songs.getPlay("Ampunilah Kami").get(0).get("Company"));
        assertTrue(songs.getPlay("ampunilah kami").isEmpty());
    }

    @Test
    public void nextAndPreviousFindTheSongById() {
        XlsxCon songs = new XlsxCon(Ui.start());

        // Next of id 20 is song 21.
        assertEquals("Langit yang Baru", songs.getnext("20").get(0).get("PriceA"));
        // Previous of the first id gives the first song itself, so Menu3 stays on it.
        assertEquals("Pagi Ini Kami Datang", songs.getprev("1").get(0).get("PriceA"));
        // No song follows id 25.
        assertTrue(songs.getnext("25").isEmpty());
        assertTrue(songs.getprev("0").isEmpty());
    }
}
