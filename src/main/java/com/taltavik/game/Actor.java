/*
 * Abstract base for game objects: centre position, speed, an Animator sprite and a bounds
 * rectangle. Subclasses supply update, collision, event handling and drawing.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public abstract class Actor {

	public int layer = -1;
	public float y;
	public float speedX;
	public float speedY;
	public float x;
	public Animator sprite;
	BoundsRect bounds;
	public abstract void update(float dt);
	public abstract boolean collides(Actor a);
	public abstract void onEvent(int eventType);
	public abstract void draw(PolygonSpriteBatch gl);
	public int type;
	public boolean dead;
	
	int insetX;
	int insetY;
}
