/*
 * Builds an enemy that fires one projectile. Types 13, 14, 24 and 25 each add sequence 0 from
 * icethrowerBaseFrames (1000 ms), 1 from softExplosionAnimations (500 ms) and 2 from
 * icethrowerFrames (500 ms). When the player comes within triggerPercent of the screen height,
 * update plays sequence 2 once. The animator's onEvent(2) at its end launches the projectile from
 * the enemy's centre and switches back to sequence 0, while onEvent(1) marks the enemy dead. Types
 * 14 and 25 pass an extra true flag to Sprite2.draw.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;

class ShooterEnemy extends Actor {

    /**
     * Set once the projectile has been launched; it stops both a second trigger in update and a
     * second launch in onEvent.
     */
    boolean fired;

    ProjectileSprite projectile;

    /**
     * Trigger distance as a percentage of screen height; 35 on a 1280-high screen gives 448.
     */
    int triggerPercent;

    ShooterEnemy(int x, int y, int type) {
        this.type = type;
        this.sprite = new Animator(this);
        if (type == 13) {
            this.sprite.addSequence(AssetLoader.icethrowerBaseFrames, 1000);
            this.sprite.addFrames(AssetLoader.softExplosionAnimations, 500);
            this.sprite.addSequence(AssetLoader.icethrowerFrames, 500);
            // The offsets are computed after all three sequences are added, but they still use
            // sequence 0 frame 0, since animIndex and frameIndex are both still 0.
            this.x = (this.sprite.getWidth() / 2) + x;
            this.y = (this.sprite.getHeight() / 2) + y;
        } else if (type == 14) {
            this.sprite.addSequence(AssetLoader.icethrowerBaseFrames, 1000);
            this.sprite.addFrames(AssetLoader.softExplosionAnimations, 500);
            this.sprite.addSequence(AssetLoader.icethrowerFrames, 500);
            this.x = (this.sprite.getWidth() / 2) + x;
            this.y = (this.sprite.getHeight() / 2) + y;
        } else if (type == 24) {
            this.sprite.addSequence(AssetLoader.icethrowerBaseFrames, 1000);
            this.sprite.addFrames(AssetLoader.softExplosionAnimations, 500);
            this.sprite.addSequence(AssetLoader.icethrowerFrames, 500);
            this.x = (this.sprite.getWidth() / 2) + x;
            this.y = (this.sprite.getHeight() / 2) + y;
        } else if (type == 25) {
            this.sprite.addSequence(AssetLoader.icethrowerBaseFrames, 1000);
            this.sprite.addFrames(AssetLoader.softExplosionAnimations, 500);
            this.sprite.addSequence(AssetLoader.icethrowerFrames, 500);
            this.x = (this.sprite.getWidth() / 2) + x;
            this.y = (this.sprite.getHeight() / 2) + y;
        }
        this.insetX = 0;
        this.insetY = 50;
        this.bounds = new BoundsRect(this, this.insetX, this.insetY);
        this.projectile = new ProjectileSprite(this);
        this.triggerPercent = 35;
    }

    @Override // com.taltavik.game.Actor
    public void update(float scrollSpeed) {
        // While the player's animation is 2 or 8 the enemy only scrolls; animation, trigger and
        // bounds stay as they are.
        if (MenuScreen.player.sprite.animIndex == 2 || MenuScreen.player.sprite.animIndex == 8) {
            this.y += scrollSpeed;
        } else {
            this.y += scrollSpeed;
            // Only y values are compared, not x: the run starts when the player's y exceeds the
            // enemy's by more than 0 and less than the trigger distance.
            if (MenuScreen.player.y - this.y < (this.triggerPercent * GameManager.screenHeight) / 100 && MenuScreen.player.y - this.y > 0.0f && !this.fired && this.sprite.animIndex != 2) {
                this.sprite.play(2, false, 1);
            }
            this.sprite.advance();
            this.bounds.reset(this, this.insetX, this.insetY);
        }
    }

    @Override // com.taltavik.game.Actor
    public void draw(PolygonSpriteBatch g) {
        if (this.type == 25 || this.type == 14) {
            Sprite2.draw(g, this.sprite.frames[this.sprite.animIndex][this.sprite.frameIndex], (int) (this.x - (this.sprite.getWidth() / 2)), (int) (this.y - (this.sprite.getHeight() / 2)), true);
        } else {
            Sprite2.draw(g, this.sprite.frames[this.sprite.animIndex][this.sprite.frameIndex], (int) (this.x - (this.sprite.getWidth() / 2)), (int) (this.y - (this.sprite.getHeight() / 2)));
        }
    }

    @Override // com.taltavik.game.Actor
    public boolean collides(Actor other) {
        return false;
    }

    @Override // com.taltavik.game.Actor
    public void onEvent(int event) {
        if (event == 1) {
            this.dead = true;
        } else if (event == 2 && !this.fired) {
            this.fired = true;
            ProjectileSprite projectileSprite = this.projectile;
            float launchX = this.x;
            float launchY = this.y;
            projectileSprite.launch(launchX, launchY);
            // Switching to index 0 resets the frame to 0, and -1 loops it forever, so the animator
            // sends no further events.
            this.sprite.play(0, false, -1);
        }
    }
}
