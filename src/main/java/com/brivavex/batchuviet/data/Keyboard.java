package com.brivavex.batchuviet.data;

/**
 * One key of a keyboard grid: its text, and whether it can be pressed, was used by a help, or is
 * the share key while a screenshot is being shared.
 */
public class Keyboard {
    private int id;
    private String text;
    private DataManager.KEYBOARD_TYPE type;
    private boolean isActive;
    private boolean isHelped;
    private boolean isSharing;

    public Keyboard(int id, String text, DataManager.KEYBOARD_TYPE type, boolean active) {
        this.id = id;
        this.text = text;
        this.type = type;
        this.isActive = active;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public DataManager.KEYBOARD_TYPE getType() {
        return type;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isHelped() {
        return isHelped;
    }

    public void setHelped(boolean isHelped) {
        this.isHelped = isHelped;
    }

    public boolean isSharing() {
        return isSharing;
    }

    public void setSharing(boolean isSharing) {
        this.isSharing = isSharing;
    }
}
