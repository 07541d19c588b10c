/*
 * Holds one guide category, an int hcId and a title, as plain get/set pairs; TZwtHelp carries a
 * field of the same name and type.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TZwtHelpClass implements Serializable{
    private int hcId;
    private String title;

    public int getHcId() {
        return hcId;
    }

    public void setHcId(int hcId) {
        this.hcId = hcId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
