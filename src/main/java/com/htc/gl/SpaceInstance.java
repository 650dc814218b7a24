/*
 * Sets up a square of four fixed-point vertices in a direct buffer and acts as a parent node for
 * its children. On draw it sets the blend mode, the clockwise front face and the vertex pointer,
 * then draws each child, so children that issue draw calls without setting their own vertex
 * pointer render this square. Keyframe updates are forwarded to children under a lock shared by
 * all instances.
 */
package com.htc.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Instance contains informations about a 3D object as well as dependent child
 * objects of a 3D object
 */
public class SpaceInstance extends Instance {

    /*---------------------------------------------------------------------------
        private data
        ---------------------------------------------------------------------------*/
    private static final Object sLock = new Object();

    /**
     * In the 16.16 fixed-point format used with GL_FIXED, 0x8000 is 0.5, so the square spans -0.5
     * to 0.5 on X and Y.
     */
    int one = 0x8000;
    /**
     * Corners run (-,-), (-,+), (+,-), (+,+), the zigzag order a four-vertex triangle strip needs
     * to cover the square.
     */
    int vertices[] = {
            -one, -one, 0, -one, one, 0, one, -one, 0, one, one, 0,
    };

    private IntBuffer mVertexBuffer;

    public SpaceInstance(String name) {
        super(name);
        // Four bytes per int; GL reads from direct, native-ordered memory.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asIntBuffer();
        mVertexBuffer.put(vertices);
        // Rewinds to the start so GL reads from the first vertex rather than from the end left by
        // put.
        mVertexBuffer.position(0);
    }

    /*---------------------------------------------------------------------------
        public System override functions
        ---------------------------------------------------------------------------*/
    public void updateByKeyFrame(float onetime) {
        synchronized (sLock) {
            if (m_Children != null) {
                for (int i = 0; i < m_Children.size(); i++) {
                    m_Children.elementAt(i).updateByKeyFrame(onetime);
                }
            }
        }
    }

    public void draw(GL10 gl) {
        if (!m_Visible)
            return;

        gl.glEnable(GL10.GL_BLEND);
        // A source factor of GL_ONE expects colors already multiplied by their alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glFrontFace(GL10.GL_CW);

        // The pointer stays bound after this call, so the children drawn below reuse these
        // vertices.
        gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);

        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).draw(gl);
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
