/*
 * Bounding-box polygon attachment that also acts as a Placeable. computeWorldVertices maps its
 * local vertex pairs into world space through the owning bone, while the Placeable methods read
 * position from the public slot field, measure the polygon for width and height, and drive the
 * bone's horizontal scale. setVisible and setSpeed share savedValue: setVisible(true) stores the
 * bone's scaleX, setSpeed multiplies that stored value, and setVisible(false) restores it. While
 * slot is null the position methods return Integer.MAX_VALUE and the scale methods do nothing.
 */
package com.esotericsoftware.spine.attachments;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.taltavik.game.Placeable;

public class BoundingBoxAttachment extends Attachment implements Placeable
{
	private float[] vertices;
	public Slot slot;
	private float savedValue;

	public BoundingBoxAttachment (String name) {
		super(name);
	}

	/**
	 * Each (x, y) pair is multiplied by the bone's 2x2 matrix and shifted by the skeleton plus
	 * bone world position; worldVertices needs at least vertices.length entries. Example: vertex
	 * (2, 0) with m00 = 0, m10 = 1 and offset (5, 5) gives (5, 7).
	 */
	public void computeWorldVertices (Bone bone, float[] worldVertices) {
		Skeleton skeleton = bone.getSkeleton();
		final float x = skeleton.getX() + bone.getWorldX(), y = skeleton.getY() + bone.getWorldY();
		final float m00 = bone.getM00(), m01 = bone.getM01(), m10 = bone.getM10(), m11 = bone.getM11();
		float[] vertices = this.vertices;
		final int n = vertices.length;
		for (int i = 0; i < n; i += 2) {
			final float px = vertices[i], py = vertices[i + 1];
			worldVertices[i] = px * m00 + py * m01 + x;
			worldVertices[i + 1] = px * m10 + py * m11 + y;
		}
	}

	public float[] getVertices () {
		return vertices;
	}

	public void setVertices (float[] vertices) {
		this.vertices = vertices;
	}
    
    @Override
    public int getX() {
        return slot == null ? Integer.MAX_VALUE : (int)(slot.getBone().getWorldX() + slot.getSkeleton().getX());
    }
    
    @Override
    public int getY() {
        return slot == null ? Integer.MAX_VALUE : (int)(slot.getBone().getWorldY() + slot.getSkeleton().getY());
    }
    
    @Override
    public boolean isDisabled()
    {
        return false;
    }
    
    /**
     * Until setVisible(true) has run, savedValue is 0, so this sets scaleX to 0 whatever the
     * speed.
     */
    @Override
    public void setSpeed(float speed)
    {
        if(slot != null)
        {
        	slot.getBone().setScaleX(savedValue * speed);
        }
    }
    
    public float getWidth2()
    {
    	float INFINITY = 2147483647;
        float[] vertices = getVertices(); 
        float minX = INFINITY, maxX = -INFINITY;
        for(int i = 0, l = vertices.length; i < l; i += 2)
        {
        	minX = Math.min(minX, vertices[i]);
        	maxX = Math.max(maxX, vertices[i]);
        }
        return maxX - minX;
    }
    
    public float getHeight2()
    {
    	float INFINITY = 2147483647;
    	float[] vertices = getVertices();   	
    	float minY = INFINITY, maxY = -INFINITY;
    	for(int i = 0, l = vertices.length; i < l; i += 2)
        {
        	minY = Math.min(minY, vertices[i + 1]);
        	maxY = Math.max(maxY, vertices[i + 1]);
        }
        // Each extreme is truncated toward zero before subtracting: maxY 10.7 and minY -3.2 give
        // 10 - (-3) = 13.
        return (float) (int) maxY - (int) minY;
    }
    
    @Override
    public void setVisible(boolean access) {
    	if (slot != null) {
    		if (access) savedValue = slot.getBone().getScaleX();
    		else slot.getBone().setScaleX(savedValue);
    	}
    }

    @Override
    public float getWidth()
    {
        return getWidth2();
    }

    @Override
    public float getHeight()
    {
        return getHeight2();
    }
}
