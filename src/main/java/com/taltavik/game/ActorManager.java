/*
 * Keeps the actor list and score texts in static fields, so each new ActorManager replaces the
 * shared list. Each frame, update and draw handle the player first and then every listed actor.
 * Dead actors are removed during draw, after their last draw. checkCollisions tests the player
 * against each actor with an axis-aligned overlap check.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.ui.GameManager;

import java.util.Vector;

public class ActorManager {

	MenuScreen level;
	static ScrollQueue scoreTexts; 
	static Vector actors;
	static boolean paused = false;

	static boolean debugDraw = false;
	
	ActorManager(MenuScreen level) 
	{
		actors = new Vector(); 
		this.level = level;
		scoreTexts = new ScrollQueue();
	}

	public void update(float dt) {
				
		MenuScreen.player.update(dt);
		
		for(int i = 0; i < actors.size(); i++) 
		{
			Actor actor = (Actor)actors.elementAt(i);
			actor.update(dt);
			// An actor whose top edge passes the screen height is marked dead here and removed
			// later in draw.
			if(actor.bounds.top > GameManager.screenHeight)
				actor.dead = true;	
		}
		
		scoreTexts.tick();
	}

	public void draw(PolygonSpriteBatch gl) {

		MenuScreen.player.draw(gl);
		
		for(int i = 0; i < actors.size(); i++) 
		{
			Actor actor = (Actor)actors.elementAt(i);
			actor.draw(gl);
		
			if(actor.dead) { //cleanup dead actors
				actors.removeElement(actor);
				// Steps the index back so the element shifted into slot i is not skipped.
				i -= 1;
			}
		}
	
		scoreTexts.draw(gl);
		
	}
	
	public void checkCollisions() {
		
		Actor player = MenuScreen.player;
		
		for (int i = 0; i < actors.size(); i++) { // checking collisions
			
			Actor test = (Actor)actors.elementAt(i);
			
			// Strict comparisons mean rectangles that only touch at an edge do not overlap.
			if ( (player != test) && (player.bounds != null) && (test.bounds != null) && (player.bounds.right > test.bounds.left) && 
			(player.bounds.bottom > test.bounds.top) && (test.bounds.right > player.bounds.left) && 
			(test.bounds.bottom > player.bounds.top)) {
				if (test.collides(player)) {}
				if (player.collides(test)) {}
			}
		}
	}
}
