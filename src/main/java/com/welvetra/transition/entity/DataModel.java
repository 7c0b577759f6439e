/*
 * LitePal-backed record holding a title and an image string.
 */
package com.welvetra.transition.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;


    public DataModel() {
    }
}
