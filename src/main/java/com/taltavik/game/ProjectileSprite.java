/*
 * Projectile owned by a ShooterEnemy: the owner's type picks snowball frames (type 402) or
 * fireball frames (type 403), launch places it at a bottom corner of the owner and adds it to
 * ActorManager.actors, and update accelerates it sideways and downward. launch must run before
 * update, because velocity is created there.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;

class ProjectileSprite extends Actor {
    ShooterEnemy owner;
    Point2D velocity;

    ProjectileSprite(ShooterEnemy parent) {
        super();

        owner = parent;

        sprite = new Animator(this);
        if(owner.type == 13 || owner.type == 14){
            type = 402;
            sprite.addSequence(AssetLoader.snowBallFrames, 0);
        }

        if(owner.type == 24 || owner.type == 25){
            type = 403;
            sprite.addSequence(AssetLoader.fireBallFrames, 0);
        }
        
        sprite.addFrames(AssetLoader.softExplosionAnimations, 10);
        
        insetX = 0;
        insetY = 0;
        
        bounds = new BoundsRect(this, insetX, insetY);
    }

    public void launch(float x2, float y2) {
        // Owners 13 and 24 fire from their bottom-right corner and move right; the others fire
        // from bottom-left and move left, matching the sign used in update.
        if (owner.type == 13 || owner.type == 24) {
            x = owner.bounds.right;
            y = owner.bounds.bottom;
        } else {
            x = owner.bounds.left;
            y = owner.bounds.bottom;
        }
        
        // A negative start makes the projectile rise first, then fall as speedY grows.
        speedY = -(ButtonIds.BASE_UNIT * 45 / 100);

        velocity = new Point2D(1, 0.5f);

        ActorManager.actors.addElement(this);
    }

    @Override
    public void update(float scrollSpeed) {
        // speedX gains velocity.posX per frame while under 99% of the scroll speed: with
        // scrollSpeed 4 and a start of 0 it goes 1, 2, 3, 4 and stops; speedY gains 0.5 per frame
        // while under 8.
        if (speedX < scrollSpeed - scrollSpeed / 100) {
            speedX += velocity.posX;
        }

        if (speedY < 2 * scrollSpeed) {
            speedY += velocity.posY;
        }

        if (owner.type == 13 || owner.type == 24) {
            x += speedX;
            y += speedY;
        } else {
            x -= speedX;
            y += speedY;
        }

        sprite.advance();
        bounds.reset(this, insetX, insetY);
    }

    @Override
    public void draw(PolygonSpriteBatch g) {
        Sprite2.draw(g, sprite.frames[sprite.animIndex][sprite.frameIndex], (int) x - sprite.getWidth() / 2, (int) y - sprite.getHeight() / 2);    }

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
