/*
 * Axis-aligned rectangle with top above bottom. reset rebuilds it around an actor's centre from
 * the size of the actor's current animation frame, then shrinks it by percentage insets.
 */
package com.taltavik.game;

public class BoundsRect {
	float bottom = -1;
	float top = -1;
	float right = -1;
	float left = -1;
	
	BoundsRect(Actor parent, int insetX, int insetY) {
		reset(parent, insetX, insetY);
	}
	
	void set(float left, float right, float top, float bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
	
	void shrink(int insetX, int insetY)
	{
		int width = (int)(right - left);
		int height = (int)(bottom - top);

		
		// insetX is a percentage of the width, split between both sides. Width 200 with insetX 10
		// gives 200*10/2/100 = 10 off each side, and integer division truncates.
		left = left + width * insetX / 2 / 100;
		right = right - width * insetX / 2 / 100;
		top = top + height * insetY / 2 / 100;
		bottom = bottom - height * insetY / 2 / 100;
	}
	
	void reset(Actor parent, int insetX, int insetY) {
		set(parent.x - (parent.sprite.frames[parent.sprite.animIndex][parent.sprite.frameIndex].originalWidth/2), parent.x + (parent.sprite.frames[parent.sprite.animIndex][parent.sprite.frameIndex].originalWidth/2), parent.y - (parent.sprite.frames[parent.sprite.animIndex][parent.sprite.frameIndex].originalHeight/2), parent.y + (parent.sprite.frames[parent.sprite.animIndex][parent.sprite.frameIndex].originalHeight/2));
		shrink(insetX, insetY);
	}
	
	int width() {
		return (int)(right-left);
	}
	
	int height() {
		return (int)(bottom-top);
	}
}
