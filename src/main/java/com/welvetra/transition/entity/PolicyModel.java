/*
 * Response with a code, a message and an obj holding only privContent, all as public fields.
 */
package com.welvetra.transition.entity;

public class PolicyModel {
    /**
     * These have the same values as the constants in AdConfigModel.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    /**
     * 响应码（200：成功）
     */
    public int code;
    /**
     * 提示
     */
    public String msg;


    /**
     * obj is null until assigned, unlike PolicyInfoModel, which starts with an empty object.
     */
    public Obj obj;


    public static class Obj{
        public String privContent;
    }
}
