/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

/** The content of an EMMessage; each message type has its own body class. */
public abstract class MessageBody {

    /** The body as the stand-in's server stores it. */
    abstract JSONObject toJson() throws JSONException;

    static MessageBody fromJson(EMMessage.Type type, JSONObject json) {
        switch (type) {
            case TXT:
                return new TextMessageBody(json.optString("text"));
            case LOCATION:
                return new LocationMessageBody(json.optString("address"), json.optDouble("lat", 0), json.optDouble("lng", 0));
            case IMAGE:
                return FileMessageBody.read(new ImageMessageBody(), json);
            case VOICE:
                return FileMessageBody.read(new VoiceMessageBody(), json);
            case VIDEO:
                return FileMessageBody.read(new VideoMessageBody(), json);
            case FILE:
                return FileMessageBody.read(new NormalFileMessageBody(), json);
            default:
                return null;
        }
    }
}
