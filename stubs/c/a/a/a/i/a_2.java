/*
 * Stand-in for Mobile Vision's camera source (a device): there is no camera here. It runs on a
 * surface between a(holder) and b(); the frames' detections go to its recogniser.
 */
package c.a.a.a.i;

import android.content.Context;
import android.view.SurfaceHolder;

import c.a.a.a.i.a.c_2;

public class a_2 {
    /** The recogniser that each frame is fed to. */
    public final c_2 detector;
    private SurfaceHolder surface;

    a_2(c_2 detector) {
        this.detector = detector;
    }

    /** Starts the preview on a surface. */
    public void a(SurfaceHolder surface) {
        this.surface = surface;
    }

    /** Stops the preview. */
    public void b() {
        surface = null;
    }

    /** Builder: facing, preview size, frame rate and autofocus are the camera's own. */
    public static class a_3 {
        private final c_2 detector;

        public a_3(Context context, c_2 detector) {
            this.detector = detector;
        }

        public a_3 a(int facing) {
            return this;
        }

        public a_3 a(int width, int height) {
            return this;
        }

        public a_3 a(float framesPerSecond) {
            return this;
        }

        public a_3 a(boolean autoFocus) {
            return this;
        }

        public a_2 a() {
            return new a_2(detector);
        }
    }
}
