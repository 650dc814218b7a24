/*
 * Builds a cloudy-sky animation as two trees of WeatherInstance nodes, which the base class
 * obtains through the overridden getBackGroup and getFrontGroup. Each of these attaches groups
 * made by private factory methods, then sets the root's position and scale and adds an alpha
 * fade-in track. Every factory reads the Material fields filled by the constructor, so groups
 * should only be built after construction has run. Each factory creates a node and sets its static
 * UV, size, position, scale, rotation and alpha. It then attaches keyframed tracks, each key
 * pairing a frame number with one value or an x, y, z triple.
 */
package com.htc.WeatherWallpaper.component;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import com.htc.gl.Material;
import com.htc.gl.WeatherInstance;
import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;
import com.htc.res.HtcResources;

/**
 * Cloudy weather scene. It builds a back group of six cloud and fog layers and a front group of
 * three, all from five materials loaded in the constructor. Each layer is a WeatherInstance with
 * keyframed tracks. Tracks that hold positions are named _tran and use ANIMATION_POSITION; _scale
 * uses ANIMATION_SCALE, rotation ANIMATION_ANGLE and alpha ANIMATION_ALPHA. New tracks should keep
 * that pairing.
 */
public class CloudyComponentClipCharacter extends WeatherBase {

    /**
     * Log tag, used only when the resource context lookup fails and local3DLOGV is set.
     */
    final String TAG = "CloudyComponentClipCharacter";
    final float FACTOR = 0.35f;

    /**
     * Shared by every factory method below. All five stay null if HtcResources.getContext returns
     * null or throws before they are created. When pUseRawData is false they exist but get no
     * texture here. In either case the factories still pass them to setMaterial.
     */
    Material mMaterial_cloud_01, mMaterial_cloud_03, mMaterial_cloud_04, mMaterial_cloud_07, mMaterial_foglow;

    /**
     * pUseRawData only decides whether textures are loaded from raw resource data. The Material
     * objects are created whenever a resource context is found.
     */
    public CloudyComponentClipCharacter(Context pContext, boolean pUseRawData) {
        super(pContext, "Cloudy", 530);

        this.mSpeed = 2.05f;
        try {
            Context cx = HtcResources.getContext(pContext);
            // A null context skips all Material creation and raises no exception, so the
            // constructor returns with every material field still null.
            if (cx != null) {
                mMaterial_cloud_01 = new Material();
                mMaterial_cloud_03 = new Material();
                mMaterial_cloud_04 = new Material();
                mMaterial_cloud_07 = new Material();
                mMaterial_foglow = new Material();
                if (pUseRawData) {
                    // raw texture ids in the com.htc resource package
                    mMaterial_cloud_01.setTextureByRawData(cx, 33882113, 256, 256);
                    mMaterial_cloud_03.setTextureByRawData(cx, 33882115, 256, 256);
                    mMaterial_cloud_04.setTextureByRawData(cx, 33882116, 256, 256);
                    mMaterial_cloud_07.setTextureByRawData(cx, 33882117, 256, 256);
                    // The low fog texture is 256 by 128, half the height of the cloud textures,
                    // and fog_Low uses the same 256 by 128 size for its quad.
                    mMaterial_foglow.setTextureByRawData(cx, 33882118, 256, 128);
                }
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // A missing resource package is only logged, and only with local3DLOGV set. Otherwise
            // it is swallowed and construction finishes normally with the materials in whatever
            // state they had reached.
            if (local3DLOGV)
                Log.e(TAG, "!! can not find resource from com.htc");
        }
        catch (Resources.NotFoundException e) {
            // A texture load that throws partway leaves earlier materials textured and later ones
            // untextured. The constructor still returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to WeatherBase, so behaviour is the same as the inherited method.
     */
    @Override
    public WeatherInstance getObjAnimation() {
        return super.getObjAnimation();
    }

    @Override
    protected WeatherInstance getBackGroup() {
        // Six subtrees are attached here: the two right-hand groups, the middle cloud group, the
        // middle fog group, the lower-left group, and the single low fog node with no group of its
        // own.
        WeatherInstance background = new WeatherInstance("backgroup");

        background.attachChild(onCreateCloud_RMGroup());
        background.attachChild(onCreateCloud_RUGroup());

        background.attachChild(onCreateCloud_MGroup());
        background.attachChild(onCreatefog_MIDGroup());
        background.attachChild(onCreateCloud_DLGroup());
        background.attachChild(onCreatefog_Low());

        // The 0.7 scale and the 20-unit y offset are set on the root of the whole back tree, so
        // every child group sits under them.
        background.setPosition(0, 20, 0);
        background.setScale(0.7f, 0.7f);

        // The root fades from 0 at frame 0 to 0.35 at frame 40. The 0.35 is a literal and is not
        // read from FACTOR, so changing FACTOR leaves this fade unchanged. The front group uses
        // the same two keys.
        AnimationObj jAlphaTran = new AnimationObj("frontgroup_alpha", AnimationObj.ANIMATION_ALPHA);
        jAlphaTran.addKeyFrame(new AnimationKey(0, 0.0f));
        jAlphaTran.addKeyFrame(new AnimationKey(40, 0.35f));
        background.attachAnimationChildbyKeyFrame(jAlphaTran);

        return background;
    }

    @Override
    protected WeatherInstance getFrontGroup() {
        // The front tree holds three groups and sits at y 24 rather than the back tree's 20, with
        // the same 0.7 scale and fade-in.
        WeatherInstance front = new WeatherInstance("frontgroup");

        front.setPosition(0, 24, 0);
        front.attachChild(onCreateCloud_LUGroup());
        front.attachChild(onCreateCloudTopDownGroup());
        front.attachChild(onCreateCloudTopGroup());

        front.setScale(0.7f, 0.7f);

        AnimationObj jAlphaTran = new AnimationObj("frontgroup_alpha", AnimationObj.ANIMATION_ALPHA);
        jAlphaTran.addKeyFrame(new AnimationKey(0, 0.0f));
        jAlphaTran.addKeyFrame(new AnimationKey(40, 0.35f));
        front.attachAnimationChildbyKeyFrame(jAlphaTran);

        return front;
    }

    private WeatherInstance onCreateCloudTopGroup() {
        // Two nodes share this group's 1.8 by 1.6 scale and -50 x offset. One is a cloud_07 strip
        // drifting right with rising alpha. The other is a tilted cloud_04 strip that fades out
        // near the end.
        WeatherInstance AnimationGroup = new WeatherInstance("CloudTopGroup");

        AnimationGroup.setScale(1.8f, 1.6f);
        AnimationGroup.setPosition(-50, 0, 0);

        WeatherInstance mInstance = new WeatherInstance("cloud_07__top");
        // The 0.5 UV bound times the 256-pixel texture height is 128, the height given to setSize,
        // so the quad's aspect matches the sampled half of the texture.
        mInstance.setUV(0.00f, 0, 1.0f, 0.5f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_07);
        mInstance.setSize(256, 128);
        mInstance.setPosition(130, -88, 0);
        // The static alpha of 0 is the value before any track applies. The alpha track below sets
        // 0.54 at frame 1, rising to 0.88 at frame 526.
        mInstance.setAlpha(0.0f);

        AnimationObj mChildTrans = new AnimationObj("cloud_07__top_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(1, -233, -132, 0));
        mChildTrans.addKeyFrame(new AnimationKey(526, 466, -138, 0));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("cloud_07__top_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(1, 0.54f));
        mChildAlpha.addKeyFrame(new AnimationKey(526, 0.88f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        AnimationGroup.attachChild(mInstance);

        WeatherInstance mInstance1 = new WeatherInstance("cloud_04__top");
        // The 0.601 UV bound times 256 is about 153.9, which is why this cloud_04 quad is 256 by
        // 154. The other cloud_04 strips repeat the same pair.
        mInstance1.setUV(0.0f, 0.0f, 1.0f, 0.601f);
        mInstance1.setRenderable(true);
        mInstance1.setMaterial(mMaterial_cloud_04);
        mInstance1.setSize(256, 154);
        mInstance1.setPosition(118, -105, 0);
        mInstance1.setRoation(0, 0, -20);
        mInstance1.setAlpha(0.0f);

        // These tracks reuse the cloud_07 node's track names but are separate AnimationObj
        // instances attached to this node.
        AnimationObj mChildTrans1 = new AnimationObj("cloud_07__top_tran", AnimationObj.ANIMATION_POSITION);
        // Three keys split the drift. x moves 315 units, from -209 to 106, over frames 1 to 247,
        // then 240 units, from 106 to 346, over frames 247 to 526. y slips 3 units on each leg.
        mChildTrans1.addKeyFrame(new AnimationKey(1, new float[]{-209, -120, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(247, new float[]{106, -123, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(526, new float[]{346, -126, 0}));
        mInstance1.attachAnimationChildbyKeyFrame(mChildTrans1);

        AnimationObj mChildAlpha1 = new AnimationObj("cloud_07__top_alpha", AnimationObj.ANIMATION_ALPHA);
        // Alpha eases from 0.8 to 0.7 over the first 450 frames, then drops to 0 in the last 80,
        // ending at frame 530.
        mChildAlpha1.addKeyFrame(new AnimationKey(0, 0.80f));
        mChildAlpha1.addKeyFrame(new AnimationKey(450, 0.70f));
        mChildAlpha1.addKeyFrame(new AnimationKey(530, 0.0f));
        mInstance1.attachAnimationChildbyKeyFrame(mChildAlpha1);

        AnimationGroup.attachChild(mInstance1);
        return AnimationGroup;
    }

    private WeatherInstance onCreateCloudTopDownGroup() {
        // Two cloud_04 quads built inline rather than through onCreatecloud_04. They share
        // texture, size and base position (128, -101) but differ in scale and tilt. Both ride a
        // group track that carries them left from x -133 to -460 over 514 frames.
        WeatherInstance AnimationGroup = new WeatherInstance("CloudTopDownGroup");

        AnimationGroup.setScale(1.6f, 1.3f);
        // Group alpha is fixed at 1. Visibility here comes entirely from the two children's alpha
        // tracks.
        AnimationGroup.setAlpha(1);

        AnimationObj mTransformation = new AnimationObj("Cloud_DLGroup_tran", AnimationObj.ANIMATION_POSITION);
        mTransformation.addKeyFrame(new AnimationKey(0, new float[]{-133, -60, 0}));
        mTransformation.addKeyFrame(new AnimationKey(514, new float[]{-460, -48, 0}));
        AnimationGroup.attachAnimationChildbyKeyFrame(mTransformation);

        WeatherInstance mInstance = new WeatherInstance("cloud_04__RMD");
        mInstance.setUV(0.0f, 0.0f, 1.0f, 0.601f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);
        mInstance.setSize(256, 154);
        mInstance.setPosition(128, -101, 0);
        mInstance.setScale(0.7f, 0.7f);
        mInstance.setRoation(0, 0, -20);
        mInstance.setAlpha(0.0f);

        AnimationObj mChildTrans = new AnimationObj("cloud_04__RMD_tran", AnimationObj.ANIMATION_POSITION);
        // The child itself drifts left from x 366 to 226 while the group also moves left, so the
        // two offsets act in the same direction.
        mChildTrans.addKeyFrame(new AnimationKey(1, new float[]{366, -180, 0}));
        mChildTrans.addKeyFrame(new AnimationKey(526, new float[]{226, -180, 0}));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("cloud_04__RMD_alpha", AnimationObj.ANIMATION_ALPHA);
        // Fades in slowly, from 0 at frame 1 to 0.7 at frame 480, then out in only 46 frames to 0
        // at frame 526.
        mChildAlpha.addKeyFrame(new AnimationKey(1, 0f));
        mChildAlpha.addKeyFrame(new AnimationKey(480, 0.7f));
        mChildAlpha.addKeyFrame(new AnimationKey(526, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        AnimationGroup.attachChild(mInstance);

        WeatherInstance mInstance1 = new WeatherInstance("cloud_04__RMU");
        mInstance1.setUV(0.0f, 0.0f, 1.0f, 0.601f);
        mInstance1.setRenderable(true);
        mInstance1.setMaterial(mMaterial_cloud_04);
        mInstance1.setSize(256, 154);
        mInstance1.setPosition(128, -101, 0);
        mInstance1.setScale(0.9f, 0.8f);
        mInstance1.setRoation(0, 0, -18);
        mInstance1.setAlpha(0.0f);

        AnimationObj mChildTrans1 = new AnimationObj("cloud_04__RMU_tran", AnimationObj.ANIMATION_POSITION);
        // Same start as the RMD node but ends 6 units further left, at x 220, with a larger 0.9 by
        // 0.8 scale and an 18-degree tilt instead of 20.
        mChildTrans1.addKeyFrame(new AnimationKey(1, new float[]{366, -180, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(526, new float[]{220, -180, 0}));
        mInstance1.attachAnimationChildbyKeyFrame(mChildTrans1);

        AnimationObj mChildAlpha1 = new AnimationObj("cloud_04__RMU_alpha", AnimationObj.ANIMATION_ALPHA);
        // Unlike its sibling, this node starts visible at 0.9 on frame 0, dims to 0.7 by frame
        // 480, and vanishes by 526.
        mChildAlpha1.addKeyFrame(new AnimationKey(0, 0.9f));
        mChildAlpha1.addKeyFrame(new AnimationKey(480, 0.7f));
        mChildAlpha1.addKeyFrame(new AnimationKey(526, 0.0f));
        mInstance1.attachAnimationChildbyKeyFrame(mChildAlpha1);

        AnimationGroup.attachChild(mInstance1);

        return AnimationGroup;
    }

    private WeatherInstance onCreateCloud_LUGroup() {
        // The group has the same name as the root built in onCreateCloud_DLGroup. It is a separate
        // object, rotated 160 degrees about z and swept from x 380 to -300 over 514 frames.
        WeatherInstance AnimationGroup = new WeatherInstance("Cloud_DLGroup");
        AnimationGroup.setScale(1.4f, 1.4f);

        AnimationObj mTransformation = new AnimationObj("Cloud_DLGroup_tran", AnimationObj.ANIMATION_POSITION);
        mTransformation.addKeyFrame(new AnimationKey(0, 380, 30, 0));
        mTransformation.addKeyFrame(new AnimationKey(514, -300, 30, 0));
        AnimationGroup.attachAnimationChildbyKeyFrame(mTransformation);

        AnimationGroup.setRoation(0, 0, 160);

        WeatherInstance mInstance = new WeatherInstance("cloud_05_04");
        // Unlike the other cloud_04 nodes, this one makes no setUV call and uses a full 256 by 256
        // quad, so it shows whatever UV WeatherInstance starts with rather than the 0.601 strip.
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);
        mInstance.setSize(256, 256);
        mInstance.setPosition(128, -152, 0);
        mInstance.setAlpha(0.0f);

        AnimationObj mChildScale = new AnimationObj("cloud_05_04_scale", AnimationObj.ANIMATION_SCALE);
        // Scale barely changes, from 1.08 square to 1.07 by 1.0 over 446 frames, so the cloud
        // flattens slightly in y.
        mChildScale.addKeyFrame(new AnimationKey(1, 1.08f, 1.08f, 1));
        mChildScale.addKeyFrame(new AnimationKey(447, 1.07f, 1.0f, 1));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);

        AnimationObj mChildRoation = new AnimationObj("cloud_05_04_roation", AnimationObj.ANIMATION_ANGLE);
        // The node's own z angle goes from -15 to -26 over frames 1 to 547, on top of the
        // 160-degree rotation set on its group.
        mChildRoation.addKeyFrame(new AnimationKey(1, 0, 0, -15));
        mChildRoation.addKeyFrame(new AnimationKey(547, 0, 0, -26));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);

        AnimationObj mChildTrans = new AnimationObj("cloud_05_04_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(1, new float[]{-100, -54, 0}));
        mChildTrans.addKeyFrame(new AnimationKey(447, new float[]{-60, -66, 0}));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("cloud_05_DL_alpha", AnimationObj.ANIMATION_ALPHA);
        // Alpha ramps to 0.7 by frame 100, holds flat until 500 because both keys carry 0.7, and
        // falls to 0 by 527.
        mChildAlpha.addKeyFrame(new AnimationKey(0, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(100, 0.7f));
        mChildAlpha.addKeyFrame(new AnimationKey(500, 0.7f));
        mChildAlpha.addKeyFrame(new AnimationKey(527, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        AnimationGroup.attachChild(mInstance);
        return AnimationGroup;
    }

    private WeatherInstance onCreatefog_Low() {
        // A single node rather than a group, attached directly to the back tree. Its position,
        // alpha and scale tracks all settle by frame 420.
        WeatherInstance mInstance = new WeatherInstance("fog_Low");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_foglow);
        mInstance.setSize(256, 128);
        mInstance.setPosition(20, -88, 0);

        AnimationObj mChildTrans = new AnimationObj("cloud_07_DL_tran", AnimationObj.ANIMATION_POSITION);
        // Slides from x 234 to 0 at a fixed y of -290. The key values replace the static (20, -88)
        // set just above once the track applies.
        mChildTrans.addKeyFrame(new AnimationKey(1, 234, -290, 0));
        mChildTrans.addKeyFrame(new AnimationKey(420, 0, -290, 0));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("cloud_07_DL_alpha", AnimationObj.ANIMATION_ALPHA);
        // Peaks at 0.5 on frame 360 and is gone 60 frames later, on the same frame the position
        // track stops.
        mChildAlpha.addKeyFrame(new AnimationKey(0, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(360, 0.5f));
        mChildAlpha.addKeyFrame(new AnimationKey(420, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        AnimationObj mChildScale = new AnimationObj("cloud_07_DL_scale", AnimationObj.ANIMATION_SCALE);
        // Grows from 1.3 by 1.5 to 2.0 square by frame 371, a little before the fade-out
        // completes.
        mChildScale.addKeyFrame(new AnimationKey(1, 1.3f, 1.5f, 1));
        mChildScale.addKeyFrame(new AnimationKey(371, 2.0f, 2.0f, 1));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        return mInstance;
    }

    private WeatherInstance onCreateCloud_DLGroup() {
        // The group moves right from x -193 to 333 and down from y -300 to -330 over 447 frames.
        // Its alpha holds at 1 through frame 400, then drops to 0 by 437, hiding both children
        // regardless of their own alpha.
        WeatherInstance AnimationGroup = new WeatherInstance("Cloud_DLGroup");

        AnimationObj mTransformation = new AnimationObj("Cloud_DLGroup_tran", AnimationObj.ANIMATION_POSITION);
        mTransformation.addKeyFrame(new AnimationKey(0, new float[]{-193, -300, 0}));
        mTransformation.addKeyFrame(new AnimationKey(447, new float[]{333, -330, 0}));
        AnimationGroup.attachAnimationChildbyKeyFrame(mTransformation);

        AnimationObj alpha = new AnimationObj("Cloud_DLGroup_alpha", AnimationObj.ANIMATION_ALPHA);
        alpha.addKeyFrame(new AnimationKey(0, 1.0f));
        alpha.addKeyFrame(new AnimationKey(400, 1.0f));
        alpha.addKeyFrame(new AnimationKey(437, 0.0f));
        AnimationGroup.attachAnimationChildbyKeyFrame(alpha);

        WeatherInstance mInstance = new WeatherInstance("cloud_04_DL");
        mInstance.setUV(0.0f, 0.0f, 1.0f, 0.60f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);
        // setScale comes before setSize here while other nodes set size first. Each is a separate
        // setter call on the node.
        mInstance.setScale(1.7f, 1.1f);
        mInstance.setSize(256, 154);
        mInstance.setPosition(128, -101, 0);

        AnimationObj mChildTrans = new AnimationObj("cloud_04_04_tran", AnimationObj.ANIMATION_POSITION);
        // A single key at frame 0 holds this node at (0, -12) for the whole run rather than moving
        // it.
        mChildTrans.addKeyFrame(new AnimationKey(0, 0, -12, 0));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("cloud_04_DL_alpha", AnimationObj.ANIMATION_ALPHA);
        // Quick fade-in to 0.9 by frame 50, then a slow dim to 0.7 at frame 367, the last key.
        mChildAlpha.addKeyFrame(new AnimationKey(0, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(50, 0.9f));
        mChildAlpha.addKeyFrame(new AnimationKey(367, 0.7f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        AnimationGroup.attachChild(mInstance);

        WeatherInstance mInstance1 = new WeatherInstance("cloud_07_DL");
        mInstance1.setUV(0.00f, 0, 1.0f, 0.5f);
        mInstance1.setRenderable(true);
        mInstance1.setMaterial(mMaterial_cloud_07);
        mInstance1.setSize(256, 128);
        mInstance1.setPosition(128, -88, 0);

        AnimationObj mChildTrans1 = new AnimationObj("cloud_07_DL_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans1.addKeyFrame(new AnimationKey(0, 12, 0, 0));
        mChildTrans1.addKeyFrame(new AnimationKey(470, 18, -3, 0));
        mInstance1.attachAnimationChildbyKeyFrame(mChildTrans1);

        AnimationObj mChildAlpha1 = new AnimationObj("cloud_07_DL_alpha", AnimationObj.ANIMATION_ALPHA);
        // This strip does the opposite of its sibling. It reaches 0.4 at frame 50 and keeps
        // brightening to 0.8 at frame 367.
        mChildAlpha1.addKeyFrame(new AnimationKey(0, 0.0f));
        mChildAlpha1.addKeyFrame(new AnimationKey(50, 0.4f));
        mChildAlpha1.addKeyFrame(new AnimationKey(367, 0.8f));
        mInstance1.attachAnimationChildbyKeyFrame(mChildAlpha1);

        AnimationObj mChildScale1 = new AnimationObj("cloud_07_DL_scale", AnimationObj.ANIMATION_SCALE);
        // The first scale key is at frame 147, not 0, and x narrows from 2.0 to 1.5 by frame 367
        // while y stays 1.2.
        mChildScale1.addKeyFrame(new AnimationKey(147, new float[]{2.0f, 1.2f, 1}));
        mChildScale1.addKeyFrame(new AnimationKey(367, new float[]{1.5f, 1.2f, 1}));
        mInstance1.attachAnimationChildbyKeyFrame(mChildScale1);

        AnimationGroup.attachChild(mInstance1);
        return AnimationGroup;
    }

    private WeatherInstance onCreatefog_MIDGroup() {
        // Two horizontal fog strips cut from the cloud_03 texture. The group slides from x 12 to
        // 200 over 510 frames.
        WeatherInstance AnimationGroup = new WeatherInstance("fog_MIDGroup");

        AnimationObj mTransformation = new AnimationObj("fog_MIDGroup_tran", AnimationObj.ANIMATION_POSITION);
        mTransformation.addKeyFrame(new AnimationKey(0, 12, 0, 0));
        mTransformation.addKeyFrame(new AnimationKey(510, 200, 0, 0));
        AnimationGroup.attachAnimationChildbyKeyFrame(mTransformation);

        WeatherInstance mInstance = new WeatherInstance("fog_Midown");
        // The 0.4 UV bound times 256 is 102.4, matching the 102-pixel quad height.
        mInstance.setUV(0.00f, 0, 1.0f, 0.4f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_03);
        mInstance.setScale(1.5f, 0.9f);
        mInstance.setSize(256, 102);
        mInstance.setPosition(0, -75, 0);

        AnimationObj mChildTrans = new AnimationObj("fog_Midown_tran", AnimationObj.ANIMATION_POSITION);
        // The closing keys ease the motion out. From frame 30 to 470, x covers 226 units, about
        // 0.51 per frame. Over the next four 10-frame steps it moves 3, 2, 1 and 1 units, so the
        // strip settles at x 240 instead of stopping abruptly.
        mChildTrans.addKeyFrame(new AnimationKey(30, new float[]{7, -273, 0}));
        mChildTrans.addKeyFrame(new AnimationKey(470, new float[]{233, -273, 0}));
        mChildTrans.addKeyFrame(new AnimationKey(480, new float[]{236, -273, 0}));
        mChildTrans.addKeyFrame(new AnimationKey(490, new float[]{238, -273, 0}));
        mChildTrans.addKeyFrame(new AnimationKey(500, new float[]{239, -273, 0}));
        mChildTrans.addKeyFrame(new AnimationKey(510, new float[]{240, -273, 0}));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("fog_Midown_alpha", AnimationObj.ANIMATION_ALPHA);
        // Fades in to 0.65 by frame 300 and out by 524. The second strip differs from this one
        // only in a 3-unit-higher y, a 0.75 peak and no 1.5 by 0.9 scale.
        mChildAlpha.addKeyFrame(new AnimationKey(30, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(300, 0.65f));
        mChildAlpha.addKeyFrame(new AnimationKey(524, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        AnimationGroup.attachChild(mInstance);

        WeatherInstance mInstance1 = new WeatherInstance("fog_Mid");
        mInstance1.setUV(0.00f, 0, 1.0f, 0.4f);
        mInstance1.setRenderable(true);
        mInstance1.setMaterial(mMaterial_cloud_03);
        mInstance1.setSize(256, 102);
        mInstance1.setPosition(0, -75, 0);

        AnimationObj mChildTrans1 = new AnimationObj("fog_Midown_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans1.addKeyFrame(new AnimationKey(30, new float[]{7, -270, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(470, new float[]{233, -270, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(480, new float[]{236, -270, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(490, new float[]{238, -270, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(500, new float[]{239, -270, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(510, new float[]{240, -270, 0}));
        mInstance1.attachAnimationChildbyKeyFrame(mChildTrans1);

        AnimationObj mChildAlpha1 = new AnimationObj("fog_Midown_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha1.addKeyFrame(new AnimationKey(30, 0.0f));
        mChildAlpha1.addKeyFrame(new AnimationKey(300, 0.75f));
        mChildAlpha1.addKeyFrame(new AnimationKey(524, 0.0f));
        mInstance1.attachAnimationChildbyKeyFrame(mChildAlpha1);

        AnimationGroup.attachChild(mInstance1);
        return AnimationGroup;
    }

    private WeatherInstance onCreateCloud_MGroup() {
        // The group fades to 0.8 by frame 30, holds until 447 and clears by 500, while shrinking
        // from 1.0 to 0.8 over the same 447 frames.
        WeatherInstance AnimationGroup = new WeatherInstance("Cloud_MGroup");

        AnimationObj alpha = new AnimationObj("Cloud_MGroup_alpha", AnimationObj.ANIMATION_ALPHA);
        alpha.addKeyFrame(new AnimationKey(0, 0.0f));
        alpha.addKeyFrame(new AnimationKey(30, 0.8f));
        alpha.addKeyFrame(new AnimationKey(447, 0.8f));
        alpha.addKeyFrame(new AnimationKey(500, 0.0f));
        AnimationGroup.attachAnimationChildbyKeyFrame(alpha);

        AnimationObj scale = new AnimationObj("Cloud_MGroup_scale", AnimationObj.ANIMATION_SCALE);
        scale.addKeyFrame(new AnimationKey(0, new float[]{1.0f, 1.0f, 1.0f}));
        scale.addKeyFrame(new AnimationKey(447, new float[]{0.8f, 0.8f, 1.0f}));
        AnimationGroup.attachAnimationChildbyKeyFrame(scale);

        WeatherInstance mInstance = new WeatherInstance("cloud_01_01");
        mInstance.setRenderable(true);
        // Both nodes in this group use mMaterial_cloud_01, including the one named cloud_04_04,
        // and neither sets a UV.
        mInstance.setMaterial(mMaterial_cloud_01);
        mInstance.setSize(256, 256);
        mInstance.setPosition(128, -152, 0);
        mInstance.setAlpha(0.96f);

        AnimationObj mChildTrans = new AnimationObj("cloud_01_01_tran", AnimationObj.ANIMATION_POSITION);
        // Moves right from x 28 to 274 while growing from 1.02 to 1.4. Both tracks end at frame
        // 247, about halfway through the group's visible span.
        mChildTrans.addKeyFrame(new AnimationKey(0, new float[]{28, -159, 0}));
        mChildTrans.addKeyFrame(new AnimationKey(247, new float[]{274, -159, 0}));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildScale = new AnimationObj("cloud_01_01_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale.addKeyFrame(new AnimationKey(0, new float[]{1.02f, 1.02f, 1}));
        mChildScale.addKeyFrame(new AnimationKey(247, new float[]{1.4f, 1.4f, 1}));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);

        AnimationGroup.attachChild(mInstance);

        WeatherInstance mInstance1 = new WeatherInstance("cloud_04_04");
        mInstance1.setRenderable(true);
        mInstance1.setMaterial(mMaterial_cloud_01);
        mInstance1.setSize(256, 256);
        mInstance1.setPosition(128, -152, 0);
        mInstance1.setAlpha(0.91f);
        // Rotated 160 degrees, and it starts 52 units right of its sibling at x 80 but reaches the
        // same x 274 by frame 247. It therefore travels 194 units to the sibling's 246, while
        // shrinking slightly from 0.99 to 0.94.
        mInstance1.setRoation(0, 0, 160);

        AnimationObj mChildTrans1 = new AnimationObj("cloud_04_04_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans1.addKeyFrame(new AnimationKey(0, new float[]{80, -163, 0}));
        mChildTrans1.addKeyFrame(new AnimationKey(247, new float[]{274, -163, 0}));
        mInstance1.attachAnimationChildbyKeyFrame(mChildTrans1);

        AnimationObj mChildScale1 = new AnimationObj("cloud_04_04_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale1.addKeyFrame(new AnimationKey(0, 0.99f, 0.99f, 1));
        mChildScale1.addKeyFrame(new AnimationKey(247, 0.94f, 0.94f, 1));
        mInstance1.attachAnimationChildbyKeyFrame(mChildScale1);

        AnimationGroup.attachChild(mInstance1);

        return AnimationGroup;
    }

    private WeatherInstance onCreateCloud_RUGroup() {
        // Static alpha 0.8, scale 1.7 and position (200, -21) are set first. The group track then
        // moves x from -466 to 0 over 466 frames, and its alpha rises to 0.9 by frame 50 and falls
        // to 0 by frame 566.
        WeatherInstance AnimationGroup = new WeatherInstance("Cloud_RUGroup");
        AnimationGroup.setAlpha(0.80f);
        AnimationGroup.setScale(1.7f, 1.7f);
        AnimationGroup.setPosition(200, -21, 0);

        AnimationObj mTransformation = new AnimationObj("Cloud_RUGroup_tran", AnimationObj.ANIMATION_POSITION);
        mTransformation.addKeyFrame(new AnimationKey(0, -466, 0, 0));
        mTransformation.addKeyFrame(new AnimationKey(466, 0, 0, 0));
        AnimationGroup.attachAnimationChildbyKeyFrame(mTransformation);

        AnimationObj alpha = new AnimationObj("Cloud_RUGroup_alpha", AnimationObj.ANIMATION_ALPHA);
        alpha.addKeyFrame(new AnimationKey(0, 0.0f));
        alpha.addKeyFrame(new AnimationKey(50, 0.9f));
        alpha.addKeyFrame(new AnimationKey(566, 0.0f));
        AnimationGroup.attachAnimationChildbyKeyFrame(alpha);

        WeatherInstance mInstance = new WeatherInstance("cloud_06_03");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_03);
        // The 180-degree z rotation turns this cloud_03 quad upside down relative to its unrotated
        // sibling, and the 0.73 by 0.62 scale also makes it narrower.
        mInstance.setRoation(0, 0, 180);
        mInstance.setScale(0.73f, 0.62f);
        mInstance.setSize(256, 256);
        mInstance.setPosition(0, -152, 0);

        AnimationObj mChildTrans = new AnimationObj("cloud_06_03_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(0, 246, 12, 0));
        mChildTrans.addKeyFrame(new AnimationKey(247, 186, 12, 0));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("cloud_06_03_alpha", AnimationObj.ANIMATION_ALPHA);
        // A frame-0 key at 0 followed by 0.17 at frame 1 makes the node appear within one frame.
        // It then brightens to full opacity by 247 while drifting 60 units left.
        mChildAlpha.addKeyFrame(new AnimationKey(0, 0.00f));
        mChildAlpha.addKeyFrame(new AnimationKey(1, 0.17f));
        mChildAlpha.addKeyFrame(new AnimationKey(247, 1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        AnimationGroup.attachChild(mInstance);

        WeatherInstance mInstance1 = new WeatherInstance("cloud_03_03");
        mInstance1.setRenderable(true);
        mInstance1.setMaterial(mMaterial_cloud_03);
        mInstance1.setScale(0.87f, 0.87f);
        mInstance1.setSize(256, 256);
        mInstance1.setPosition(0, -152, 0);

        AnimationObj mChildTrans1 = new AnimationObj("cloud_03_03_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans1.addKeyFrame(new AnimationKey(0, 285, 0, 0));
        mChildTrans1.addKeyFrame(new AnimationKey(247, 240, -2, 0));
        mInstance1.attachAnimationChildbyKeyFrame(mChildTrans1);

        AnimationObj mChildAlpha1 = new AnimationObj("cloud_03_03_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha1.addKeyFrame(new AnimationKey(0, 0.00f));
        // Same one-frame jump as the rotated sibling, but to 0.86, then a slight dim to 0.80 while
        // drifting 45 units left and 2 down.
        mChildAlpha1.addKeyFrame(new AnimationKey(1, 0.86f));
        mChildAlpha1.addKeyFrame(new AnimationKey(247, 0.80f));
        mInstance1.attachAnimationChildbyKeyFrame(mChildAlpha1);

        AnimationGroup.attachChild(mInstance1);
        return AnimationGroup;
    }

    private WeatherInstance onCreateCloud_RMGroup() {
        // Both children come from onCreatecloud_04 and are restyled by their own builders. The
        // group fades fully in by frame 50 and moves right from x -266 to 100 over 526 frames.
        WeatherInstance AnimationGroup = new WeatherInstance("Cloud_RMGroup");
        AnimationGroup.setScale(1.2f, 1.2f);
        AnimationGroup.setAlpha(0.80f);

        AnimationObj alpha = new AnimationObj("frontgroup_alpha", AnimationObj.ANIMATION_ALPHA);
        alpha.addKeyFrame(new AnimationKey(0, 0.0f));
        alpha.addKeyFrame(new AnimationKey(50, 1.0f));
        AnimationGroup.attachAnimationChildbyKeyFrame(alpha);

        AnimationObj mTransformation = new AnimationObj("Cloud_RMGroup_tran", AnimationObj.ANIMATION_POSITION);
        mTransformation.addKeyFrame(new AnimationKey(0, -266, 0, 0));
        mTransformation.addKeyFrame(new AnimationKey(526, 100, 0, 0));
        AnimationGroup.attachAnimationChildbyKeyFrame(mTransformation);

        AnimationGroup.attachChild(onCreatecloud_04__RMD());
        AnimationGroup.attachChild(onCreatecloud_04__RMU());
        return AnimationGroup;
    }

    private WeatherInstance onCreatecloud_04__RMD() {
        // Calls the shared factory first and then overrides UV, rotation and scale. Any setter
        // called after onCreatecloud_04 replaces that factory's value.
        WeatherInstance mInstance = onCreatecloud_04("cloud_04__RMD");
        // The v bounds are swapped compared with the factory's (0, 0, 1, 0.601). The same texture
        // region is sampled with v running the other way.
        mInstance.setUV(0.0f, 0.601f, 1.0f, 0.0f);
        mInstance.setRoation(0, 0, -20);
        mInstance.setScale(0.7f, 0.7f);

        AnimationObj mChildTrans = new AnimationObj("cloud_04__RMD_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(0, 266, -180, 0));
        mChildTrans.addKeyFrame(new AnimationKey(526, 226, -180, 0));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("cloud_04__RMD_alpha", AnimationObj.ANIMATION_ALPHA);
        // Alpha goes from 0 on frame 0 to 0.16 on frame 1, then climbs to 0.51 by 526 while the
        // node drifts 40 units left.
        mChildAlpha.addKeyFrame(new AnimationKey(0, 0f));
        mChildAlpha.addKeyFrame(new AnimationKey(1, 0.16f));
        mChildAlpha.addKeyFrame(new AnimationKey(526, 0.51f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        return mInstance;
    }

    private WeatherInstance onCreatecloud_04__RMU() {
        // Keeps the factory's UV unchanged, and only its rotation and scale are overridden. Its
        // tracks reuse the RMD track names on a different node.
        WeatherInstance mInstance = onCreatecloud_04("cloud_04__RMU");
        mInstance.setRoation(0, 0, -18);
        mInstance.setScale(0.9f, 0.8f);

        AnimationObj mChildTrans = new AnimationObj("cloud_04__RMD_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(0, 266, -180, 0));
        mChildTrans.addKeyFrame(new AnimationKey(526, 220, -180, 0));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        AnimationObj mChildAlpha = new AnimationObj("cloud_04__RMD_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(0, 0.0f));
        // Appears within one frame at 0.73 and dims to 0.55 by frame 526, drifting 46 units left,
        // 6 more than the RMD node.
        mChildAlpha.addKeyFrame(new AnimationKey(1, 0.73f));
        mChildAlpha.addKeyFrame(new AnimationKey(526, 0.55f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

        return mInstance;
    }

    private WeatherInstance onCreatecloud_04(String pName) {
        // Common cloud_04 setup for the right-middle pair: the 0.601 UV strip, the 256 by 154 size
        // and base position (128, -115). Callers add rotation, scale and tracks afterwards.
        // mMaterial_cloud_04 is read when this runs, so it reflects whatever the constructor left
        // there.
        WeatherInstance mInstance = new WeatherInstance(pName);
        mInstance.setUV(0.0f, 0.0f, 1.0f, 0.601f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);
        mInstance.setSize(256, 154);
        mInstance.setPosition(128, -115, 0);
        return mInstance;
    }
}
