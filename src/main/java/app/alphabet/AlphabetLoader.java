/*
 * Supplies a fixed alphabet of 29 letters as a list of HangulDTO entries. Each call builds the
 * list from literals in a set order and returns it, and nothing else is read or stored.
 */
package app.alphabet;

import com.learn.language.dto.HangulDTO;

import java.util.ArrayList;

public class AlphabetLoader {

    /**
     * Builds a new list on each call, so a caller can reorder or trim its copy without affecting
     * later calls; the result is the same whatever lang is passed.
     */
    public ArrayList<HangulDTO> getAlphabet(int lang) {
        ArrayList<HangulDTO> dtos = new ArrayList<>();
        // The first constructor argument equals the entry's position in the list, running 0 to 28,
        // so an index into the list and that value always agree.
        dtos.add(new HangulDTO(0, "A", "\u0251", "a"));
        dtos.add(new HangulDTO(1, "Ä", "æ", "ae"));
        // The third value holds an embedded line break, so wherever it is shown as text it spans
        // two lines.
        dtos.add(new HangulDTO(2, "Å", "ruotsa\nlainen o", "ao"));
        dtos.add(new HangulDTO(3, "B", "be", "b"));
        dtos.add(new HangulDTO(4, "C", "se", "c"));
        dtos.add(new HangulDTO(5, "D", "de", "d"));
        dtos.add(new HangulDTO(6, "E", "e", "e"));
        dtos.add(new HangulDTO(7, "F", "æf", "f"));
        dtos.add(new HangulDTO(8, "G", "ge", "g"));
        dtos.add(new HangulDTO(9, "H", "ho", "h"));
        dtos.add(new HangulDTO(10, "I", "i", "i"));
        dtos.add(new HangulDTO(11, "J", "ji", "j"));
        dtos.add(new HangulDTO(12, "K", "ko", "k"));
        dtos.add(new HangulDTO(13, "L", "æl", "l"));
        dtos.add(new HangulDTO(14, "M", "æm", "m"));
        dtos.add(new HangulDTO(15, "N", "æn", "n"));
        dtos.add(new HangulDTO(16, "O", "o", "o"));
        dtos.add(new HangulDTO(17, "Ö", "ø", "oo"));
        dtos.add(new HangulDTO(18, "P", "pe", "p"));
        dtos.add(new HangulDTO(19, "Q", "ku", "q"));
        dtos.add(new HangulDTO(20, "R", "ær", "r"));
        dtos.add(new HangulDTO(21, "S", "æs", "s"));
        dtos.add(new HangulDTO(22, "T", "te", "t"));
        dtos.add(new HangulDTO(23, "U", "u", "u"));
        dtos.add(new HangulDTO(24, "V", "ʋe", "v"));
        dtos.add(new HangulDTO(25, "W", "tupla-vee", "w"));
        dtos.add(new HangulDTO(26, "X", "æks", "x"));
        dtos.add(new HangulDTO(27, "Y", "y", "y"));
        dtos.add(new HangulDTO(28, "Z", "tset", "z"));
        return dtos;
    }
}
