// Stand-in for an in-app messaging proto (in-app messaging is not rebuilt), read by omid
// devicevolume.b: an empty message.
package com.google.firebase.inappmessaging;

public final class MessagesProto$Button {
    private static final MessagesProto$Button DEFAULT_INSTANCE = new MessagesProto$Button();

    public static MessagesProto$Button getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getButtonHexColor() {
        return "";
    }

    public boolean hasText() {
        return false;
    }

    public MessagesProto$Text getText() {
        return new MessagesProto$Text();
    }
}
