/*
 * Gives typed access to one database row held as a column-name map. Each getter is a single lookup
 * by a fixed key with no conversion or default, so it yields the stored string or null.
 */
package com.dalmerel.animal.model;

import java.util.HashMap;

/**
 * One row of the loves table, read by column name. A column the row lacks reads as null, so an
 * empty map gives an empty record.
 */
public class DataLove {
    /**
     * Kept as the very map passed in, not a copy, so later changes to that map show through the
     * getters. A null map makes every getter throw.
     */
    private final HashMap<String, String> row;

    public DataLove(HashMap<String, String> row) {
        this.row = row;
    }

    public String getS2() {
        return row.get("s2");
    }

    public String getS3() {
        return row.get("s3");
    }

    public String getS4() {
        return row.get("s4");
    }

    public String getS5() {
        return row.get("s5");
    }

    public String getNamelove() {
        return row.get("namelove");
    }

    public String getS7() {
        return row.get("s7");
    }

    public String getS8() {
        return row.get("s8");
    }

    public String getS9() {
        return row.get("s9");
    }

    public String getS10() {
        return row.get("s10");
    }

    public String getS11() {
        return row.get("s11");
    }

    public String getS12() {
        return row.get("s12");
    }

    public String getS13() {
        return row.get("s13");
    }

    public String getS14() {
        return row.get("s14");
    }

    public String getS15() {
        return row.get("s15");
    }

    public String getS16() {
        return row.get("s16");
    }

    public String getS17() {
        return row.get("s17");
    }

    public String getS18() {
        return row.get("s18");
    }

    public String getS19() {
        return row.get("s19");
    }

    /**
     * Date and time are separate raw strings here; nothing in this class parses or joins them.
     */
    public String getDate() {
        return row.get("date");
    }

    public String getTime() {
        return row.get("time");
    }
}
