/*
 * Carries the outcome of one picker request: its request code, the chosen MediaModel list and
 * whether data was ever added.
 */
package com.welvetra.transition.entity;

import java.util.ArrayList;

public class PickerMediaResutl {

    private final ArrayList<MediaModel> resultData = new ArrayList<>();
    private boolean isPicker = false;
    private final int requestCode;

    public PickerMediaResutl(int requestCode) {
        this.requestCode = requestCode;
    }

    public void addData(ArrayList<MediaModel> resultData) {
        // isPicker becomes true even when the added list is empty. The new items replace any
        // earlier results.
        isPicker = true;
        this.resultData.clear();
        this.resultData.addAll(resultData);
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * The internal list is returned directly.
     */
    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public boolean isPicker() {
        return isPicker;
    }
}
