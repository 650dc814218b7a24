package com.htc.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

/**
 * One texture: raw RGBA 8888 pixels or a bitmap, uploaded to GL on the first bind.
 */
public class Material {

    private ByteBuffer mRawData = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private Bitmap mBitmap = null;
    /** Only a bitmap decoded here is recycled on destroy; one handed in stays usable. */
    private boolean mOwnsBitmap = false;
    private int[] mTextureId = null;
    private GL10 mGL = null;

    public Material() {
    }

    /**
     * The resource holds width x height pixels of 4 bytes each, RGBA, with no header.
     */
    public void setTextureByRawData(Context context, int resId, int width, int height) {
        byte[] pixels = new byte[width * height * 4];
        InputStream is = context.getResources().openRawResource(resId);
        try {
            new DataInputStream(is).readFully(pixels);
        } catch (IOException e) {
            throw new IllegalStateException("short raw texture " + Integer.toHexString(resId), e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // Ignore.
            }
        }
        mRawData = ByteBuffer.allocateDirect(pixels.length).order(ByteOrder.nativeOrder());
        mRawData.put(pixels).position(0);
        mWidth = width;
        mHeight = height;
    }

    public void setTextureByResId(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        mBitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        mOwnsBitmap = true;
    }

    public void setTextureByBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mOwnsBitmap = false;
    }

    /**
     * Binds the texture, creating it on the calling GL thread the first time. Without a texture,
     * texturing is turned off.
     */
    public void setMaterialParameters(GL10 gl) {
        if (mTextureId == null) {
            if (mRawData == null && mBitmap == null) {
                gl.glDisable(GL10.GL_TEXTURE_2D);
                return;
            }
            mTextureId = new int[1];
            mGL = gl;
            gl.glGenTextures(1, mTextureId, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            if (mRawData != null) {
                gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, mWidth, mHeight, 0,
                        GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, mRawData);
            } else {
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
            }
        } else {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId[0]);
        }
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    /**
     * Releases the texture and its pixels. Calling it again does nothing.
     */
    public void onDestroy() {
        if (mTextureId != null) {
            mGL.glDeleteTextures(1, mTextureId, 0);
            mTextureId = null;
            mGL = null;
        }
        if (mOwnsBitmap && mBitmap != null)
            mBitmap.recycle();
        mBitmap = null;
        mRawData = null;
    }
}
