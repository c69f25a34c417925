/*
 * A sprite drawn centred on a moving position. It remembers its start point so that reset can
 * return it there.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Point3;

public class MovingSprite {

	Sprite2 image;
	
	int width; 
	int height;
	int frameWidth;
	int frameCount;
	
	float originX;
	float originY;
	float posX;
	float posY;
	
	Point3 velocity;

	MovingSprite(Sprite2 sprite, int startX, int startY, Point3 velocity)
	{
		this.image = sprite;
		this.width = this.image.getWidth(); 
		this.height = this.image.getHeight();
		this.frameWidth = GameManager.screenWidth;
		this.frameCount = 0;
		
		originX = posX = startX;
		originY = posY = startY;
		
		this.velocity = velocity;
	}
	
	public void move(float elapsed)
	{
		// x advances by velocity.x on every call regardless of elapsed, while y advances by
		// elapsed itself.
		posX += this.velocity.x;
		posY += elapsed;
	}

	public void draw(PolygonSpriteBatch pbg)
	{
		// posX and posY are the image centre, so half the image size is subtracted before drawing.
		Sprite2.draw(pbg, image, (int)posX - image.getWidth()/2, (int)(posY - image.getHeight()/2));
	}
	
	public void reset() {
		posX = originX;
		posY = originY;
	}
}
