/*
 * Checks the text-column format the store uses. encrypt and decryptIt round-trip under
 * getdataback's key, a stored value reads back, and another key gives null. A key of the wrong
 * size throws IllegalArgumentException. updateData finds a row by its question text and returns
 * false when no row matches.
 */
package com.j.jcspreparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreFormatTest {
    // "A" as the store holds it, under getdataback's key
    static final String STORED_A = "GORmI4pdzFe2+XdTHOm4UIEppO8hIEoBfV+G8Hdrb/Q=";

    @Test
    public void columnsReadBackOnlyUnderTheStoreKey() {
        String written = Main2Activity.encrypt("Which unit performs arithmetic?", getdataback.key);
        assertEquals("Which unit performs arithmetic?", new getdataback().decryptIt(written));
        assertEquals("A", new getdataback().decryptIt(STORED_A));
        // A wrong key gives null rather than throwing.
        assertNull(Main2Activity.decrypt(STORED_A, "AAAAAAAAAAAAAAAAAAAAAA=="));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aKeyOfAWrongSizeIsRefused() {
        Main2Activity.encrypt("x", "AAAA");
    }

    @Test
    public void updateFindsTheRowByItsQuestion() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertData("Q", "a", "b", "c", "d", "e", "A", "S", "1");
        // The second of the three new values lands in column 2 of the row found by its question.
        assertTrue(db.updateData("Q", "w", "x", "y"));
        Cursor row = db.getAllData("qst='Q'", "qst");
        row.moveToFirst();
        assertEquals("x", row.getString(2));
        // No row has question "R", so the update reports false.
        assertFalse(db.updateData("R", "w", "x", "y"));
    }
}
