/*
 * Carries one local media file's details between screens, either flattened into a Parcel or
 * through Java serialization, and identifies a file by its path alone. Each field is written by
 * writeToParcel and read back by the Parcel constructor in one fixed order, so the two lists must
 * change together.
 */
package com.welvetra.transition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 本地媒体文件（图片 flag 0，音频 flag 1，视频 flag 2）
 */
public class MediaModel implements Parcelable, Serializable {
    private String path;
    private String name;
    /**
     * sizeV is the numeric size and size its text; separate setters fill them, so nothing here
     * keeps the two in step.
     */
    private long sizeV;
    private String size;
    private long durationV;
    private String duration;
    private String mimeType;
    private int width;
    private int height;
    private int flag;

    public MediaModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving or adding a field on one side only
     * shifts every later value, for example reading a long where a string was written.
     */
    protected MediaModel(Parcel in) {
        path = in.readString();
        name = in.readString();
        sizeV = in.readLong();
        size = in.readString();
        durationV = in.readLong();
        duration = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        flag = in.readInt();
    }

    /**
     * Parcel readers and intent extras rebuild models through this creator, which hands the parcel
     * to the protected constructor.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(sizeV);
        dest.writeString(size);
        dest.writeLong(durationV);
        dest.writeString(duration);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 同一路径即同一文件 */
    @Override
    public boolean equals(Object o) {
        // True only when both paths are non-null and match; the other fields are ignored, so two
        // models with one path but different sizes are equal.
        return o instanceof MediaModel && path != null && path.equals(((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        // Hashes the path alone, matching equals; a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public void setName(String name) { this.name = name; }
    public void setSizeV(long sizeV) { this.sizeV = sizeV; }
    public void setSize(String size) { this.size = size; }
    public String getDuration() { return duration; }
    public void setDuration(long durationV, String duration) {
        this.durationV = durationV;
        this.duration = duration;
    }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
}
