package com.learn.language.dto;

/**
 * One row of the detail table; the language fields are named after their columns.
 */
public class DetailDTO extends BaseData {

    public int id;
    public String english;
    public String finnish;
    /**
     * Set by DataLoader's update mode; 0 when not a favorite.
     */
    public int favorite;
}
