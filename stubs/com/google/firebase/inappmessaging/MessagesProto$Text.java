// Stand-in for an in-app messaging proto (in-app messaging is not rebuilt), read by omid
// devicevolume.b: an empty message.
package com.google.firebase.inappmessaging;

public final class MessagesProto$Text {
    public String getText() {
        return "";
    }

    public String getHexColor() {
        return "";
    }
}
