/*
 * An actor showing the shield animation that snaps to the left or right edge, just inside the
 * width of the fat iron building image, depending on which half of the screen startX falls in.
 * Each update moves it down by dt and rebuilds its bounds, and collides always returns false.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;

public class Pickup extends Actor {

    Pickup(int startX, int startY) {
        type = 23;
        sprite = new Animator(this);
        sprite.addSequence(AssetLoader.shieldFrames, 0);
//        use to determine weather to display shield to right or left
        if (startX < GameManager.screenWidth/2)
            x = AssetLoader.buildingIronFatLeftImage.getWidth() + sprite.getWidth()/2 ;
         else
             x = GameManager.screenWidth - AssetLoader.buildingIronFatLeftImage.getWidth() - sprite.getWidth()/2;

        // Starts half a tile below startY.
        y = ScrollingTileMap.tileHeight/2 + startY;
        bounds = new BoundsRect(this, this.insetX, this.insetY);

    }

    @Override
    public void update(float dt) {
        y += dt;
        
        sprite.advance();
        bounds.reset(this, 0, 0);
    }
    @Override
    public void draw(PolygonSpriteBatch g) {
        // x and y mark the centre, so the frame is drawn offset by half its size.
        Sprite2.drawImage(g, sprite.frames[sprite.animIndex][sprite.frameIndex], (int) x - sprite.getWidth() / 2, (int) y - sprite.getHeight() / 2);
    }

    @Override
    public boolean collides(Actor other) {

        if (other.type == 401) {
        }

        return false;
    }

    @Override
    public void onEvent(int event) {

    }
}
