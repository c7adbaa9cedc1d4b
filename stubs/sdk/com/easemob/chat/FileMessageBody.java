/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A message body that carries a file: the local copy, the URL the server keeps it under and the secret that the
 * download sends as its "share-secret" header. Parcelable, so a body can travel in an Intent.
 */
public abstract class FileMessageBody extends MessageBody implements Parcelable {
    String fileName;
    String localUrl;
    String remoteUrl;
    String secret;
    long fileSize;

    FileMessageBody() {
    }

    FileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getAbsolutePath();
        fileSize = file.length();
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("filename", fileName).put("url", remoteUrl).put("secret", secret).put("size", fileSize);
    }

    static FileMessageBody read(FileMessageBody body, JSONObject json) {
        body.fileName = json.optString("filename", null);
        body.remoteUrl = json.optString("url", null);
        body.secret = json.optString("secret", null);
        body.fileSize = json.optLong("size");
        body.readExtra(json);
        return body;
    }

    /** The subclass's own fields from the server's record. */
    void readExtra(JSONObject json) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(fileName);
        out.writeString(localUrl);
        out.writeString(remoteUrl);
        out.writeString(secret);
        out.writeLong(fileSize);
    }

    void readFromParcel(Parcel in) {
        fileName = in.readString();
        localUrl = in.readString();
        remoteUrl = in.readString();
        secret = in.readString();
        fileSize = in.readLong();
    }
}
