/*
 * Circle geometry for the wheel: center and radius fields set by package code, hit testing, and
 * angles from the center to a point. Static helpers wrap angles and indexes.
 */
package ir.evsavan.app.wheel;

import android.graphics.Rect;

public class Circle {
    float centerX;
    float centerY;
    float radius;

    Circle() { }

    Circle(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    /**
     * Maps any angle in degrees into [-180, 180), so 190 becomes -170 and -190 becomes 170. The
     * extra + 360 is needed because Java's % keeps the sign of a negative operand.
     */
    static float normalizeAngle(float angle) {
        return ((angle + 180) % 360 + 360) % 360 - 180;
    }

    /**
     * Gives a non-negative remainder for negative x: x = -1, y = 5 gives -1 + 5 = 4. Non-negative
     * x uses % directly.
     */
    static int floorMod(int x, int y) {
        return x < 0 ?
                x + (int) Math.floor((float) x / y) * -1 * y
                : x % y;
    }

    /**
     * Gives the shortest signed turn from "from" to "to", assuming both lie in [-180, 180]: going
     * from 170 to -170 gives 20, not -340.
     */
    static float angleDifference(float to, float from) {
        float difference = to - from;
        if (difference > 180) {
            difference -= 360;
        } else if (difference < -180) {
            difference += 360;
        }
        return difference;
    }

    public float getCenterX() {
        return centerX;
    }

    boolean contains(float x, float y) {
        float a = centerX - x;
        float b = centerY - y;
        // Compares squared distances to avoid a square root; points on the edge count as inside.
        return a * a + b * b <= radius * radius;
    }

    public float getCenterY() {
        return centerY;
    }

    float angleTo(float x, float y) {
        // The y terms are swapped because screen y grows downward. The angle, in radians,
        // therefore grows counter-clockwise on screen, with 0 pointing right.
        return (float) Math.atan2(centerY - y, x - centerX);
    }

    public float getRadius() {
        return radius;
    }

    float angleToDegrees(float x, float y) {
        return (float) Math.toDegrees(angleTo(x, y));
    }

    /**
     * Rounds to whole pixels, giving the square that encloses the circle.
     */
    Rect getBounds() {
        return new Rect(
                Math.round(centerX - radius), Math.round(centerY - radius),
                Math.round(centerX + radius), Math.round(centerY + radius));
    }

    @Override
    public String toString() {
        return "Radius: " + radius + " X: " + centerX + " Y: " + centerY;
    }

}
