package com.htc.gl.shape;

import javax.microedition.khronos.opengles.GL10;

/**
 * A shape that an instance can draw.
 */
public interface Renderable {
    void draw(GL10 gl);
}
