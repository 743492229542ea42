/*
 * Checks SQLController on Robolectric's SQLite. The tests assume each run starts with an empty
 * loves table and that ids start at 1 in insert order. insertLove adds a row with one column set,
 * and updateLove changes only row one and returns the count of rows it touched. getLoveInfo and
 * getAllTableLove report rows under the keys LoveId and LoveText, deleteLove removes one row by
 * id, and onUpgrade leaves no rows behind.
 */
package com.dalmerel.animal.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SQLControllerTest {
    private final SQLController db = new SQLController(RuntimeEnvironment.getApplication());

    @Test
    public void insertAddsRowsAndUpdateChangesRowOneOnly() {
        // With no row yet, the update reports 0 changed rows and creates nothing.
        assertEquals(0, db.updateLove("s2", "none"));
        db.insertLove("namelove", "Mai");
        db.insertLove("namelove", "Lan");
        // Returns 1: only the first insert, Mai, gets s2. The second row's s2 stays null.
        assertEquals(1, db.updateLove("s2", "kept"));
        ArrayList<HashMap<String, String>> rows = db.getAllLoves();
        assertEquals(2, rows.size());
        assertEquals("Mai", rows.get(0).get("namelove"));
        assertEquals("kept", rows.get(0).get("s2"));
        assertEquals(null, rows.get(1).get("s2"));
    }

    @Test
    public void getLoveInfoGivesThatRowsSecondColumn() {
        db.insertLove("s2", "first");
        db.insertLove("s2", "second");
        // Id "2" selects the second insert, and LoveText holds its s2 value. An id with no row,
        // "3", gives an empty map, not null.
        assertEquals("second", db.getLoveInfo("2").get("LoveText"));
        assertTrue(db.getLoveInfo("3").isEmpty());
    }

    @Test
    public void getAllTableLoveListsLovesIdsAndSecondColumn() {
        assertTrue(db.getAllTableLove().isEmpty());
        db.insertLove("s2", "a");
        db.insertLove("s2", "b");
        ArrayList<HashMap<String, String>> rows = db.getAllTableLove();
        assertEquals(2, rows.size());
        // Ids come back as strings, "1" then "2", in insert order, each paired with that row's s2
        // under LoveText.
        assertEquals("1", rows.get(0).get("LoveId"));
        assertEquals("a", rows.get(0).get("LoveText"));
        assertEquals("2", rows.get(1).get("LoveId"));
        assertEquals("b", rows.get(1).get("LoveText"));
    }

    @Test
    public void deleteLoveRemovesOnlyThatRow() {
        db.insertLove("s2", "a");
        db.insertLove("s2", "b");
        // Removing id 1 leaves only the row inserted second, whose text is "b".
        db.deleteLove("1");
        ArrayList<HashMap<String, String>> rows = db.getAllTableLove();
        assertEquals(1, rows.size());
        assertEquals("b", rows.get(0).get("LoveText"));
    }

    @Test
    public void upgradeDropsLovesRows() {
        db.insertLove("s2", "gone");
        SQLiteDatabase database = db.getWritableDatabase();
        // Called directly with versions 1 and 2. The check below needs only getAllLoves to come
        // back empty afterwards.
        db.onUpgrade(database, 1, 2);
        assertTrue(db.getAllLoves().isEmpty());
    }
}
