/*
 * Draws a loading animation of seven hexagons, six around a central one, that grow and fade in one
 * after another, then shrink and fade out, repeating. dispatchDraw computes the geometry once from
 * the measured size, advances one step per frame, draws all hexagons, and schedules the next frame
 * 6 ms later. startAnimation and stopAnimation set the animating flag; once it is false, the next
 * draw hides the view and stops rescheduling. The inner Hexagon class reads the outer sinAngle and
 * cosAngle to place its corners.
 */
package com.zenlelia.powerinsight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelia.powerinsight.R;

import strings.StringDecoder;

public class OWLoadingView extends View {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public int color;
    public Paint paint;
    public Point center = new Point();
    public float sideLength;
    public float radius;

    /**
     * These hold the centres of the six outer hexagons.
     */
    public Point[] vertices = new Point[6];
    public Hexagon[] hexagons = new Hexagon[7];

    public int height;
    /**
     * These are sin 30° = 0.5 and cos 30° ≈ 0.866, which place both the hexagon corners and the
     * outer centres.
     */
    public float sinAngle = (float) Math.sin(Math.PI / 6);
    public float cosAngle = (float) Math.cos(Math.PI / 6);

    /**
     * 4407 selects the growing phase; any other value, set to 4409, selects the shrinking phase.
     */
    public int animState = 4407;

    public boolean animating = false;
    public boolean initialized = false;
    public boolean autoStartAnim = false;

    public OWLoadingView (Context context, AttributeSet attrs) {
        super(context, attrs);

        color = getContext().getColor(R.color.colorAnimFgFallback);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        //初始化默认颜色
        setBackgroundColor(getContext().getColor(R.color.colorAnimBgFallback));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The geometry is built once, at the first draw with a non-zero size; a zero size is
        // retried on the next draw.
        if (!initialized) {
            height = getMeasuredHeight();
            int width = getMeasuredWidth();
            if (width != 0 && height != 0) {
                center.x = width / 2f;
                center.y = height / 2f;
                // The gap radius is 1% of the shorter side; for example, a 400×300 view gives
                // radius 3.
                radius = 0.01f * (width > height ? height : width);
                // 求解边长的公式来自两个六边形相切时的位置关系，因为画两条对角线可以将六边形分割为六个等边三角形
                sideLength = (float)((width - 2 * radius) / (3 * Math.sqrt(3)));
                // This is the distance from the centre to each outer hexagon's centre. With width
                // 400 and radius 3, sideLength = 394 / 5.196 ≈ 75.8, so edge = (113.7 + 3) / 0.866
                // ≈ 134.8.
                float edge =  (float)((sideLength * 1.5 + radius) / cosAngle);
                // The outer centres lie 60° apart, going clockwise on screen: up-left, up-right,
                // right, down-right, down-left, left.
                vertices[0] = new Point(center.x - edge * sinAngle, center.y - edge * cosAngle);
                vertices[1] = new Point(center.x + edge * sinAngle, center.y - edge * cosAngle);
                vertices[2] = new Point(center.x + edge, center.y);
                vertices[3] = new Point(center.x + edge * sinAngle, center.y + edge * cosAngle);
                vertices[4] = new Point(center.x - edge * sinAngle, center.y + edge * cosAngle);
                vertices[5] = new Point(center.x - edge, center.y);
                for (int i = 0; i < 6; ++i) {
                    hexagons[i] = new Hexagon(vertices[i], sideLength);
                }
                // The central hexagon is last in the array, so it is the last to appear and the
                // last to vanish.
                hexagons[6] = new Hexagon(center, sideLength);
                // Rounds each hexagon's corners with a radius of 10% of the side length.
                paint.setPathEffect(new CornerPathEffect(sideLength * 0.1f));

                initialized = true;
            }
        }
        // When not animating, the view hides itself and returns without calling
        // postInvalidateDelayed, which ends the frame loop.
        if (canvas == null || !animating) {
            setVisibility(GONE);
            return;
        }
        if (animState == 4407) {
            // In the growing phase, hexagon 0 grows every frame. Each later hexagon starts once
            // its predecessor reaches scale 0.7, about ten 0.07 steps, which produces the cascade.
            hexagons[0].grow();
            hexagons[0].brighten();
            for(int i = 0; i < hexagons.length - 1; ++i) {
                if (hexagons[i].scale >= 0.7f) {
                    hexagons[i + 1].grow();
                    hexagons[i + 1].brighten();
                }
            }
            // grow clamps scale to exactly 1.0f, so this equality is reached once the central
            // hexagon is full size.
            if (hexagons[hexagons.length - 1].scale == 1) {
                animState = 4409;
            }
        } else {
            hexagons[0].shrink();
            // Alpha drops by 18 per frame and is clamped at 0, keeping it in the 0–255 range that
            // setAlpha takes. From 255, it reaches 0 in 15 frames.
            hexagons[0].alpha = hexagons[0].alpha==0 ? 0 : hexagons[0].alpha - 18;
            hexagons[0].alpha = hexagons[0].alpha<0 ? 0 : hexagons[0].alpha;
            for(int i = 0; i < hexagons.length - 1; ++i) {
                // Each hexagon starts shrinking once its predecessor has fallen to scale 0.3.
                if (hexagons[i].scale <= 0.3f) {
                    hexagons[i + 1].shrink();
                    hexagons[i + 1].alpha = hexagons[i + 1].alpha==0 ? 0 : hexagons[i + 1].alpha - 18;
                    hexagons[i + 1].alpha = hexagons[i + 1].alpha<0 ? 0 : hexagons[i + 1].alpha;
                }
            }
            // shrink clamps scale to exactly 0, so the growing phase restarts once the central
            // hexagon has vanished.
            if (hexagons[hexagons.length - 1].scale == 0) {
                animState = 4407;
            }
        }
        for(int i = 0; i < hexagons.length; ++i) {
            Hexagon hex = hexagons[i];
            // Each hexagon's own alpha is applied before its path is filled, so they fade
            // independently.
            paint.setAlpha(hex.alpha);
            Path hexPath = new Path();
            for (int j = 0; j < 6; ++j) {
                if (j == 0) {
                    hexPath.moveTo(hex.points[j].x, hex.points[j].y);
                } else {
                    hexPath.lineTo(hex.points[j].x, hex.points[j].y);
                }
            }
            hexPath.close();
            canvas.drawPath(hexPath, paint);
        }
        // Schedules the next frame about 6 ms later; each draw queues the next one while animating
        // stays true.
        postInvalidateDelayed(6);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Starts the animation when the window gains focus, but only if setAutoStartAnim(true) was
        // called.
        if (hasWindowFocus && autoStartAnim) {
            startAnimation();
        }
    }

    public class Hexagon {

        /**
         * scale (0 to 1) multiplies the size and alpha (0 to 255) is the fill opacity. Both start
         * at 0, so a hexagon stays invisible until it grows.
         */
        public float scale = 0;
        public int alpha = 0;
        public Point center;
        public float size;
        public Point[] points = new Point[6];

        public Hexagon (Point center, float size) {
            this.center = center;
            this.size = size;
            computePoints();
        }

        public void brighten() {
            if (alpha == 255) {
                return ;
            }
            // At 18 per frame, alpha reaches 252 after 14 frames; the 15th frame gives 270, which
            // is clamped to 255.
            alpha = alpha + 18;
            alpha = alpha > 255 ? 255 : alpha;
        }

        public void grow() {
            if (scale == 1.0f) {
                return ;
            }
            scale += 0.07f;
            // The clamp makes scale land on exactly 1.0f, which the early return and the phase
            // switch both compare against.
            scale = scale <= 1.0f ? scale : 1.0f;
            computePoints();
        }

        public void shrink() {
            if (scale == 0.0f) {
                return ;
            }
            scale -= 0.07f;
            scale = scale >= 0.0f ? scale : 0.0f;
            computePoints();
        }

        /**
         * Places six corners of a pointy-top hexagon at distance scale × size from the centre,
         * starting at the top and going clockwise. At scale 0 they all collapse onto the centre.
         * It returns -1 without touching the corners if the centre is null, and 1 otherwise.
         */
        public final int computePoints() {
            if (center == null) return -1;
            points[0] = new Point(center.x, center.y - scale * size);
            points[1] = new Point(center.x + scale * size * cosAngle, center.y - scale * size * sinAngle);
            points[2] = new Point(center.x + scale * size * cosAngle, center.y + scale * size * sinAngle);
            points[3] = new Point(center.x, center.y + scale * size);
            points[4] = new Point(center.x - scale * size * cosAngle, center.y + scale * size * sinAngle);
            points[5] = new Point(center.x - scale * size * cosAngle, center.y - scale * size * sinAngle);
            return 1;
        }
    }

    public class Point {
        public float x;
        public float y;
        public Point (float x, float y) {
            this.x = x;
            this.y = y;
        }
        public Point () {

        }
    }

    public boolean startAnimation() {
        // Only the flag and visibility change here; the frame loop in dispatchDraw picks up the
        // new state on the next draw.
        animating = true;
        setVisibility(VISIBLE);
        return true;
    }

    public void stopAnimation() {
        animating = false;
        // Resets the phase and every hexagon to scale 0 and alpha 0, so the next start begins from
        // nothing. The initialized guard skips this while the hexagons are still unbuilt.
        animState = 4407;
        for(int i = 0; initialized && i < hexagons.length; ++i) {
            hexagons[i].scale = 0f;
            hexagons[i].computePoints();
            hexagons[i].alpha = 0;
        }
        setVisibility(GONE);
    }

    public void setAutoStartAnim(boolean autoStart) {
        autoStartAnim = autoStart;
    }

    public void setColor(int color) {
        this.color = color;
        // Paint.setColor also replaces the alpha, but dispatchDraw sets each hexagon's alpha again
        // before drawing it.
        paint.setColor(this.color);
    }


}
