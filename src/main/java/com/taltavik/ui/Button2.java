/*
 * A rectangular hit area defined by a centre and a size, built through static factories for label,
 * plain sized and image buttons. setPosition stores the centre and derives the integer edges,
 * which containsPoint tests and the Placeable getters report, so width and height must be set
 * before setPosition, as every factory does. The factories differ only in the kind code, whether
 * usesLabel is set and whether a single-frame sprite array is attached.
 */
package com.taltavik.ui;

import com.taltavik.cache.SkeletonAnimator;
import com.taltavik.cache.Sprite2;
import com.taltavik.game.Placeable;

public class Button2 implements Placeable{
	
	
	/** Dimensions. */
    public int width, height;
    /** Edges, derived from the centre and the dimensions. */
    protected int left, right, top, bottom;
    /**Centre of button */
     protected float centerX, centerY;

	public int frameIndex;

	public Sprite2[] frames;

	public boolean usesLabel;

    public String label;

	private short kind;
    protected int id;
    protected SkeletonAnimator skin;
	public float scale = 1f;
	private float scaleX = 1f;
	private float scaleY = 1f;


	/**
	 * Protected, so code outside subclasses and this package gets buttons from the factories.
	 */
	protected Button2(int id) {
		this.id = id;
        skin = null;
    }
	
	public static Button2 createLabelButton(int id, String label, int centreX, int centreY,
										   int width, int height) {
		Button2 button = new Button2(id);
		button.width = width;
		button.height = height;
		button.setPosition(centreX, centreY);
		button.kind = 3;
		button.usesLabel = true;
		button.label = label;
		return button;
	}

    public static Button2 createSizedButton(int id,int centreX,int centreY,float width,float height)
    {
        Button2 button = new Button2(id);
        button.width = (int) width;
        button.height = (int) height;
        button.setPosition(centreX, centreY);
        button.kind = 0;
        button.usesLabel = false;
        return button;
    }

    public static Button2 createImageButton(int id,int centreX,int centreY,Sprite2 sprite,float width,float height)
    {
        // Reuses createSizedButton for size and position, then overrides kind and usesLabel.
        Button2 button = createSizedButton(id, centreX, centreY, width, height);
        button.frames = new Sprite2[]{sprite};
        button.frameIndex = 0;
        button.kind = 1;
        button.usesLabel = true;
        return button;
    }

    /** Image button sized to its sprite. */
    public static Button2 createFittedImageButton(int id, float x, float y, Sprite2 sprite)
    {
        return createImageButton(id,(int)x,(int)y,sprite,sprite.getWidth(),sprite.getHeight());
    }

	public boolean containsPoint(int x, int y) {
		// Strict comparisons exclude the edges: with left 40 and right 60, both x=40 and x=60
		// miss.
		return x > left && x < right && y > top && y < bottom;
		}
	/** Moves the centre and recomputes the edges. */
 	public void setPosition(float x, float y) {
		this.centerX = x;
		this.centerY = y;
		// width/2 is integer division, so a width of 101 centred at 200 gives left 150 and right
		// 250, a span of 100.
		this.left = (int) (x-(width/2));
		this.right = (int) ((width/2)+x);
		this.top = (int) (y-(height/2));
		this.bottom = (int) ((height/2)+y);
	}

    public float getCenterX() {
		return centerX;
	}
    public float getCenterY() {
		return centerY;
	}

    public int getLeft() {
		return left;
	}

    public int getRight() {
		return right;
	}

    public int getTop() {
		return top;
	}

    public int getBottom() {
		return bottom;
	}
    public String toString(){
    	return super.toString()+" ID : "+id;
    }

	@Override
	public int getX() {
		return (int) getCenterX();
	}

	@Override
	public int getY() {
		return (int) getCenterY();
	}

	@Override
	public boolean isDisabled() {
		return false;
	}

	@Override
	public void setSpeed(float speed) {

	}

	@Override
	public void setVisible(boolean visible) {

	}


	@Override
	public float getWidth() {
		// The span between the derived edges times scaleX, which stays 1 here, so an odd width
		// reports one less than the width field.
		return (getRight() - getLeft()) * scaleX;
	}

	@Override
	public float getHeight() {
		return (getBottom() - getTop()) * scaleY;
	}
}
