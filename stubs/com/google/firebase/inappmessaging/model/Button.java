// Stand-in for an in-app messaging model (in-app messaging is not rebuilt), built by omid
// devicevolume.b.
package com.google.firebase.inappmessaging.model;

public final class Button {
    public Button(Text text, String buttonHexColor) {
    }
}
