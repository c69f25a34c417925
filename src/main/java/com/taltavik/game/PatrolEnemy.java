/*
 * Runs a patrolling enemy that walks sideways and turns back at margins set by the width of a
 * building image. The constructor uses type 21 or 22 to pick the frames, the start position and
 * the initial sign of speed. Each update moves it by speed and doubles that speed once. The two
 * Animators are indexed by sprite's animIndex and frameIndex, so mirroredAnimation only supplies
 * images. The type and the sign of speed choose which animator draw reads from. Event 1 removes
 * the enemy from ActorManager.actors and marks it dead.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;

// An enemy that walks left and right, turning back at the screen edges.
class PatrolEnemy extends Actor {

	boolean hasAccelerated;
	int maxHits = 2;
	Animator mirroredAnimation;

	/**
	 * Takes 65% of BASE_UNIT before the sign is applied; for example, BASE_UNIT 10 gives 650/100 =
	 * 6. The constructor then sets the direction by type.
	 */
	float speed = Math.abs((ButtonIds.BASE_UNIT * 65)/100);

	PatrolEnemy(int spawnX, int spawnY, int type) {

		this.type = type;
		sprite = new Animator(this);
		mirroredAnimation = new Animator(this);

		// Type 21 starts with a positive speed and type 22 with a negative one. Any other type
		// keeps the default speed, and this constructor sets no position for it.
		if (type == 21) {
			sprite.addFrames(AssetLoader.robotLeftClip, 500);
			mirroredAnimation.addFrames(AssetLoader.robotLeftAnimations, 500);
			x = sprite.getWidth() / 2 + spawnX;
			// Worked example: with tileHeight 100, frame height 80 and spawnY 0, y = 100 + 0 - 32
			// + 51 = 119.
			y = ScrollingTileMap.tileHeight + spawnY - (sprite.getHeight() * 40) / 100  + (ScrollingTileMap.tileHeight * 51) / 100;
			speed = Math.abs(speed);

		} else if (type == 22) {
			sprite.addFrames(AssetLoader.robotLeftAnimations, 500);
			mirroredAnimation.addFrames(AssetLoader.robotLeftClip, 500);
			x = ScrollingTileMap.tileHeight + spawnX - sprite.getWidth() / 2;
			y = ScrollingTileMap.tileHeight +  spawnY - (sprite.getHeight() * 40) / 100 + (ScrollingTileMap.tileHeight * 51) / 100; 
			speed = -Math.abs(speed);
		}

		// The explosion frames are appended second to both animators, so sequence 1 is the dying
		// state that update and Player check.
		sprite.addFrames(AssetLoader.softExplosionAnimations, 500);
		mirroredAnimation.addFrames(AssetLoader.softExplosionAnimations, 500);

		insetX = 0;
		insetY = 0;

		bounds = new BoundsRect(this, insetX, insetY);
	}

	@Override
	public void update(float delta) {

		y += delta;

		// While dying, only the animation and bounds advance, and there is no horizontal motion.
		if (sprite.animIndex == 1) { // Dying
			bounds.reset(this, insetX, insetY);
			sprite.advance();
		} else {
			// Once, when close above the player and the score is over 5000, the patrol
			// speed doubles.
			if(MenuScreen.player.y - y < (GameManager.screenHeight*40)/100 && hasAccelerated==false && MenuScreen.score > 5000){
				speed *=  2.0F;
				hasAccelerated =true;
			}
			// Math.abs forces the sign instead of negating it, so a patrol that stays inside a
			// margin for several frames does not flip back and forth.
			if (bounds.left < AssetLoader.buildingIronFatLeftImage.getWidth() )
				speed = Math.abs(speed);
			else if (bounds.right > GameManager.screenWidth - AssetLoader.buildingIronFatLeftImage.getWidth())
				speed = -Math.abs(speed);
			
			x += speed;
			sprite.advance();
			bounds.reset(this, insetX, insetY);
		}
	}

	@Override
	public void draw(PolygonSpriteBatch batch) {


		// Type 21 uses sprite's frames while moving right, and type 22 uses them while moving
		// left. Both animators need the same sequence layout, because sprite's indices select the
		// frame.
		if (type==21) {
			if (speed > 0)
				Sprite2.drawImage(batch, sprite.frames[sprite.animIndex][sprite.frameIndex],
					(int)x - sprite.getWidth() / 2, (int)y - sprite.getHeight() / 2);
			else {
				Sprite2.drawImage(batch,
					mirroredAnimation.frames[sprite.animIndex][sprite.frameIndex],
					(int)x - sprite.getWidth() / 2, (int)y - sprite.getHeight() / 2);
			}
		} else {
			if (speed < 0)
				Sprite2.drawImage(batch, sprite.frames[sprite.animIndex][sprite.frameIndex],
					(int)x - sprite.getWidth() / 2, (int)y - sprite.getHeight() / 2);
			else {
				Sprite2.drawImage(batch,
					mirroredAnimation.frames[sprite.animIndex][sprite.frameIndex],
					(int)x - sprite.getWidth() / 2, (int)y - sprite.getHeight() / 2);
			}
		}
	}

	@Override
	public boolean collides(Actor other) {

		// Never reports a hit itself; contact is resolved from the player's side.
		return false;
	}

	@Override
	public void onEvent(int event) {
		if (event == 1) {
			ActorManager.actors.removeElement(this);
			dead = true;
		}
	}
}
