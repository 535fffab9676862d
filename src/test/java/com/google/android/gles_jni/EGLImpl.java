/*
 * Every create and get call hands back one of three objects built with the instance (display,
 * context, surface), so handles the caller compares by identity always match. Config calls fill at
 * most one slot and report a count of one. Attribute and query calls return false and leave the
 * value array untouched, so callers keep whatever the array already held.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Host stand-in for the device's EGL driver under Robolectric, whose natives don't exist on the
 * JVM: one display, one config with no attributes, every call succeeds and draws nothing.
 */
public class EGLImpl implements EGL10 {
    private final EGLDisplay mDisplay = new EGLDisplay() { };
    /**
     * The number passed is ignored by that constructor, and its getGL gives null.
     */
    private final EGLContext mContext = new EGLContextImpl(1);
    private final EGLSurface mSurface = new EGLSurface() { };

    /**
     * The attribute list is ignored. A null configs array or a size of 0 still sets count[0] to 1,
     * so a caller that first asks only for the count and then passes a one-slot array gets that
     * one config. Each call builds a new EGLConfig, so two calls never return the same config
     * object.
     */
    public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        // A non-empty size with a zero-length array would throw here, so size must not exceed
        // configs.length.
        if (configs != null && size > 0)
            configs[0] = new EGLConfig() { };
        if (count != null)
            count[0] = 1;
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return true; }

    /**
     * The same context comes back whatever share context or attributes are given.
     */
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) { return mContext; }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return mSurface; }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return mSurface; }

    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return mSurface; }

    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }

    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }

    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return false; }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        // Passing null attributes yields the same single config as eglChooseConfig.
        return eglChooseConfig(display, null, configs, size, count);
    }

    public EGLContext eglGetCurrentContext() { return mContext; }

    public EGLDisplay eglGetCurrentDisplay() { return mDisplay; }

    public EGLSurface eglGetCurrentSurface(int readDraw) { return mSurface; }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return mDisplay; }

    /**
     * No error is ever recorded, so error checks after any call pass.
     */
    public int eglGetError() { return EGL_SUCCESS; }

    public boolean eglInitialize(EGLDisplay display, int[] version) { return true; }

    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }

    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }

    /**
     * An empty string names no extensions, whatever is asked.
     */
    public String eglQueryString(EGLDisplay display, int name) { return ""; }

    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }

    public boolean eglReleaseThread() { return true; }

    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }

    public boolean eglTerminate(EGLDisplay display) { return true; }

    public boolean eglWaitGL() { return true; }

    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
