/*
 * Builds a square centred on the origin as a four-vertex triangle strip in 16.16 fixed point, then
 * draws it from fixed-point vertex and texture-coordinate arrays. The constructor fills both
 * direct buffers. setUV can later swap in a new texture buffer that maps a sub-rectangle of the
 * texture, and draw binds whichever buffers are current.
 */
package com.htc.WeatherWallpaper.modle;

import com.htc.gl.shape.Renderable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Face implements Renderable {

    float mUV_x = 0, mUV_y = 0;
    float mUV_w = 1f, mUV_h = 1f;
    /**
     * setUV stores left in mScale_U, or right when left is 0; likewise it stores top in mScale_V,
     * or bottom when top is 0.
     */
    float mScale_U = 1f, mScale_V = 1f;

    /** vertices and textures */
    private IntBuffer mVertexBuffer;
    private IntBuffer mTextureBuffer;

    public Face() {

        // half of the unit quad in 16.16 fixed point
        int half = 0x8000;

        // 0x8000 is 0.5 in 16.16, so the quad spans -0.5 to 0.5 on x and y; the order bottom-left,
        // top-left, bottom-right, top-right makes two triangles as a strip.
        int vertices[] = new int[] {
                -half, -half, 0, // bottom left (V1)
                -half, half, 0, // top left (V2)
                half, -half, 0, // bottom right (V3)
                half, half, 0 // top right (V4)
        };
        // In 16.16 fixed point 65536 is 1.0, so 1 and 65535 sit just inside 0 and 1; the top
        // vertices sample v near 0 and the bottom ones v near 1.
        int texture[] = new int[] {
                1, 65535, // V1
                1, 1, // V2
                65535, 65535, // V3
                65535, 1 // V4
        };

        ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        // GL reads these ints in place, so the buffers are direct and in native byte order, and
        // position(0) rewinds after put so reading starts at the first element.
        byteBuf.order(ByteOrder.nativeOrder());
        mVertexBuffer = byteBuf.asIntBuffer();
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);

        byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        mTextureBuffer = byteBuf.asIntBuffer();
        mTextureBuffer.put(texture);
        mTextureBuffer.position(0);
    }
    
    public void hasOffset(float x, float y, float z){
    }
    /**
     * Converts texture fractions to 16.16, so left 0.25 gives 16384; the new direct buffer
     * replaces the old one and takes effect on the next draw.
     */
    public void setUV(float left, float top, float right, float bottom) {
            int texture[] = new int[] {
                (int)( 65536f * left), (int)( 65535f * bottom), // V1
                (int)( 65536f * left), (int)( 65536f * top), // V2
                (int)( 65535f * right), (int)( 65535f * bottom), // V3
                (int)( 65535f * right), (int)( 65536f * top) // V4
            };
            ByteBuffer byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
            byteBuf.order(ByteOrder.nativeOrder());
            mTextureBuffer = byteBuf.asIntBuffer();
            mTextureBuffer.put(texture);
            mTextureBuffer.position(0);
            // For example, setUV(0, 0, 0.5, 0.5) sets both mScale_U and mScale_V to 0.5.
            if(left != 0)
                mScale_U = left;
            else
                mScale_U = right;

            if(top != 0)
                mScale_V = top;
            else
                mScale_V = bottom;
    }

    /**
     * Nothing here enables the vertex or texture-coordinate client arrays, so they must already be
     * enabled for these pointers to be used.
     */
    public void draw(GL10 gl) {

        gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);
        
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
