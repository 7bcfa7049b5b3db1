/*
 * Immutable float point with value equality, plus a distance helper that delegates to GeometryUtil
 * and an in-place reordering of triangle vertices.
 */
package geometry;

import mathutil.GeometryUtil;

public class Point {

    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static float distance(Point a, Point b) {
        return GeometryUtil.distance(a.x, a.y, b.x, b.y);
    }

    /**
     * Puts the vertex opposite the longest side in abc[1]; on ties, abc[0] is preferred and then
     * abc[1]. It then orders the other two so that aby*acx - abx*acy is not negative. Example:
     * (0,0),(4,0),(0,3) gives a=(0,0) and a product of -12, so the result is (0,3),(0,0),(4,0).
     */
    public static void orderTriangle(Point[] abc) {
        // a 为最长边所对的顶点
        Point a, b, c;
        float len1 = Point.distance(abc[0], abc[1]);
        float len2 = Point.distance(abc[1], abc[2]);
        float len3 = Point.distance(abc[0], abc[2]);
        if (len2 >= len1 && len2 >= len3) {
            a = abc[0];
            b = abc[1];
            c = abc[2];
        } else if (len3 >= len2 && len3 >= len1) {
            a = abc[1];
            b = abc[0];
            c = abc[2];
        } else {
            a = abc[2];
            b = abc[0];
            c = abc[1];
        }

        float abx = b.x - a.x;
        float aby = b.y - a.y;
        float acx = c.x - a.x;
        float acy = c.y - a.y;
        float abxac_product = aby * acx - abx * acy;

        if (abxac_product < 0) {
            // 需要交换b/c
            Point tmp = b;
            b = c;
            c = tmp;
        }
        abc[0] = b;
        abc[1] = a;
        abc[2] = c;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Point && x == ((Point) obj).x && y == ((Point) obj).y;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public final String toString() {
        return "(" + x + "," + y + ")";
    }
}
