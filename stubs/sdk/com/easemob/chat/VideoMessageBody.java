/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A video message's content: the video, its thumbnail picture (local and remote) and its length in seconds. */
public class VideoMessageBody extends FileMessageBody {
    String localThumb;
    String thumbnailUrl;
    String thumbnailSecret;
    int length;

    VideoMessageBody() {
    }

    public VideoMessageBody(File videoFile, String thumbPath, int length, long fileLength) {
        super(videoFile);
        this.localThumb = thumbPath;
        this.length = length;
        this.fileSize = fileLength;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailSecret() {
        return thumbnailSecret;
    }

    public int getLength() {
        return length;
    }

    public long getVideoFileLength() {
        return fileSize;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return super.toJson().put("thumb", thumbnailUrl).put("thumbSecret", thumbnailSecret).put("length", length);
    }

    @Override
    void readExtra(JSONObject json) {
        thumbnailUrl = json.optString("thumb", null);
        thumbnailSecret = json.optString("thumbSecret", null);
        length = json.optInt("length");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(localThumb);
        out.writeString(thumbnailUrl);
        out.writeString(thumbnailSecret);
        out.writeInt(length);
    }

    public static final Parcelable.Creator<VideoMessageBody> CREATOR = new Parcelable.Creator<VideoMessageBody>() {
        @Override
        public VideoMessageBody createFromParcel(Parcel in) {
            VideoMessageBody body = new VideoMessageBody();
            body.readFromParcel(in);
            body.localThumb = in.readString();
            body.thumbnailUrl = in.readString();
            body.thumbnailSecret = in.readString();
            body.length = in.readInt();
            return body;
        }

        @Override
        public VideoMessageBody[] newArray(int size) {
            return new VideoMessageBody[size];
        }
    };
}
