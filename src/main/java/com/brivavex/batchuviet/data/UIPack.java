/*
 * Holds nine int values as a mutable record: an id plus eight values that callers can read or
 * overwrite one at a time. The constructor takes all nine in the same order as the fields. Each
 * getter returns its field and each setter overwrites it with no check, so callers decide which
 * values are valid. Nothing ties the fields to one another, and changing one leaves the rest
 * untouched.
 */
package com.brivavex.batchuviet.data;

public class UIPack {
    private int id;
    private int imgPointResId;
    private int imgLevelResId;
    private int bgHeaderResId;
    private int bgPlayScreen;
    private int bg_ans_keyboard_type_1;
    private int bg_ans_keyboard_type_2;
    private int bg_ans_keyboard_type_1_selected;
    /**
     * The name carries a double underscore, and its getter, setter and constructor parameter
     * repeat it, so a rename has to touch all of them.
     */
    private int bg_ans_keyboard_type_2__selected;

    /**
     * All parameters are plain ints, so swapping two of them still compiles; pass them in field
     * order: id, point, level, header, play screen, type 1, type 2, type 1 selected, type 2
     * selected.
     */
    public UIPack(int id,
                  int imgPointResId,
                  int imgLevelResId,
                  int bgHeaderResId,
                  int bgPlayScreen,
                  int bg_ans_keyboard_type_1,
                  int bg_ans_keyboard_type_2,
                  int bg_ans_keyboard_type_1_selected,
                  int bg_ans_keyboard_type_2__selected) {
        this.id = id;
        this.imgPointResId = imgPointResId;
        this.imgLevelResId = imgLevelResId;
        this.bgHeaderResId = bgHeaderResId;
        this.bgPlayScreen = bgPlayScreen;
        this.bg_ans_keyboard_type_1 = bg_ans_keyboard_type_1;
        this.bg_ans_keyboard_type_2 = bg_ans_keyboard_type_2;
        this.bg_ans_keyboard_type_1_selected = bg_ans_keyboard_type_1_selected;
        this.bg_ans_keyboard_type_2__selected = bg_ans_keyboard_type_2__selected;
    }

    public int getId() {
        return id;
    }

    /**
     * No uniqueness or range check is made, so any int, including zero or a negative value, is
     * stored as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getImgPointResId() {
        return imgPointResId;
    }

    public void setImgPointResId(int imgPointResId) {
        this.imgPointResId = imgPointResId;
    }

    public int getImgLevelResId() {
        return imgLevelResId;
    }

    public void setImgLevelResId(int imgLevelResId) {
        this.imgLevelResId = imgLevelResId;
    }

    public int getBgHeaderResId() {
        return bgHeaderResId;
    }

    public void setBgHeaderResId(int bgHeaderResId) {
        this.bgHeaderResId = bgHeaderResId;
    }

    public int getBgPlayScreen() {
        return bgPlayScreen;
    }

    public void setBgPlayScreen(int bgPlayScreen) {
        this.bgPlayScreen = bgPlayScreen;
    }

    public int getBg_ans_keyboard_type_1() {
        return bg_ans_keyboard_type_1;
    }

    public void setBg_ans_keyboard_type_1(int bg_ans_keyboard_type_1) {
        this.bg_ans_keyboard_type_1 = bg_ans_keyboard_type_1;
    }

    public int getBg_ans_keyboard_type_2() {
        return bg_ans_keyboard_type_2;
    }

    public void setBg_ans_keyboard_type_2(int bg_ans_keyboard_type_2) {
        this.bg_ans_keyboard_type_2 = bg_ans_keyboard_type_2;
    }

    public int getBg_ans_keyboard_type_1_selected() {
        return bg_ans_keyboard_type_1_selected;
    }

    public void setBg_ans_keyboard_type_1_selected(int bg_ans_keyboard_type_1_selected) {
        this.bg_ans_keyboard_type_1_selected = bg_ans_keyboard_type_1_selected;
    }

    public int getBg_ans_keyboard_type_2__selected() {
        return bg_ans_keyboard_type_2__selected;
    }

    public void setBg_ans_keyboard_type_2__selected(int bg_ans_keyboard_type_2__selected) {
        this.bg_ans_keyboard_type_2__selected = bg_ans_keyboard_type_2__selected;
    }
}
