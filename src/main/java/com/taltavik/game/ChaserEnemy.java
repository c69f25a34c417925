/*
 * Builds an enemy whose types 17 and 18 add sequence 0 from needleSegments, sequence 1 from
 * hardExplosionAnimations and sequence 2 from needleFrames. Each update scrolls it with the level
 * and plays sequence 2 once when the player's y is between 0 and 40% of the screen height greater
 * than its own. The animator calls onEvent when a counted run ends, and only the end of sequence 1
 * marks the enemy dead.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;

class ChaserEnemy extends Actor {

    ChaserEnemy(int x, int y, int type) {
        this.type = type;
        this.sprite = new Animator(this);
        if (type == 17) {
            this.sprite.addSequence(AssetLoader.needleSegments, 0);
            // x and y hold the centre: during construction the first frame of sequence 0 is
            // current, so half its size is added to the top-left spawn point.
            this.x = (this.sprite.getWidth() / 2) + x;
            this.y = (this.sprite.getHeight() / 2) + y;
        } else if (type == 18) {
            this.sprite.addSequence(AssetLoader.needleSegments, 0);
            this.x = (this.sprite.getWidth() / 2) + x;
            this.y = (this.sprite.getHeight() / 2) + y;
        }
        // For any type other than 17 or 18 the explosion becomes sequence 0 and no centring offset
        // is applied.
        this.sprite.addFrames(AssetLoader.hardExplosionAnimations, 500);
        if (type == 17) {
            this.sprite.addSequence(AssetLoader.needleFrames, 700);
        } else if (type == 18) {
            this.sprite.addSequence(AssetLoader.needleFrames, 700);
        }
        this.insetX = 0;
        this.insetY = 40;
        this.bounds = new BoundsRect(this, this.insetX, this.insetY);
    }

    @Override // com.taltavik.game.Actor
    public void update(float scrollSpeed) {
        // While the player's animation is 2 or 8 the enemy only scrolls; its animation and bounds
        // are left as they are.
        if (MenuScreen.player.sprite.animIndex == 2 || MenuScreen.player.sprite.animIndex == 8) {
            this.y += scrollSpeed;
            return;
        }
        this.y += scrollSpeed;
        // Excluding sequences 1 and 2 starts the attack only once; replaying 2 after it ended
        // would re-arm its single loop and send onEvent(2) again.
        if (MenuScreen.player.y - this.y < (GameManager.screenHeight / 100) * 40 && MenuScreen.player.y - this.y > 0.0f && this.sprite.animIndex != 1 && this.sprite.animIndex != 2) {
            this.sprite.play(2, false, 1);
        }
        this.sprite.advance();
        this.bounds.reset(this, this.insetX, this.insetY);
    }

    @Override // com.taltavik.game.Actor
    public void draw(PolygonSpriteBatch g) {
        if (this.type == 17) {
            Sprite2.draw(g, this.sprite.frames[this.sprite.animIndex][this.sprite.frameIndex], ((int) this.x) - (this.sprite.getWidth() / 2), ((int) this.y) - (this.sprite.getHeight() / 2), true);
        } else {
            Sprite2.draw(g, this.sprite.frames[this.sprite.animIndex][this.sprite.frameIndex], ((int) this.x) - (this.sprite.getWidth() / 2), ((int) this.y) - (this.sprite.getHeight() / 2));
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
        }
    }
}
