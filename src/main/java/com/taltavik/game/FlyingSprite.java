/*
 * Actor for tile codes 19 and 20: each picks its own frame set and horizontal inset, is placed
 * half its bounds size from the spawn point, then falls faster than the scroll while the player's
 * animation index is neither 2 nor 8. It never collides and is marked dead by event 1.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;

class FlyingSprite extends Actor {

    FlyingSprite(int animationX, int animationY, int type) {
        super();
        this.type = type;
        sprite = new Animator(this);
        
        if (type == 19) {
            sprite.addFrames(AssetLoader.spiderRobAnimations, 500);
        } else if (type == 20) {
            sprite.addFrames(AssetLoader.spiderRobClip, 500);
        }
        
        sprite.addFrames(AssetLoader.hardExplosionAnimations, 500);
        
        // Bounds are built from the sprite and insets before x and y are set, and their size then
        // positions the actor: a 60-wide bounds puts x at animationX + 30.
        if (type == 19) {
            insetX = 15;
            insetY = 40;
            bounds = new BoundsRect(this, insetX, insetY);
            x = bounds.width() / 2 + animationX;
            y = bounds.height() / 2 + animationY;
        }
        else if (type == 20) {
            insetX = -15;
            insetY = 40;
            bounds = new BoundsRect(this, insetX, insetY);
            x = bounds.width() / 2 + animationX;
            y = bounds.height() / 2 + animationY;
        }
    }

    @Override
    public void update(float scrollSpeed) {
        // Outside animations 2 and 8 of the player sprite the flyer moves at 1.5 times the
        // scroll speed and its bounds are updated.
        if (MenuScreen.player.sprite.animIndex != 2 && MenuScreen.player.sprite.animIndex != 8) {
            y += scrollSpeed / 2 + scrollSpeed;
            sprite.advance();
            // The x offset is 0 here, not insetX, so the -15 offset of type 20 applies only at
            // construction.
            bounds.reset(this, 0, insetY);
        } else {

            // This branch does not reset bounds, so the collision rect stays where it was last
            // set.
            y = y + scrollSpeed;
            sprite.advance();
        }
    }

    @Override
    public void draw(PolygonSpriteBatch g) {
        Sprite2.draw(g, sprite.frames[sprite.animIndex][sprite.frameIndex], (int) x - sprite.getWidth() / 2,
                (int) y - sprite.getHeight() / 2);
    }

    @Override
    public boolean collides(Actor a) {
        return false;
    }

    @Override
    public void onEvent(int eventID) {
        if(eventID == 1){
            dead = true;
        }
    }
}
