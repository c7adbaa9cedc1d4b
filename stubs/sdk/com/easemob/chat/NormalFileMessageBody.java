/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A file message's content. */
public class NormalFileMessageBody extends FileMessageBody {

    NormalFileMessageBody() {
    }

    public NormalFileMessageBody(File file) {
        super(file);
    }

    public long getFileSize() {
        return fileSize;
    }

    public static final Parcelable.Creator<NormalFileMessageBody> CREATOR = new Parcelable.Creator<NormalFileMessageBody>() {
        @Override
        public NormalFileMessageBody createFromParcel(Parcel in) {
            NormalFileMessageBody body = new NormalFileMessageBody();
            body.readFromParcel(in);
            return body;
        }

        @Override
        public NormalFileMessageBody[] newArray(int size) {
            return new NormalFileMessageBody[size];
        }
    };
}
