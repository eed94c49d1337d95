package com.j.jcspreparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreFormatTest {
    // "A" as the store holds it, under getdataback's key
    static final String STORED_A = "GORmI4pdzFe2+XdTHOm4UIEppO8hIEoBfV+G8Hdrb/Q=";

    @Test
    public void columnsReadBackOnlyUnderTheStoreKey() {
        String written = Main2Activity.getqst("Which unit performs arithmetic?", getdataback.key);
        assertEquals("Which unit performs arithmetic?", new getdataback().decryptIt(written));
        assertEquals("A", new getdataback().decryptIt(STORED_A));
        assertNull(Main2Activity.getqsr(STORED_A, "AAAAAAAAAAAAAAAAAAAAAA=="));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aKeyOfAWrongSizeIsRefused() {
        Main2Activity.getqst("x", "AAAA");
    }
}
