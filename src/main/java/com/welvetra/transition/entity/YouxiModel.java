/*
 * A persistable record of nine public String fields; extending LitePalSupport lets LitePal save,
 * query and delete instances in SQLite.
 */
package com.welvetra.transition.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String image;

    public String title;

    public String type;

    public String huamian;

    public String biaoqian;

    public String renqi;

    public String score;

    public String yunyingshang;

    public String sysId;

}
