/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A picture message's content; the thumbnail URL is where the server keeps the small picture. */
public class ImageMessageBody extends FileMessageBody {
    String thumbnailUrl;
    String thumbnailSecret;

    ImageMessageBody() {
    }

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailSecret() {
        return thumbnailSecret;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return super.toJson().put("thumb", thumbnailUrl).put("thumbSecret", thumbnailSecret);
    }

    @Override
    void readExtra(JSONObject json) {
        thumbnailUrl = json.optString("thumb", null);
        thumbnailSecret = json.optString("thumbSecret", null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(thumbnailUrl);
        out.writeString(thumbnailSecret);
    }

    public static final Parcelable.Creator<ImageMessageBody> CREATOR = new Parcelable.Creator<ImageMessageBody>() {
        @Override
        public ImageMessageBody createFromParcel(Parcel in) {
            ImageMessageBody body = new ImageMessageBody();
            body.readFromParcel(in);
            body.thumbnailUrl = in.readString();
            body.thumbnailSecret = in.readString();
            return body;
        }

        @Override
        public ImageMessageBody[] newArray(int size) {
            return new ImageMessageBody[size];
        }
    };
}
