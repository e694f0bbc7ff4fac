package okio;

import com.galvira.myframework.math.Rectangle;

/**
 * Hit tests on rectangles.
 */
public final class Okio {
    // Edges count as inside.
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.left <= x && r.right >= x && r.top <= y && r.bottom >= y;
    }

    // Rectangles that only touch at an edge do not overlap.
    public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
        return r1.left < r2.right && r1.right > r2.left && r1.top < r2.bottom && r1.bottom > r2.top;
    }
}
