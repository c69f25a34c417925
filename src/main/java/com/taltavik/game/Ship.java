/*
 * An enemy jet actor driven by a state machine. Type 15 enters past the left edge and moves right;
 * type 16 enters past the right edge and move mirrors its dx so it moves left. It descends to 15
 * percent of screen height, slides to 19 percent in from its entry side, and pauses in RISE. FALL
 * then carries it down and outward until the exit test passes, and DIVE marks it dead.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;

public class Ship extends Actor {

	double startTime;
	
	final int STATE_IDLE = 0;
	final int STATE_RISE = 1;
	final int STATE_CRUISE = 2;
	final int STATE_FALL = 3;
	final int STATE_DIVE = 4;
	final int STATE_EXIT = 5;
	
	final int STATE_GO = 1;
	final int STATE_STOP = 2;

	private final double stepInterval = 2000;
	int state;
	
	boolean turned;
	
	Ship(int x, int y, int type) {

		this.type = type;

        sprite = new Animator(this);
        if (type == 15) {
            sprite.addFrames(AssetLoader.jetRightAnimations, 90);
            sprite.addFrames(AssetLoader.softExplosionAnimations, 300);
            // Starts half a sprite width beyond the left edge, fully hidden, with y offset by half
            // a sprite height below the given y.
            this.x = -sprite.getWidth()/2;
            this.y = sprite.getHeight()/2 + y;
        }else if(type == 16){
            sprite.addFrames(AssetLoader.jetRightClip, 90);
            sprite.addFrames(AssetLoader.softExplosionAnimations, 300);
            this.x = GameManager.screenWidth + sprite.getWidth()/2;
            this.y = sprite.getHeight()/2 + y;
		}
        
        insetX = insetY = 0;
        bounds = new BoundsRect(this, insetX, insetY);

        state = STATE_IDLE;
        turned = false;		
	}

	@Override
	public void update(float dt) {

		// The state machine runs only while the player's animation index is neither 2 nor 8.
		if (MenuScreen.player.sprite.animIndex != 2 && MenuScreen.player.sprite.animIndex != 8) {
			switch(state)
			{
			case STATE_IDLE:
				// Descends by dt until 15 percent of screen height, then slides 1 percent of
				// screen width per update.
				if (y<= GameManager.screenHeight*15/100)
					move(0.0f, dt);
				else
					move(GameManager.screenWidth*1/100, 0);
				if(type==15){
					if (y >= GameManager.screenHeight*15/100 && x >= GameManager.screenWidth * 19 /100)
					{
						state = STATE_RISE;
						startTime = PlatformService.timeMillis();
					}
				}else{
					if (y >= GameManager.screenHeight*15/100 && x <= GameManager.screenWidth - GameManager.screenWidth * 19 /100)
					{
						state = STATE_RISE;
						startTime = PlatformService.timeMillis();
					}
				}
				break;
			case STATE_RISE:
				// Waits stepInterval (2000 ms) after entering RISE. CRUISE sets turned and comes
				// straight back here, and this second pass goes to FALL, so the ship pauses only
				// once.
				if (PlatformService.timeMillis() - startTime > stepInterval && !turned)
				{
					state = STATE_CRUISE;
				}else if(turned){
					state = STATE_FALL;
				}
				break;
			case STATE_CRUISE:
				turned = true;
				
				if (turned)
				{
					state = STATE_RISE;
					startTime = PlatformService.timeMillis();
				}
				
				break;
				
			case STATE_FALL:
				// Each update moves 0.6*dt sideways and 1.1*dt down; with dt 10 that is 6 and 11
				// units.
				move((60.0f * dt)/100f, dt + (10.0f * dt)/100f);
				// && binds tighter than ||, so x past the right edge is enough on its own to move
				// to DIVE.
				if (y > GameManager.screenHeight &&	(x + sprite.getWidth()) / 2.0f < 0 || x > GameManager.screenWidth)
					{
						state = STATE_DIVE;
					}
					
				break;
				
			case STATE_DIVE:
				finish();
				break;

			case STATE_EXIT:
				move(0.0f, dt*2);

				break;
			}
			
			// advance animation
			sprite.advance();
			
			// update bounds
			bounds.reset(this, insetX, insetY);
		} else {
			// while the player is in animation 2 or 8 the ship only drifts upwards
			y -= Math.abs(dt);
			sprite.advance();
			bounds.reset(this, insetX, insetY);
		}
	
	}
	
	@Override
	public void draw(PolygonSpriteBatch gl) {
		// Frame is drawn with x,y as its centre.
		Sprite2.draw(gl, sprite.frames[sprite.animIndex][sprite.frameIndex], (int)x - sprite.getWidth()/2, (int)y - sprite.getHeight()/2);		
	}
	
	@Override
	public boolean collides(Actor a) {
		return false;
	}
	
	@Override
	public void onEvent(int eventType) {
		// Event type 1 kills the ship; other types are ignored.
		if (eventType == 1) { 
			dead = true;
		}
	}
	
	private void move(float dx, float dy) {
		
		// During EXIT only y changes, with no horizontal drift.
		if(state == STATE_EXIT) {
			y += dy;
		} else {
			if(type == 15){
				y += dy;
				x += dx;
			}else{
				y += dy;
				x -= dx;
			}
		}
	}
	
	private void finish() {
		dead = true;
	}
}
