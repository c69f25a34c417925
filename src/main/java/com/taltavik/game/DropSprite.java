/*
 * Actor for tile codes 11 and 12 that moves down by the scroll speed each update, advances its
 * animation, and is marked dead by event 1; collides always returns false.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;

class DropSprite extends Actor {

    DropSprite(int animationX, int animationY, int type) {
        super();
        this.type = type;
        sprite = new Animator(this);
        // Only codes 11 and 12 add a base sequence and assign x and y here; any other type leaves
        // them unassigned.
        if (type == 11) {
            sprite.addSequence(AssetLoader.rightACFrames, 0);
            // x is shifted by tileHeight and centered on the sprite width, e.g. 36 + 50 - 40 / 2 =
            // 66.
            x = ScrollingTileMap.tileHeight + animationX - sprite.getWidth() / 2;
            y = sprite.getHeight() / 2 + animationY;
        } else if (type == 12) {
            sprite.addSequence(AssetLoader.rightACFrames, 0);
            x = ScrollingTileMap.tileHeight + animationX - sprite.getWidth() / 2;
            y = sprite.getHeight() / 2 + animationY;
        }
        
        sprite.addFrames(AssetLoader.hardExplosionAnimations, 500);
        
        insetX = 0;
        insetY = 0;
        
        bounds = new BoundsRect(this, insetX, insetY);
    }

    @Override
    public void update(float scrollSpeed) {
        y += scrollSpeed;
        // Bounds are rebuilt after moving so the rect follows the new y.
        bounds.reset(this, insetX, insetY);
        sprite.advance();
    }

    @Override
    public void draw(PolygonSpriteBatch g) {
        // Type 11 passes an extra true flag to Sprite2.draw; every other type uses the plain
        // overload.
        if(type == 11){
            Sprite2.draw(g, sprite.frames[sprite.animIndex][sprite.frameIndex], (int) x - sprite.getWidth() / 2,
                    (int) y - sprite.getHeight() / 2, true);
        } else {
            Sprite2.draw(g, sprite.frames[sprite.animIndex][sprite.frameIndex], (int) x - sprite.getWidth() / 2,
                    (int) y - sprite.getHeight() / 2);
        }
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
