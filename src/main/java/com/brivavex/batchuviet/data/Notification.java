/*
 * Data holder for one notification record: an id, description, title, try-now and cancel texts,
 * click and impression limits, a URL, an app id and an int type. Every value except type is a
 * String, including the limits, so code that compares counts against them must parse them first.
 * The full constructor routes each argument through its setter. The empty constructor leaves all
 * strings null and type 0.
 */
package com.brivavex.batchuviet.data;

public class Notification {
    private String             kNotification_ID;
    private String             kNotification_Description;
    private String             kNotification_Title;
    private String             kNotification_TryNowText;
    private String             kNotification_CancelText;
    private String             kNotification_MaxClick;
    private String             kNotifcation_MaxImpression;
    private String             kNotification_URL;
    private String             kNotification_AppId;
    
    /**
     * The only primitive field, so it can never be null and defaults to 0.
     */
    private int type; 
    
    /**
     * Leaves every String field null, so getters return null until the setters are called.
     */
    public Notification() {
        
    }
    
    /**
     * Stores the arguments as given, without trimming, parsing or null checks. The parameter order
     * matches the field order and ends with type.
     */
    public Notification(String         kNotification_ID,
                        String         kNotification_Description,
                        String         kNotification_Title,
                        String         kNotification_TryNowText,
                        String         kNotification_CancelText,
                        String         kNotification_MaxClick,
                        String         kNotifcation_MaxImpression,
                        String         kNotification_URL,
                        String         kNotification_AppId,
                        int            type) {
        this.setkNotification_ID(kNotification_ID);
        this.setkNotification_Description(kNotification_Description);
        this.setkNotification_Title(kNotification_Title);
        this.setkNotification_TryNowText(kNotification_TryNowText);
        this.setkNotification_CancelText(kNotification_CancelText);
        // The limits arrive as strings, and nothing here checks that they hold numbers.
        this.setkNotification_MaxClick(kNotification_MaxClick);
        this.setkNotifcation_MaxImpression(kNotifcation_MaxImpression);
        this.setkNotification_URL(kNotification_URL);
        this.setkNotification_AppId(kNotification_AppId);
        
        this.setType(type);
    }

    public String getkNotification_ID() {
        return kNotification_ID;
    }

    public void setkNotification_ID(String kNotification_ID) {
        this.kNotification_ID = kNotification_ID;
    }

    public String getkNotification_Description() {
        return kNotification_Description;
    }

    public void setkNotification_Description(String kNotification_Description) {
        this.kNotification_Description = kNotification_Description;
    }

    public String getkNotification_Title() {
        return kNotification_Title;
    }

    public void setkNotification_Title(String kNotification_Title) {
        this.kNotification_Title = kNotification_Title;
    }

    public String getkNotification_TryNowText() {
        return kNotification_TryNowText;
    }

    public void setkNotification_TryNowText(String kNotification_TryNowText) {
        this.kNotification_TryNowText = kNotification_TryNowText;
    }

    public String getkNotification_CancelText() {
        return kNotification_CancelText;
    }

    public void setkNotification_CancelText(String kNotification_CancelText) {
        this.kNotification_CancelText = kNotification_CancelText;
    }

    public String getkNotification_MaxClick() {
        return kNotification_MaxClick;
    }

    public void setkNotification_MaxClick(String kNotification_MaxClick) {
        this.kNotification_MaxClick = kNotification_MaxClick;
    }

    /**
     * The getter and setter keep the field's own spelling, kNotifcation, so callers must use that
     * name.
     */
    public String getkNotifcation_MaxImpression() {
        return kNotifcation_MaxImpression;
    }

    public void setkNotifcation_MaxImpression(String kNotifcation_MaxImpression) {
        this.kNotifcation_MaxImpression = kNotifcation_MaxImpression;
    }

    /**
     * Returned exactly as stored; no URL check happens here.
     */
    public String getkNotification_URL() {
        return kNotification_URL;
    }

    public void setkNotification_URL(String kNotification_URL) {
        this.kNotification_URL = kNotification_URL;
    }

    public String getkNotification_AppId() {
        return kNotification_AppId;
    }

    public void setkNotification_AppId(String kNotification_AppId) {
        this.kNotification_AppId = kNotification_AppId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
