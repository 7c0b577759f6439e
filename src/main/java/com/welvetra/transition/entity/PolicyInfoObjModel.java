/*
 * Policy payload with a page URL, privUid, privContent, channel id, name and type, a numeric id
 * and a creation date. Every field has a plain getter and setter.
 */
package com.welvetra.transition.entity;

public final class PolicyInfoObjModel {
    /**
     * Strings start empty and id starts at 0, so the getters return "" rather than null unless a
     * setter stores null.
     */
    private String pageUrl = "";
    private String privUid = "";
    private String privContent = "";
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private int id;
    private String createDate = "";

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setPrivUid(String privUid) {
        this.privUid = privUid;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final void setPrivContent(String privContent) {
        this.privContent = privContent;
    }

    /**
     * channelId is a String here, while ChannelIdConfig.getValue returns an Integer.
     */
    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Only pageUrl appears in the output. Every other field, privContent included, is left
        // out, so a logged PolicyInfoModel shows just that field of obj.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
