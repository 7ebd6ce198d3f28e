/*
 * Mutable holder of four string fields with a getter and setter for each. DBHandler fills it when
 * it reads messages back.
 */
package com.dorrerex.godtube.model;

/**
 * One message kept by DBHandler: its id, title, date and offer link.
 */
public class MessagesModel {
    /**
     * Kept as text: a message stored under the number 1 reads back with the id "1".
     */
    private String id;
    private String title;
    private String date;
    private String offerlink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOfferlink() {
        return offerlink;
    }

    public void setOfferlink(String offerlink) {
        this.offerlink = offerlink;
    }
}
