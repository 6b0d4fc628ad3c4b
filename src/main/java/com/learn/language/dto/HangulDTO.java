/*
 * Holds one alphabet entry, filled once through its constructor; AlphabetLoaderTest expects each
 * id to match its position in the list.
 */
package com.learn.language.dto;

public class HangulDTO {

    public int id;
    public String letter;
    public String name;
    public String key;

    public HangulDTO(int id, String letter, String name, String key) {
        this.id = id;
        this.letter = letter;
        this.name = name;
        this.key = key;
    }
}
