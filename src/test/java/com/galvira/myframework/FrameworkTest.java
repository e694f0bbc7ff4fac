/*
 * Tests the framework's graphics, touch input and sound on a Robolectric activity that acts as the
 * Game host. Native graphics mode gives the tests real bitmap pixels. Each test sets the Host
 * field it needs and reads the object back through the getter, the way game code does.
 */
package com.galvira.myframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;

import io.grpc.Attributes$Builder;
import io.grpc.okhttp.internal.OptionalMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest {
    public static class Host extends Activity implements Game {
        OptionalMethod graphics;
        Attributes$Builder input;
        public OptionalMethod getGraphics() { return graphics; }
        public Attributes$Builder getInput() { return input; }
    }

    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    @Test
    public void cardImageIsDrawnIntoTheFrameBuffer() {
        // The 720 x 1280 RGB_565 frame buffer starts all black, so any pixel the card does not
        // cover reads Color.BLACK.
        Bitmap frameBuffer = Bitmap.createBitmap(720, 1280, Bitmap.Config.RGB_565);
        host.graphics = new OptionalMethod(host, frameBuffer);
        // set 0, hearts (suit 1), rank 10: a red box on a light blue card, drawn twice as large
        AndroidPixmap card = host.getGraphics().newPixmap("images/c_1_9.webp", 98, 132, 2);
        // The card's top-left corner lands at (100, 200), so (99, 199) is the pixel just outside
        // it. (102, 202) is on the card face and (120, 230) is on the suit mark.
        host.getGraphics().drawPixmap(card, 100, 200);
        int face = frameBuffer.getPixel(102, 202), suit = frameBuffer.getPixel(120, 230);
        assertEquals(Color.BLACK, frameBuffer.getPixel(99, 199));
        // RGB_565 keeps five bits of red and blue, so only the top five bits are compared, within
        // one step of 8. The suit colour is checked more coarsely, on its top four bits.
        assertEquals(0xE0, Color.red(face) & 0xF8, 8);
        assertEquals(0xF8, Color.blue(face) & 0xF8, 8);
        assertEquals(0xC0, Color.red(suit) & 0xF0);
        assertEquals(0x20, Color.green(suit) & 0xF0);
    }

    @Test
    public void touchComesOutInFrameBufferCoordinates() {
        View view = new View(host);
        // The scales 0.5 and 2 turn a touch at view (300, 100) into frame-buffer (150, 200).
        host.input = new Attributes$Builder(host, view, 0.5f, 2f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        ArrayList events = host.getInput().getTouchEvents();
        assertEquals(1, events.size());
        Input$TouchEvent event = (Input$TouchEvent) events.get(0);
        // A down touch comes out as type 0.
        assertEquals(0, event.type);
        assertEquals(150f, event.x, 0.01f);
        assertEquals(200f, event.y, 0.01f);
        // The first call moved the buffered event out, so a second call with no new touch is
        // empty.
        assertEquals(0, host.getInput().getTouchEvents().size());
    }

    @Test
    public void soundLoadsAndPlays() {
        // newSound throws a RuntimeException if the asset cannot be opened, so getting here means
        // the file loaded.
        zzcx sound = new Attributes$Builder(host).newSound("raw/sfx.ogg");
        assertNotNull(sound);
        sound.play(0.3f);
    }
}
