package com.htc.gl;

import com.htc.gl.shape.Renderable;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * A named node of the scene graph. The base keeps the children, the material and the visibility,
 * and passes draws and updates on to its children; subclasses draw and animate themselves.
 */
public class Instance {

    private String mName;
    protected Vector<Instance> m_Children = null;
    protected Material m_Material = null;
    protected boolean m_Visible = true;
    protected Renderable m_Renderable = null;

    public Instance(String name) {
        mName = name;
    }

    /**
     * A null child is ignored.
     */
    public void attachChild(Instance child) {
        if (child == null)
            return;
        if (m_Children == null)
            m_Children = new Vector<Instance>();
        m_Children.addElement(child);
    }

    public boolean detachChild(Instance child) {
        return m_Children != null && m_Children.remove(child);
    }

    /**
     * Returns the direct child of that name, or null.
     */
    public Instance findChild(String name) {
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                if (m_Children.elementAt(i).mName.equals(name))
                    return m_Children.elementAt(i);
            }
        }
        return null;
    }

    public void setVisible(boolean visible) {
        m_Visible = visible;
    }

    public void setMaterial(Material material) {
        m_Material = material;
    }

    public Material getMaterial() {
        return m_Material;
    }

    public void draw(GL10 gl) {
        if (!m_Visible)
            return;
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).draw(gl);
            }
        }
    }

    public void startAnimation() {
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).startAnimation();
            }
        }
    }

    public void update() {
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).update();
            }
        }
    }

    public void update(int onetime) {
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).update(onetime);
            }
        }
    }

    public void updateByKeyFrame(float time) {
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).updateByKeyFrame(time);
            }
        }
    }

    /**
     * What a parent hands a child just before drawing it; the base keeps none of it.
     */
    public void setAlphaByParent(float alpha) {
    }

    public void setPositionByParent(float x, float y, float z) {
    }

    public void setAngleByParent(float x, float y, float z) {
    }

    public void setScaleByParent(float x, float y, float z) {
    }

    /**
     * Releases the material of this node and of its whole subtree. A material shared by several
     * nodes is released once for each of them.
     */
    public void onUnloadMaterial() {
        if (m_Material != null)
            m_Material.onDestroy();
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).onUnloadMaterial();
            }
        }
    }

    /**
     * Destroys the children and drops them.
     */
    public void onDestroy() {
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).onDestroy();
            }
            m_Children.clear();
            m_Children = null;
        }
    }
}
