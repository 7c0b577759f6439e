/*
 * Holds a server response: a status code, a message, a string-to-string map payload and two int
 * flags. It has plain getters and setters and no other logic.
 */
package com.welvetra.transition.entity;

import java.util.Map;

public class AdConfigModel {
    /**
     * These are values that code may take. Nothing in this class checks them.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    /**
     * 响应码（200：成功）
     */
    private int code;
    /**
     * 提示
     */
    private String msg;
    private Map<String,String> obj;

    public int getCloseAd() {
        return closeAd;
    }

    /**
     * closeAd and vacation stay 0 until they are set.
     */
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }


    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
