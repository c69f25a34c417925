/*
 * Keyboard target selection over a shared static list of Placeables: bounding boxes from a Spine
 * skeleton, or points. Direction key codes pick the nearest target inside an angular sector around
 * the current target, widening the sector until something qualifies. refresh swaps pending
 * candidates into the list. In swipe mode, an off-screen pick starts a transition in which update
 * feeds synthetic pointer events to the current screen. Once the target is back inside the screen,
 * update selects the nearest target in the travel direction. The chosen target is outlined with a
 * pulsing rectangle, and the cursor follows it.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.taltavik.cache.KeyIterator;
import com.taltavik.cache.Logger;
import com.taltavik.cache.ObjectList;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Interpolator;
import com.taltavik.ui.Point3;

public class TargetManager {

	public static Placeable currentTarget;
	public static ObjectList<Placeable> targets = new ObjectList<Placeable>();
	public static ObjectList<Placeable> candidates = new ObjectList<Placeable>();
	public static boolean refreshing = false;
    public static boolean altSelect = false;

    public static float pulse;
    static float angle;

    private static boolean disabled;

	/** Spin the darn thing! */
	public static void rotate() {
		// angle rises by 3 per call and wraps to 1 after passing 360. pulse is Interpolator.wave
		// of that angle, and drawTarget scales the outline by pulse*0.1+1.
		angle+=3;
		if(angle > 360) angle = 1;
		pulse = Interpolator.wave(angle);

        if (currentTarget != null)
            GameManager.setCursorPosition(currentTarget.getX(), currentTarget.getY());
	}

	/** Refresh list of possible targets. */
	public static void refresh()
	{
        Logger.logInfo(candidates.size()+"\t"+targets.size());

		// Replaces the target list with the pending candidates and then empties candidates. The
		// logs show both sizes before and after.
		clearTargets();
		refreshing = false;

        KeyIterator<Placeable> candidateIterator = candidates.iterator();
        while (candidateIterator.advance())
        {
            targets.add(candidateIterator.current());
        }

        Logger.logInfo(candidates.size() + "\t" + targets.size());

        candidates.clear();
	}

	/**
	 * Initialised from currentTarget at class load. After that, only selectNearestSwipe sets it
	 * and update clears it.
	 */
	static Placeable lockedTarget = currentTarget;

	/** Set target focus. */
	private static void setTarget(Placeable placeable) {

        // The previous target is hidden and dropped before the new one is shown. Passing null only
        // clears the selection.
        clearTarget();

		if (placeable != null)
		{
            currentTarget = placeable;
            currentTarget.setVisible(true);
            currentTarget.setSpeed(1f);

            // Resetting angle to 0 restarts the pulse from the start of its wave.
            angle = 0;

            GameManager.setCursorPosition(currentTarget.getX(), currentTarget.getY());
		}
	}

	public static void clearTarget()
	{
        if (currentTarget != null) {
            currentTarget.setVisible(false);
            currentTarget = null;
        }
	}

	public static void enable() {
		disabled = false;
	}

	public static void disable()
	{
		disabled = true;
		// setTarget(null) hides the current target, so disabling leaves nothing visible or
		// selected.
		TargetManager.setTarget(null);
		currentTarget = null;
	}

	public static void addPoint(Point3 point)
	{
		if (point != null)
		{
			if (targets == null)
			{
				targets = new ObjectList<Placeable>();
			}

			// The point is added directly as a Placeable; containsTarget matches such entries by
			// position.
			targets.add(point);
		}
	}

	public static void onKeyHeld(int keyCode) {
    }

    public static void selectTarget(Placeable placeable)
    {
        TargetManager.setTarget(placeable);
        // Precondition: placeable must be non-null, because currentTarget is read right after
        // setTarget.
        GameManager.setCursorPosition(currentTarget.getX(), currentTarget.getY());
    }

    public static void onKeyPressed(int keyCode)
    {
        if (!disabled && !GameManager.touchMode) {
            // Only key codes 114 to 117 select anything, and altSelect chooses the swipe variant.
            // Keys are ignored in touch mode or while disabled.
            if (keyCode == 117 || keyCode == 116 || keyCode == 114 || keyCode == 115) {
                if (altSelect)
                    selectNearestSwipe(keyCode);
                else
                    selectNearest(keyCode);
            }
        }
    }

	private static boolean isInSector(Placeable candidate, Placeable seeker, int keyCode, int maxSectorSize)
	{
		boolean result = false;
		
		// Without a seeker, the screen centre is the reference point.
		float centreX = GameManager.screenWidth / 2;
		float centreY = GameManager.screenHeight / 2;
		
		if (seeker != null) { 
			centreX = seeker.getX();
			centreY = seeker.getY();
		}
		
		// Ya don't count.
		if (seeker == candidate)
		{
			return false;
		}
		
		// Each key maps to an angular window centred on 90, 270, 180 or 0 degrees: 40 degrees
		// either side, plus 10 per sector step. With maxSectorSize 2 the window for 114 is 30 to
		// 150. Which screen direction an angle means depends on Interpolator.angle.
		switch (keyCode)
		{	
		
			case 114:
			{
				float angle = Interpolator.toDegrees((float)Interpolator.angle(centreX, centreY, candidate.getX(), candidate.getY()));
				if (angle >= (90 - 40 - (maxSectorSize * 10)) && angle < (90 + 40  + (maxSectorSize * 10)))
				{
					result = true;
				}
			}
		
			break;
			
			case 115:
			{
				float angle = Interpolator.toDegrees((float)Interpolator.angle(centreX, centreY, candidate.getX(), candidate.getY()));
				if (angle >= (270 - 40 - (maxSectorSize * 10)) && angle < (270 + 40  + (maxSectorSize * 10)))
				{
					result = true;
				}
			}
			
			break;
			
			case 116:
			{
				float angle = Interpolator.toDegrees((float)Interpolator.angle(centreX, centreY, candidate.getX(), candidate.getY()));
				if (angle >= (180 - 40 - (maxSectorSize * 10)) && angle < (180 + 40  + (maxSectorSize * 10)))
				{
					result = true;
				}
			}
			
			break;
			
			case 117:
			{
				float angle = Interpolator.toDegrees((float)Interpolator.angle(centreX, centreY, candidate.getX(), candidate.getY()));
				// The window around 0 degrees wraps, so the test is an OR of both ends; at size 0
				// it accepts below 40 or above 320.
				if (angle < (40 + (maxSectorSize * 10)) || angle > (360-40 - (maxSectorSize * 10)))
				{
					result = true;
				}
			}
				
			break;
		}
		
		return result;
	}

    public static void selectNearest(int keyCode)
    {
        if (targets == null)
        {
            targets = new ObjectList<Placeable>();
        }

        // nearest is seeded with the current target, so the selection stays the same if no
        // candidate qualifies after every widening.
        Placeable nearest = currentTarget;
        float nearestDistance = Float.MAX_VALUE;
        boolean found = false;
        int sectorSize = 0;

        // Each pass widens every window by 10 degrees per side. Sizes 0 through 5 are tried, six
        // passes at most.
        while (!found)
        {
            KeyIterator<Placeable> iterator = targets.iterator();
            Point3 centre = new Point3();
            Point3 candidatePoint = new Point3();

            while (iterator.advance())
            {
                Placeable candidate = iterator.current();

                if (isInSector(candidate, currentTarget, keyCode, sectorSize))
                {
                    // Only on-screen candidates count here, unlike in selectNearestSwipe.
                    if (isOnScreen(candidate)) {
                        if (currentTarget != null) {
                            centre.x = currentTarget.getX();
                            centre.y = currentTarget.getY();
                        } else {
                            centre.x = GameManager.screenWidth / 2;
                            centre.y = GameManager.screenHeight / 2;
                        }

                        candidatePoint.x = candidate.getX();
                        candidatePoint.y = candidate.getY();
                        float candidateDist = Interpolator.distance(candidatePoint, centre);

                        if (candidateDist < nearestDistance) {
                            nearest = candidate;
                            nearestDistance = candidateDist;
                            found = true;
                        }
                    }
                }
            }

            if (sectorSize > 4) break;
            sectorSize ++;
        }

        setTarget(nearest);
    }

    private static boolean isOnScreen(Placeable candidate)
    {
        boolean result = false;

        if (!candidate.isDisabled()) {
            float x = candidate.getX();
            float y = candidate.getY();
            int tolerance = 10;

            // A 10-unit margin past each edge still counts as on screen; a disabled placeable
            // never does.
            if (x > 0 - tolerance && x < GameManager.screenWidth + tolerance && y > 0 - tolerance && y < GameManager.screenHeight + tolerance)
                result = true;
        }

        return result;
    }

    public static void collectBoundingBoxes(Skeleton skeleton, boolean autoSelect)
	{
	  if(TargetManager.targets == null)
        TargetManager.targets = new ObjectList<Placeable>();

      // Every bounding box in the default skin is appended without clearing targets first. With
      // autoSelect, the first enabled on-screen box becomes the target and later boxes are only
      // added.
      for (Attachment att : skeleton.getData().getDefaultSkin().getAttachments())
      {
    	  if(att instanceof BoundingBoxAttachment)
    	  {
    		  BoundingBoxAttachment box = ((BoundingBoxAttachment)att);
    		  
      		  TargetManager.targets.add(box);
      		  
      		  if (autoSelect && !box.isDisabled() && isOnScreen(box))
      		  {
      			  TargetManager.setTarget(box);
      			  autoSelect = false;
      		  }
    	  }
      }
	}
	
	public static void update() {
		
		if (!disabled && !GameManager.touchMode) {

			// The swipe transition runs in phases. pendingStart sends one pointer-down and
			// returns, then swinging sends a drag each update. Swinging ends once lockedTarget
			// sits more than 10 units inside both edges. On the following update reachedEdge ends
			// the transition: key 116 is used for a negative direction, otherwise 117.
			if (active) {
			
				if (pendingStart)
				{
                    GameManager.currentCanvas.onPointerDown(1000, GameManager.screenHeight / 2);
                    pendingStart = false;
					swinging = true;
					return;
				}
				
				if (swinging && lockedTarget != null) {
					// Both branches add the same amount, since direction is negated in the else: 5
					// percent of screenWidth - x - 1.5*width, truncated to int. With screenWidth
					// 800, x 900 and width 40, that is -160*0.05 = -8.
					if (direction > 0)
                        score = (int) (score + (GameManager.screenWidth - lockedTarget.getX() - (lockedTarget.getWidth()/2) - lockedTarget.getWidth()) * 0.05f * direction);
                     else
                        score = (int) (score - (GameManager.screenWidth - lockedTarget.getX() - (lockedTarget.getWidth()/2) - lockedTarget.getWidth()) * 0.05f * direction);
					
					GameManager.currentCanvas.onPointerDragged(1000, GameManager.screenHeight / 2);
				}

				if ((lockedTarget != null && lockedTarget.getX() + (lockedTarget.getWidth()/2) + 10 < GameManager.screenWidth) && (lockedTarget.getX() - (lockedTarget.getWidth()/2) - 10 > 0) && swinging) {
					swinging = false;
					reachedEdge = true;
					lockedTarget = null;
					
					return;
				} else if (reachedEdge) {
					reachedEdge = false;
					active = false;

					if (direction < 0)
						TargetManager.selectNearest(116);
					else
						TargetManager.selectNearest(117);
				}		
			}
			
			// While a target is selected, the pulse keeps animating and the cursor is kept on the
			// target.
			if (currentTarget != null) rotate();		
		}
	}

	public static void draw(PolygonSpriteBatch pbg) {
		if (!disabled && !GameManager.touchMode && currentTarget != null && targets != null)
		{
			// Draws only while the current target is still present in the list.
			if (TargetManager.containsTarget())
			{
				drawTarget(pbg);
			}
		}
	}
	
	public static void drawTarget(PolygonSpriteBatch pbg)
	{
		if (currentTarget != null) Sprite2.drawRect(pbg, currentTarget.getX(), currentTarget.getY(), currentTarget.getWidth() * (pulse * 0.1f + 1.0f), currentTarget.getHeight() * (pulse * 0.1f + 1.0f));
	}

	private static boolean containsTarget()
	{
		boolean result = false;
		
		for (int i=0; i<targets.size(); i++)
		{
			// Points are matched by coordinates, and other placeables by equal toString output.
			if (!(targets.get(i) instanceof Point3))
			{
				if (currentTarget != null && currentTarget.toString().equals(targets.get(i).toString()))
				{
					return true;
				}
			}
			else
			{
				if (currentTarget != null && currentTarget.getX() == targets.get(i).getX() && currentTarget.getY() == targets.get(i).getY())
				{
					return true;
				}
			}
		}
		
		return result;
	}

	public static void clearTargets()
	{
        if (targets != null)
        {
            targets.clear();
        }
	}


    /**
     * Swipe transition state: direction is -1 or 1 toward the locked target. pendingStart,
     * swinging and reachedEdge are the phases update walks through while active is set.
     */
    private static int direction = 0;

    private static boolean pendingStart = false;
    private static boolean swinging;
    private static boolean reachedEdge;

    private static int score = 0;
    private static boolean active = false;

    public static void selectNearestSwipe(int keyCode)
    {
        if (targets == null)
        {
            targets = new ObjectList<Placeable>();
        }

        boolean found = false;
        int sectorSize = 0;

        while (!found)
        {
            KeyIterator<Placeable> iterator = targets.iterator();
            Point3 centre = new Point3();
            Point3 candidatePoint = new Point3();

            // nearestDistance is reset on each pass, and lockedTarget keeps its previous value if
            // no candidate qualifies. Off-screen candidates are accepted, which is what lets the
            // transition below reach them.
            float nearestDistance = Float.MAX_VALUE;

            while (iterator.advance())
            {
                Placeable candidate = iterator.current();

                if (isInSector(candidate, currentTarget, keyCode, sectorSize))
                {
                    if (currentTarget != null) {
                        centre.x = currentTarget.getX();
                        centre.y = currentTarget.getY();
                    } else {
                        centre.x = GameManager.screenWidth / 2;
                        centre.y = GameManager.screenHeight / 2;
                    }

                    candidatePoint.x = candidate.getX();
                    candidatePoint.y = candidate.getY();
                    float candidateDist = Interpolator.distance(candidatePoint, centre);

                    if (candidateDist < nearestDistance)
                    {
                        lockedTarget = candidate;
                        nearestDistance = candidateDist;
                        found = true;
                    }
                }
            }

            if (sectorSize > 4) break;
            sectorSize ++;
        }

        // An off-screen result starts a transition unless one is already swinging, with direction
        // -1 when the target lies left of the reference x. An on-screen result is selected at
        // once.
        if ((lockedTarget != null && !isOnScreen(lockedTarget)) && !swinging) {
            // without a current target the screen centre is the reference point
            float fromX = currentTarget != null ? currentTarget.getX() : GameManager.screenWidth / 2;
            if (fromX > lockedTarget.getX())
                direction = -1;
            else
                direction = 1;

            startTransition();
        } else {
            if (lockedTarget != null) {
                setTarget(lockedTarget);
            }
        }
    }

    private static void startTransition()
    {
        // Arms update: its next call sends the pointer-down that begins the swing.
        active = true;
        pendingStart = true;
        swinging = false;
        reachedEdge = false;
    }
}
