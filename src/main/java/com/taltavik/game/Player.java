/*
 * Drives the player through four timed states: idle, jumping, hopping and sliding. Each state sets
 * the shared MenuScreen.scrollSpeed and the sideways speed. The player shuttles between the left
 * and right walls, and collisions score points, grant shields or kill. Each update expires
 * invincibility, runs the active state, clamps or animates height, advances the animation and then
 * moves sideways. Stomping certain enemy types raises one of three combo counters, and a counter
 * reaching 3 starts a state. That state lasts 5000 ms, after which resetToIdle grants 2500 ms of
 * blinking invincibility. Death runs through animation sequences 2 and 8 until the player falls
 * off screen and the score screen opens.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Logger;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Sprite2;
import com.taltavik.cache.SpriteFrame;
import com.taltavik.ui.GameManager;

import java.io.IOException;

public class Player extends Actor {
    int baseSpeed;
    int jumpStrength;
    int hopStrength;
    int slideStrength;
    int idleStrength;
    float verticalSpeed;
    int moveSpeed;
    boolean atEdge;
    boolean facingRight;
    /**
     * flipDirection negates this, and only its sign is read, in adjustForFacing.
     */
    int direction = ButtonIds.BUTTON_ID_1;
    int state;
    final int STATE_IDLE = 300;
    final int STATE_JUMPING = 302;
    final int STATE_HOPPING = 303;
    final int STATE_SLIDING = 301;
    /**
     * These flags are static, so they are shared across instances. Starting any combo state clears
     * hasShield.
     */
    static boolean hasShield;

    static boolean isHopping;
    static boolean isSliding;
    static boolean isJumping;
    int pendingScore;

    Animator mirroredAnimation;

    int groundComboCount = 0;
    int aerialComboCount = 0;

    /**
     * These are milliseconds, compared against differences of PlatformService.timeMillis().
     */
    final double hopTimeout = 5000;
    final double slideTimeout = 5000;
    final double fallTimeout = 5000;

    double stateStartTime;
    int jumpSpeed;
    int slideSpeed;
    int hopSpeed;
    int comboCount = 1;
    double lastHitTime;
    /**
     * Invincibility lasts this long after lastHitTime. The same value also gates blinking in draw.
     */
    double cooldownMs = 2500;
    boolean isInvincible;
    boolean isActive = true;

    boolean isBlinking;

    double blinkMinDelay = 50;
    /**
     * With 50 and 100, draw hides the player while 50 to 100 ms have passed since lastBlinkTime.
     */
    double blinkMaxDelay = blinkMinDelay * 2;

    double lastBlinkTime;

    /**
     * These hold an idle player's height between 60% and 70% of the screen height.
     */
    float minY;
    float maxY;

    Player() {

        type = 401;
        sprite = new Animator(this);
        mirroredAnimation = new Animator(this);

        // Animations must load first, because resetPosition reads sprite.getWidth() and plays
        // sequence 0. bounds is still null at that point, so resetPosition skips its bounds reset.
        loadAnimations();
        resetPosition();
        initStats();

        insetX = 20;
        insetY = 40;

        bounds = new BoundsRect(this, insetX, insetY);
    }

    public void initStats() {

        // Worked example with scrollSpeed 10, truncated to int: jump 25, slide 22, hop 17. Idle is
        // 22*80/100 = 17.
        jumpStrength = (int) ((2 * MenuScreen.scrollSpeed) + ((50 * MenuScreen.scrollSpeed) / 100));
        slideStrength = (int) ((2 * MenuScreen.scrollSpeed) + ((20 * MenuScreen.scrollSpeed) / 100));
        hopStrength = (int) ((1 * MenuScreen.scrollSpeed) + ((70 * MenuScreen.scrollSpeed) / 100));
        idleStrength = (slideStrength * 80) / 100;

        baseSpeed = ButtonIds.DOUBLE_UNIT;
        moveSpeed = baseSpeed;
        // slideSpeed is 40% of slideStrength, while jumpSpeed and hopSpeed are each 70% of
        // DOUBLE_UNIT.
        slideSpeed = (slideStrength * 40) / 100;
        jumpSpeed = (70 * (baseSpeed)) / 100;
        hopSpeed = (70 * (baseSpeed)) / 100;
    }

    private void loadAnimations() {
        try {
            // Load order fixes the animIndex values: 0 run, 1 jump, 2 die, 3 to 5 the three
            // sheets, 6 robot_run, 7 robotJumpRight, 8 dieEnd. An IOException stops loading
            // partway through.
            sprite.addFrames(SpriteFrame.loadSprites("/images/player/run"), 390);
            sprite.addFrames(SpriteFrame.loadSprites("/images/player/jump"), 100);
            sprite.addFrames(SpriteFrame.loadSprites("/images/player/die"), 1000);

            sprite.addSequence(Sprite2.splitFrames(new Sprite2("images/player/iceManRunRight.png"), 0, 0, 2, 1), 80);
            sprite.addSequence(Sprite2.splitFrames(new Sprite2("images/player/iceManjumpRight.png"), 0, 0, 1, 1), 100);
            sprite.addSequence(Sprite2.splitFrames(new Sprite2("/images/player/flyingMan.png"), 0, 0, 3, 1), 100);
            sprite.addFrames(SpriteFrame.loadSprites("/images/player/robot_run"), 390);
            sprite.addSequence(Sprite2.splitFrames(new Sprite2("/images/player/robotJumpRight.png"), 0, 0, 1, 1), 0);
            sprite.addFrames(SpriteFrame.loadSprites("/images/player/dieEnd"), 100);

            // Holds the fourth frame of the dieEnd sequence eight times longer.
            sprite.durations[8][3] *= 8;

        } catch (IOException e) {e.printStackTrace(); }

        SpriteFrame[][] frames = sprite.frames;

        // Each sequence is mirrored with the same total duration, so sprite's animIndex and
        // frameIndex address matching frames in both animators.
        for (int i = 0; i < sprite.frames.length; i++)
            mirroredAnimation.addFrames(SpriteFrame.mirrorSprites(frames[i]), sprite.totalDuration(i));
    }

    private void resetPosition() {
        x = ScrollingTileMap.tileHeight + sprite.getWidth() / 2;
        // y is set to 70% here and changed to 60% after the bounds reset, so bounds reflect the
        // 70% height until the next update.
        y = (GameManager.screenHeight * 70) / 100;
        maxY = (GameManager.screenHeight * 70) / 100;
        minY = (GameManager.screenHeight * 60) / 100;
        atEdge = true;
        sprite.play(0, true, -1);
        state = STATE_IDLE;

        comboCount = 0;
        groundComboCount = 0;
        aerialComboCount = 0;

        if (bounds != null)
            bounds.reset(this, insetX, insetY);
        x = ScrollingTileMap.tileHeight + sprite.getWidth() / 2;
        y = (GameManager.screenHeight * 60) / 100;

        facingRight = true;
    }

    @Override
    public void update(float delta) {

        // Order matters: state logic and height come before the animation advance and the bounds
        // refresh. Sideways motion runs last, against the fresh bounds.
        updateInvincibility();

        if (state != STATE_IDLE)
            updateState();

        bobVertically();
        sprite.advance();
        bounds.reset(this, insetX, insetY);
        updateFacing();
    }

    public void updateFacing() {
        // Sequences 2 and 8 are the death animation, and updateDying owns movement then.
        if (sprite.animIndex == 2 || sprite.animIndex == 8)
            return;
        // When facingRight is true, the player is pinned to the left wall. When not at a wall, a
        // player with facingRight false moves right.
        if (atEdge) {
            if (facingRight)
                x = ScrollingTileMap.tileHeight + bounds.width() / 2;
            else
                x = GameManager.screenWidth - ScrollingTileMap.tileHeight - bounds.width() / 2;
        } else {
            if (!facingRight)
                moveRight(moveSpeed);
            else
                moveLeft(moveSpeed);
            // Jumping height comes from updateJumpArc, so the sideways drift is skipped for that
            // state.
            if (state != STATE_JUMPING)
                adjustForFacing();
        }
    }

    public void updateInvincibility() {
        // For example, a hit at t=1000 stays invincible until just after t=3500.
        if (isInvincible && PlatformService.timeMillis() - lastHitTime > cooldownMs)
            isInvincible = false;
    }

    public void updateState() {
        if (sprite.animIndex == 2 || sprite.animIndex == 8)
            return;

        switch (state) {
            case STATE_JUMPING:
                updateJumpArc();
                break;
            case STATE_HOPPING:
                updateHopWait();
                break;
            case STATE_SLIDING:
                updateSlide();
                break;
            default:
                break;

        }
    }

    /**
     * The jump raises the scroll to jumpStrength for up to fallTimeout, measured from
     * stateStartTime.
     */
    private void startJump() {
        state = STATE_JUMPING;

        sprite.play(5, false, 10);

        MenuScreen.scrollSpeed = jumpStrength;
        moveSpeed = jumpSpeed;
        hasShield = false;
        isJumping = true;
        stateStartTime = PlatformService.timeMillis();
    }

    /**
     * This state uses hopStrength and hopSpeed with sequence 7. Its looping sound is stopped by
     * endCurrentState.
     */
    private void startSlide() {

        SoundManager.playSound(Values.ID_ICEMAN);
        MenuScreen.scrollSpeed = hopStrength;
        moveSpeed = hopSpeed;
        state = STATE_SLIDING;
        sprite.play(7, false, 1);

        isSliding = true;
        hasShield = false;
        stateStartTime = PlatformService.timeMillis();

        insetX = 20;
        insetY = 40;
    }

    /**
     * This state uses slideStrength and slideSpeed with sequence 3. updateHopWait varies the
     * scroll while it is active.
     */
    private void startHop() {
        MenuScreen.scrollSpeed = slideStrength;
        moveSpeed = slideSpeed;
        state = STATE_HOPPING;
        sprite.play(3, false, -1);

        isHopping = true;
        hasShield = false;
        stateStartTime = PlatformService.timeMillis();
    }

    /**
     * Ends any state and restores the base scroll. Setting lastHitTime and lastBlinkTime to now
     * starts a fresh 2500 ms blinking invincibility.
     */
    public void resetToIdle() {
        endCurrentState();
        isInvincible = true;

        MenuScreen.showStats = false;
        lastHitTime = PlatformService.timeMillis();
        lastBlinkTime = lastHitTime;

        MenuScreen.scrollSpeed = ButtonIds.BASE_UNIT;
        moveSpeed = baseSpeed;
        state = STATE_IDLE;
        sprite.play(0, false, -1);
        insetX = 20;
        insetY = 40;

        comboCount = 0;
        groundComboCount = 0;
        aerialComboCount = 0;
        isJumping = false;
        isHopping = false;
        isSliding = false;
    }

    /* Keeps the idle player's height between minY and maxY; runs the death animation while dying. */
    void bobVertically() {

        if (sprite.animIndex == 2 || sprite.animIndex == 8) {
            updateDying();
        } else {
            {
                // Each update moves an idle player half of BASE_UNIT back toward the band between
                // minY and maxY. For example, BASE_UNIT 10 gives 5 px per update.
                if (state == STATE_IDLE) {
                    if (y < minY)
                        y = y + ((float) (ButtonIds.BASE_UNIT / 2));
                    if (y > maxY)
                        y = y - ((float) (ButtonIds.BASE_UNIT / 2));
                }
            }
        }
    }

    private void adjustForFacing() {
        float offset;

        // Worked example with moveSpeed 17: hopping gives 15, and any other state gives 10
        // (integer percent).
        if (state == STATE_HOPPING)
            offset = (moveSpeed * 90) / 100;
        else
            offset = (moveSpeed * 60) / 100;

        // The drift direction depends on the screen half and the sign of direction. On the left
        // half, a negative direction moves up; on the right half, it moves down.
        if (x < GameManager.screenWidth / 2) {
            if (direction < 0)
                y -= offset;
            else
                y = y + offset;
        } else if (direction < 0)
            y = y + offset;
        else
            y -= offset;
    }

    private void moveRight(int distance) {

        // Picks the moving animation for the state; sliding keeps its current one.
        if (state == STATE_IDLE) {
            sprite.play(1, false, -1);
        } else if (state == STATE_HOPPING)
            sprite.play(4, false, -1);

        x += distance;

        // Crossing the right wall snaps the player onto it and stops sideways motion.
        if ((x + bounds.width() / 2) > GameManager.screenWidth - ScrollingTileMap.tileHeight)
            landOnRightEdge();
    }

    private void moveLeft(int distance) {

        if (state == STATE_IDLE)
            sprite.play(1, false, -1);
        else if (state == STATE_SLIDING)
            sprite.play(7, false, -1);
        else if (state == STATE_HOPPING)
            sprite.play(4, false, -1);
        x -= distance;

        if (x - (bounds.width() / 2) < ScrollingTileMap.tileHeight)
            landOnLeftEdge();
    }

    private void landOnRightEdge() {
        x = GameManager.screenWidth - ScrollingTileMap.tileHeight - bounds.width() / 2;

        float savedX = x + bounds.width() / 2;

        if (state == STATE_IDLE) {
            sprite.play(0, false, -1);
        } else if (state == STATE_SLIDING) {
            sprite.play(6, false, -1);
        } else if (state == STATE_HOPPING)
            sprite.play(3, false, 10);

        x = (savedX - bounds.width() / 2);

        // atEdge halts sideways motion until the next flipDirection.
        atEdge = true;
    }

    private void landOnLeftEdge() {

        x = ScrollingTileMap.tileHeight + bounds.width() / 2;

        if (state == STATE_IDLE) {
            sprite.play(0, false, -1);
        } else if (state == STATE_SLIDING) {
            sprite.play(6, false, -1);
        } else if (state == STATE_HOPPING)
            sprite.play(3, false, 10);

        x = ScrollingTileMap.tileHeight + bounds.width() / 2;
        atEdge = true;
    }

    @Override
    public void draw(PolygonSpriteBatch batch) {

        // The shield is drawn under the player only while no combo state flag is set.
        if (hasShield && !isSliding && !isHopping && !isJumping)
            Sprite2.drawImage(batch, AssetLoader.shieldOnImage, (int)x - AssetLoader.shieldOnImage.getWidth() / 2, (int)y - AssetLoader.shieldOnImage.getHeight() / 2);

        if (isInvincible) {
            double now = PlatformService.timeMillis();
            // While invincible, frames are skipped between 50 and 100 ms after lastBlinkTime. The
            // first draw after that window restarts the timer, so the player is hidden for about
            // 50 ms out of every 100.
            if (now - lastBlinkTime > blinkMinDelay && (now - lastBlinkTime < blinkMaxDelay) && ((blinkMaxDelay - 20) < cooldownMs)) {
                isBlinking = true;
                return;
            } else if (isBlinking) {
                isBlinking = false;
                lastBlinkTime = now;
            }
        }
        // facingRight selects the mirrored frames.
        if (facingRight)
            Sprite2.drawImage(batch, mirroredAnimation.frames[sprite.animIndex][sprite.frameIndex], (int)x - sprite.getWidth() / 2, (int)y - sprite.getHeight() / 2);
        else
            Sprite2.drawImage(batch, sprite.frames[sprite.animIndex][sprite.frameIndex], (int)x - sprite.getWidth() / 2, (int)y - sprite.getHeight() / 2);
    }

    @Override
    public boolean collides(Actor other) {

        	// Contact proceeds only in two cases: the player is invincible and touches type 23, or
        	// neither the player nor the other actor is dying. The method always returns false.
        	if (!((isInvincible && other.type == 23) || (sprite.animIndex != 2 && sprite.animIndex != 8 && other.sprite.animIndex != 1)))
        		return false;

            // During any combo state, every contact goes through handlePickup instead of the
            // per-type branches below.
            if (state == STATE_HOPPING || state == STATE_JUMPING || state == STATE_SLIDING) {
                handlePickup(other);

            } else if (other.type == 21 || other.type == 22) {
                // Only these three type pairs (21/22, 15/16 and 402/403) can advance a combo.
                handleAerialStomp(other);
                triggerComboMove();

            } else if (other.type == 15 || other.type == 16) {
                handleGroundStomp(other);
                triggerComboMove();

            } else if (other.type == 402 || other.type == 403) {
                handleFlyingHit(other);
                triggerComboMove();

            } else if (other.type == 11 || other.type == 12) {
                handleEnemyHit(other);

            } else if (other.type == 13 || other.type == 14
                    || other.type == 24 || other.type == 25) {
                handleEnemyHit(other);

            } else if (other.type == 17 || other.type == 18) {

                handleEnemyHit(other);
            } else if (other.type == 19 || other.type == 20) {

                handleEnemyHit(other);
            } else if (other.type == 23) {
                // A shield touched while idle grants the shield if none is held; otherwise it is
                // worth 300 points. Either way, the pickup is consumed.
                SoundManager.playSound(Values.ID_SHIELD);

                if (!hasShield) {
                    hasShield = true;
                } else {
                    pendingScore = 300;
                    awardPoints(other, pendingScore);
                }
                other.dead = true;
            }
        return false;
    }

    @Override
            public void onEvent(int event) {

                // The event value is ignored, and the current sequence decides the action.
                // Sequence 8 stops scrolling, which lets updateDying start the fall. Sequences 3
                // and 5 flip the walking direction, and sequence 5 also restarts.
                if (sprite.animIndex == 8) {
                    MenuScreen.scrollSpeed = 0;
                }
                else if (sprite.animIndex == 3)
                    flipDirection();
                else if(sprite.animIndex==5){
                     flipDirection();
                     sprite.play(5, false, 10);
                }
            }

    private void openScoreWhenOffScreen() {

        // Worked example: with a player height of 80 and a screen height of 800, the score opens
        // once bounds.bottom exceeds 1200.
        if (bounds.bottom > GameManager.screenHeight + (bounds.height() * 5)) {
            MenuScreen.instance.openScore();
            if (!SoundManager.deathSoundPlayed) {
                SoundManager.unloadSound(Values.ID_DIE);
                SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.wav", 1);
                Logger.logInfo("adding destroy soft sound ");
            }
        }

    }

    public void flipDirection() {

        // Acts only while at a wall. Clearing atEdge lets updateFacing carry the player toward the
        // other wall.
        if (atEdge) {
            if (state == STATE_HOPPING)
                SoundManager.playSound(Values.ID_JUMP);
            else if (state == STATE_IDLE)
                SoundManager.playSound(Values.ID_FOOTSTEP);

            facingRight = !facingRight;
            atEdge = false;
            direction = -direction;
        }
    }

    public void releaseAnimations() {
        // Both animators are nulled here, so update and draw must not run on this player
        // afterwards.
        sprite.clear();
        mirroredAnimation.clear();

        sprite = null;
        mirroredAnimation = null;

        groundComboCount = 0;
        aerialComboCount = 0;
        isHopping = false;
        isSliding = false;
        isJumping = false;
        hasShield = false;

    }

    /*
     * Reset the player for a new game.
     */
    public void respawn() {

        comboCount = 0;
        verticalSpeed = 0;
        hasShield = false;
        isJumping = false;
        isSliding = false;
        isHopping = false;
        direction = ButtonIds.BUTTON_ID_1;
        state = STATE_IDLE;
        // resetPosition also zeroes the combos, restores the idle animation and puts the player on
        // the left wall.
        resetPosition();
        atEdge = true;
        groundComboCount = 0;
        aerialComboCount = 0;
        hasShield = false;
        moveSpeed = baseSpeed;
    }

    public void updateDying() {

        // Dying has three phases. First, the player is thrown toward mid-screen with the scroll
        // reversed. Second, sequence 8 waits until onEvent sets the scroll to 0. Third, the player
        // falls until off screen.
        GameManager.playerDying = true;

        if (sprite.animIndex == 8 && MenuScreen.scrollSpeed == 0) {
            // Worked example with moveSpeed 20: the fall is 14 px per update, and the arc moves 14
            // px sideways and 10 px up.
            y += (moveSpeed * 70) / 100;
            openScoreWhenOffScreen();
        } else if (sprite.animIndex == 8 && MenuScreen.scrollSpeed != 0)
            return;
        else
            // Animate player being thrown off screen.
            if (x > GameManager.screenWidth / 2) {
                sprite.play(2, false, 1);
                x -= (moveSpeed * 70) / 100;
                y -= (moveSpeed * 50) / 100;
                if (x <= GameManager.screenWidth / 2) { // Now drop straight
                    // down
                    x = GameManager.screenWidth / 2;
                    y += (moveSpeed * 80) / 100;
                    sprite.play(8, true, 1);
                } else
                    MenuScreen.scrollSpeed = (-Math.abs(ButtonIds.SCALE_UNIT));
            }

            else {
                sprite.play(2, false, 1);
                x += (moveSpeed * 70) / 100;
                y -= (moveSpeed * 50) / 100;
                if (x >= GameManager.screenWidth / 2) { // Now drop straight
                    // down
                    x = GameManager.screenWidth / 2;
                    y += (moveSpeed * 50) / 100;
                    sprite.play(8, false, 1);
                } else
                    MenuScreen.scrollSpeed = (-Math.abs(ButtonIds.SCALE_UNIT));
            }

    }

    private void handleEnemyHit(Actor other) {

        // Death needs no shield, no invincibility and an attacker that is not already in its dying
        // sequence.
        if ((hasShield == false && other.sprite.animIndex != 1) && !isInvincible) {
            updateDying();

            if (!SoundManager.deathSoundPlayed) {
                SoundManager.unloadSound(Values.ID_DESTROY_SOFT);
                SoundManager.loadSound(Values.ID_DIE, 100, "/audio/die.ogg", 1);
            }
            SoundManager.playSound(Values.ID_DIE);

        } else if ((hasShield || isInvincible) && other.sprite.animIndex != 1) {
            // Hard targets get the hard sound, and the listed soft types get the soft one. The hit
            // costs the shield, and resetting lastHitTime restarts the blink window.
            if (other.type != 402 && other.type != 403 && other.type != 15 && other.type != 16 && other.type != 21 && other.type != 22
                    && other.type != 17 && other.type != 18) {
                SoundManager.playSound(Values.ID_DESTROY_HARD);
            } else
                SoundManager.playSound(Values.ID_DESTROY_SOFT);
            other.sprite.play(1, false, 1);
            pendingScore = 200;
            awardPoints(other, pendingScore);
            hasShield = false;

            if (isInvincible)
                isInvincible = true;
            lastHitTime = PlatformService.timeMillis();
            lastBlinkTime = lastHitTime;

        }

    }

    private void triggerComboMove() {
        // Only the first counter equal to 3 acts: 402 hits start a hop, ground stomps start a jump
        // and aerial stomps start a slide. Each stomp zeroes the other two counters, so at most
        // one is nonzero.
        if (comboCount == 3)
            startHop();
        else if (groundComboCount == 3)
            startJump();
        else if (aerialComboCount == 3)
            startSlide();

    }

    private void updateSlide() {
        // The slide ends 5000 ms after it started.
        if (PlatformService.timeMillis() - stateStartTime > slideTimeout)
            resetToIdle();
    }

    private void updateJumpArc() {
        double elapsed = PlatformService.timeMillis() - stateStartTime;

        // For the first 2500 ms the player rises 2 px per update down to 20% of screen height.
        // After that it sinks 2 px per update to 80%.
        if (2500 > elapsed && (y > GameManager.screenHeight * 20 / 100))
            y = y - 2;
        else if ((y < GameManager.screenHeight * 80 / 100))
            y = y + 2;

        if (elapsed > fallTimeout)
            resetToIdle();
    }

    private void updateHopWait() {
        // The scroll stays at slideStrength while the player moves between walls and drops to
        // idleStrength while at a wall.
        if (!atEdge)
            MenuScreen.scrollSpeed = slideStrength;
        else
            MenuScreen.scrollSpeed = idleStrength;
        if (PlatformService.timeMillis() - stateStartTime > hopTimeout)
            resetToIdle();
    }

    public void endCurrentState() {

        if (state == STATE_SLIDING)
            SoundManager.stopSound(Values.ID_ICEMAN);
        if (state == STATE_JUMPING) {
        }
    }

    private void awardPoints(Actor other, int points) {
        // The score text starts at the other actor's position with zero velocity.
        ActorManager.scoreTexts.enqueue("+" + points, 1, new Point2D((int)other.x, (int)other.y), new Point2D(0, (int) MenuScreen.scrollSpeed * 0));

        MenuScreen.score += points;

    }

    private void handlePickup(Actor other) {

        // Touching a shield during a combo state always scores 300 and sets the shield, even if
        // one is held.
        if (other.type == 23) {
            SoundManager.playSound(Values.ID_SHIELD);
            pendingScore = 300;
            awardPoints(other, pendingScore);
            hasShield = true;
            other.dead = true;
        } else if (other.type == 404)
            other.sprite.play(1, false, 1);
        else if (other.sprite.animIndex != 1) {
            // The hard types score 200, and the soft and jet types score 100. Types not listed
            // keep the pendingScore left from the previous award.
            if (other.type == 11 || other.type == 12 || other.type == 13 || other.type == 14 || other.type == 24 || other.type == 25
                    || other.type == 19 || other.type == 20) {
                SoundManager.playSound(Values.ID_DESTROY_HARD);
                pendingScore = 200;
            } else if (other.type == 403 || other.type == 402 || other.type == 21 || other.type == 22 || other.type == 17 || other.type == 18) {
                SoundManager.playSound(Values.ID_DESTROY_SOFT);
                pendingScore = 100;
            } else if (other.type == 15 || other.type == 16) {
                SoundManager.playSound(Values.ID_DESTROY_JET);
                pendingScore = 100;
            }
            awardPoints(other, pendingScore);
            other.sprite.play(1, false, 1);
        }
    }

    private void handleAerialStomp(Actor other) {
        // A stomp counts only during the jump animation; otherwise the contact is an ordinary hit.
        if (sprite.animIndex == 1) { // Player is in the jump animation
            MenuScreen.showStats = true;
            aerialComboCount += 1;
            comboCount = 0;
            groundComboCount = 0;
            pendingScore = 100;
            awardPoints(other, pendingScore);
            SoundManager.playSound(Values.ID_DESTROY_SOFT);
            other.sprite.play(1, false, 1);

        } else {
            handleEnemyHit(other);
        }
    }

    private void handleGroundStomp(Actor other) {
        if (sprite.animIndex == 1) { // Player is in the jump animation
            SoundManager.playSound(Values.ID_DESTROY_JET);
            other.sprite.play(1, false, 1);
            MenuScreen.showStats = true;
            groundComboCount += 1;
            comboCount = 0;
            aerialComboCount = 0;
            pendingScore = 100;
            awardPoints(other, pendingScore);

        } else {
            handleEnemyHit(other);
        }
    }

    private void handleFlyingHit(Actor other) {
        if (sprite.animIndex == 1) { // Player is in the jump animation
            pendingScore = 50;
            awardPoints(other, pendingScore);
            SoundManager.playSound(Values.ID_DESTROY_SOFT);
            // Type 402 feeds comboCount and type 403 feeds groundComboCount, each zeroing the
            // other counters.
            if (other.type == 402) {
                comboCount += 1;
                groundComboCount = 0;
                aerialComboCount = 0;
            } else if (other.type == 403) {
                groundComboCount += 1;
                comboCount = 0;
                aerialComboCount = 0;
            }
            MenuScreen.showStats = true;

        } else {
            handleEnemyHit(other);
        }
        // The flying actor is marked dead in both branches, whichever way the hit resolved.
        other.dead = true;
    }

}
