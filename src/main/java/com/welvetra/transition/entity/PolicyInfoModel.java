/*
 * Response wrapper for policy info, holding a code, a message and a PolicyInfoObjModel, with
 * accessors and a toString.
 */
package com.welvetra.transition.entity;

public final class PolicyInfoModel {
    private int code;
    /**
     * With these defaults, a fresh instance has an empty msg and an empty obj rather than nulls.
     * The setters can still store null.
     */
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // obj is printed through its own toString, which shows only pageUrl.
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ")";
    }
}
