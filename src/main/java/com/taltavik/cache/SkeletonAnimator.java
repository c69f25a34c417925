/*
 * Drives one Spine skeleton on animation track 0 and counts its completed loops. A caller picks an
 * animation by name; the name is stored and also hashed with PlatformService.hashString into an
 * int id. Playing for a finite count starts the track non-looping, and onTrackComplete restarts it
 * until the count is reached. update() must be called once per frame: it advances the state by
 * 1/60 s times timeScale, poses the skeleton, refreshes bounds, and reports a finished count to
 * the AnimationListener with the id. Spine events go straight to the listener.
 */
package com.taltavik.cache;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public class SkeletonAnimator
{
    /**
     * Shared by all instances and taken from GameApp.
     */
    static SkeletonRenderer renderer;
    public  TextureAtlas atlas;
    public Skeleton skeleton;
    public AnimationStateData stateData;
    public AnimationState animationState;

    public String animationName;

    /**
     * The id handed to onAnimationEnd; it comes from hashString(name) unless set directly.
     */
    public int animation;
    /**
     * A loopCount of -1 means loop forever; otherwise it is the number of plays wanted, and
     * loopsPlayed counts completions.
     */
    private int loopCount, loopsPlayed;
    /**
     * Set on the completion that reaches loopCount and consumed by the next update().
     */
    private boolean animationDone;

    public float timeScale;
    private AnimationListener listener;
    boolean paused = false;
    public SkeletonBounds bounds = new SkeletonBounds();

    static
    {
        renderer = GameApp.instance.skeletonRenderer;
    }

    public SkeletonAnimator(AnimationListener listener, TextureAtlas atlas, SkeletonData skeletonData)
    {
        // Read again here, as well as in the static block, so each new animator takes the renderer
        // GameApp currently holds.
        renderer = GameApp.instance.skeletonRenderer;

        this.atlas = atlas;

        skeleton = new Skeleton(skeletonData);
        skeleton.setFlipY(true);
        stateData = new AnimationStateData(skeleton.getData());
        animationState = new AnimationState(stateData);

        animationState.addListener(new AnimationState.AnimationStateListener()
        {
            @Override
            public void start(int trackIndex)
            {
            }

            @Override
            public void complete(int trackIndex, int loopCount)
            {
                // Spine reports each completion here; start and end are ignored.
                onTrackComplete(trackIndex, loopCount);
            }

            @Override
            public void event(int trackIndex, Event event)
            {
                onEvent(trackIndex, event);
            }

            @Override
            public void end(int trackIndex)
            {
            }
        });



        timeScale = 1;

        this.listener = listener;
    }

    public void onTrackComplete(int trackIndex, int loopCount)
    {
        // Looping animations are never counted or ended here.
        if (this.loopCount == -1)
        {
            return;
        }
        loopsPlayed++;
        // For loopCount 3, completions 1 and 2 restart the track and completion 3 sets
        // animationDone. Any later completion passes both checks and does nothing.
        if (loopsPlayed < this.loopCount)
        {
            // The track was started non-looping, so each further play is started again here.
            animationState.setAnimation(0, animationName, false);
        }
        else if (loopsPlayed == this.loopCount)
        {
            animationDone = true;
        }
    }

    public void onEvent(int trackIndex, Event event)
    {
        if (listener != null)
        {
            listener.onEvent(event.getInt(), event.getFloat(), event.getString());
        }
    }

    public void setAnimation(String name, boolean loop)
    {
        animationName = name;

        setAnimationIndex(PlatformService.hashString(name), loop);
    }

    /**
     * Plays animationName, which must already be set; the int only becomes the id passed to
     * onAnimationEnd. A loop value of false means a single play.
     */
    public void setAnimationIndex(int animation, boolean loop)
    {
        playAnimation(animation, loop ? -1 : 1);
    }

    public void setAnimationLoops(String name, int loopCount)
    {
        animationName = name;
        playAnimation(PlatformService.hashString(name), loopCount);
    }

    public void playAnimation(int animation, int loopCount)
    {
        this.animation = animation;
        this.loopCount = loopCount;
        loopsPlayed = 0;

        // Spine loops the track itself only for -1; finite counts are repeated by onTrackComplete.
        animationState.setAnimation(0, animationName, loopCount== -1);
    }

    public boolean update()
    {
        skeleton.updateWorldTransform();

        // A fixed step of 1/60 s per call, whatever the real frame time; a timeScale of 0.5 gives
        // half speed.
        animationState.update(0.016666668F * timeScale);
        animationState.apply(skeleton);

        bounds.update(skeleton, true);

        // The flag is cleared first, so the end is reported once and update() returns true on that
        // frame only.
        if (animationDone)
        {
            animationDone = false;
            if (listener != null)
            {
                listener.onAnimationEnd(this.animation);
            }
            return true;
        }
        return false;
    }

    public static void drawSkeleton(PolygonSpriteBatch batch, Skeleton skeleton)
    {
        renderer.draw(batch, skeleton);
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Logs when the object is collected.
        Logger.logInfo("GC : "+this.toString());
    }

}
