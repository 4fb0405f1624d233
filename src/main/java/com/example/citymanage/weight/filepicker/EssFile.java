/*
 * Parcelable holder of one file path, written to the parcel and read back from it as a single
 * string.
 */
package com.example.citymanage.weight.filepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的文件, as the file picker hands them back under "extra_result_selection".
 */
public class EssFile implements Parcelable {
    private final String mFilePath;

    public EssFile(String filePath) {
        mFilePath = filePath;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The creator below reads just this one string, so any added field must be written and
        // read in the same order.
        dest.writeString(mFilePath);
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel source) {
            return new EssFile(source.readString());
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}
