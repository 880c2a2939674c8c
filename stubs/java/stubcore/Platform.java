/*
 * Stand-in for the platform native code the map view's renderer touches under Robolectric: EGL14's
 * class initialisation, which on a device sets EGL_NO_DISPLAY, EGL_NO_CONTEXT and EGL_NO_SURFACE
 * (the renderer keeps them in non-null fields). Robolectric's own EGL14 shadow does the rest.
 */
package stubcore;

import java.lang.reflect.Constructor;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;

public final class Platform {
    private Platform() {}

    @Implements(EGL14.class)
    public static class EGL14Shadow extends ShadowEGL14 {
        @Implementation
        protected static void _nativeClassInit() throws ReflectiveOperationException {
            EGL14.EGL_NO_DISPLAY = none(EGLDisplay.class);
            EGL14.EGL_NO_CONTEXT = none(EGLContext.class);
            EGL14.EGL_NO_SURFACE = none(EGLSurface.class);
        }

        private static <T> T none(Class<T> c) throws ReflectiveOperationException {
            Constructor<T> k = c.getDeclaredConstructor(long.class);
            k.setAccessible(true);
            return k.newInstance(0L);
        }
    }
}
