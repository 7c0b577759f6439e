/*
 * Describes a media-picker request: the media type, the selection bounds, a request code and
 * preselected MediaModel items. It is built with chained setters and passed as a Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order: type, min, max,
 * requestCode, then the list.
 */
package com.welvetra.transition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {

    /**
     * String keys that nothing in this class uses.
     */
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";

    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    /**
     * RESULT_OK here is 1000, which differs from Activity.RESULT_OK (-1).
     */
    public static final int RESULT_OK = 1000;
    public static final int DEFAULT_REQUEST_CODE = 1001;
    /**
     * The defaults are a picture request for exactly one item (min = max = 1) with request code
     * 1001.
     */
    private int type = TYPE_PICTURE;
    private int min = 1;
    private int max = 1;
    private int requestCode = DEFAULT_REQUEST_CODE;
    /**
     * The field is final, so the list instance never changes. pickerData() replaces its contents
     * instead.
     */
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();

    /**
     * Reads fields in the order writeToParcel writes them. Changing one method without the other
     * breaks unparceling.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
        requestCode = in.readInt();
        // readTypedList fills the already-created empty list.
        in.readTypedList(pickerData, MediaModel.CREATOR);
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PickerMediaParameter() {

    }

    public PickerMediaParameter picture() {
        type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter min(int size) {
        min = size;
        return this;
    }

    /**
     * min and max are not checked against each other. For example, min(3).max(2) keeps both values
     * as given.
     */
    public PickerMediaParameter max(int size) {
        max = size;
        return this;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter this parameter.
     */
    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    public PickerMediaParameter pickerData(List<MediaModel> pickerData) {
        // Clearing first makes the argument replace earlier data rather than extend it. A null
        // argument throws on addAll.
        this.pickerData.clear();
        this.pickerData.addAll(pickerData);
        return this;
    }

    public PickerMediaParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio() {
        type = TYPE_AUDIO;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(requestCode);
        dest.writeTypedList(pickerData);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
