package com.pelvilia.CharacterClient.student.recruit;

import java.util.List;

/**
 * One entry of the searchable option list: its text, its option id, the letter it sorts under and
 * the pinyin of each of its characters.
 */
public class ItemEntity {

    public String desc;
    public String id;
    public String sortLetter;
    public List<String> pinyin;

    public ItemEntity(String desc, String id, String sortLetter, List<String> pinyin) {
        this.desc = desc;
        this.id = id;
        this.sortLetter = sortLetter;
        this.pinyin = pinyin;
    }
}
