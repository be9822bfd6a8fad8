package com.pelmelia.pkj.offline;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.pelmelia.pkj.offline.Excel.XlsxCon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds the fragments in content_frame and starts with Menu1.
 */
public class MainActivity extends FragmentActivity {

    // The data file in assets: one song a line, its cells tab-separated in these columns' order.
    static final String SONGS = "songs.txt";
    /**
     * Order must match the file's cells. A line with fewer than six cells throws
     * ArrayIndexOutOfBoundsException, which the IOException catch does not take.
     */
    private static final String[] COLUMNS = {XlsxCon.Company, XlsxCon.Product, XlsxCon.PriceA,
            XlsxCon.PriceB, XlsxCon.PriceC, XlsxCon.PriceD};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fillSongs();
        // Only on a fresh start; after recreation the fragment manager restores the shown
        // fragment, which a new Menu1 would replace.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new Menu1(), "Menu1")
                    .commit();
        }
    }

    /**
     * Fills the song table from the data file when it holds no row; a table that has rows keeps
     * them, likes included.
     */
    private void fillSongs() {
        XlsxCon controller = new XlsxCon(this);
        controller.open();
        Cursor rows = controller.getAllRow(XlsxCon.Tablename);
        // Rows are counted before anything is inserted, so a filled table, likes included, is
        // never read in twice.
        boolean empty = rows.getCount() == 0;
        rows.close();
        if (empty) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(SONGS), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Limit -1 keeps trailing empty cells, so "a\tb\t\t\t\t" still gives six
                    // cells; the default limit would give two.
                    String[] cells = line.split("\t", -1);
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < COLUMNS.length; i++) {
                        values.put(COLUMNS[i], cells[i]);
                    }
                    controller.insert(XlsxCon.Tablename, values);
                }
            } catch (IOException ex) {
                // Rows inserted before the failure stay, so the table is no longer empty and the
                // next start does not refill it.
                Log.e("fillSongs", ex.toString());
            }
        }
        controller.close();
    }
}
