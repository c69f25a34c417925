/*
 * Runs one round of the game as a state machine held in the static field state. Construction shows
 * the help image in loading state 204, the first update calls load, which builds the world, map,
 * sprites and player and moves to 206, and a tap or key then starts the intro scroll in 205, which
 * hands over to play in 201. The pause menu (202) and the score menu (203, entered through
 * openScore) restart through resetState or leave for screen 305 or 302. update, render and each
 * input handler branch on the same state value, and the keyboard paths track the highlighted
 * button in GameManager.keyFocusItem and keyFocus.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Logger;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Sprite2;
import com.taltavik.cache.Storage;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Point3;

public class MenuScreen extends Screen
{
    /**
     * Static, so the score outlives one instance until dispose or resetState sets it back to zero.
     */
    static int score = 0;
    /**
     * scrollSpeed is set to ButtonIds.BASE_UNIT by load and resetState and to zero by openScore;
     * scrollDelta is that speed times dt, recomputed on each scrolling frame.
     */
    static float scrollDelta, scrollSpeed;
    /**
     * Read only by render in state 201 to draw the combo bars.
     */
    static boolean showStats = false;
    /**
     * Set to the newest instance by the constructor and cleared by dispose.
     */
    static MenuScreen instance;
    static ScrollingTileMap mapManager;
    static Player player;
    // 201 playing, 202 pause menu, 203 score menu, 204 loading, 205 intro transition, 206 help screen
    static int state;
    ActorManager world;
    MovingSprite background, transition;
    Actor overlay;
    Sprite2 pauseIcon, spareSprite, hintSprite;
    Point3 pauseButtonPos, pausePlayPos, pauseRestartPos, pauseQuitPos, scorePlayPos,
                scoreRestartPos, unusedPos, scoreFacebookPos, scoreExitPos;
    int buttonWidth, optionGap, optionWidth, buttonHeight;
    int loadProgress = 0;
    /**
     * Width of the full loading bar: the screen width minus 21% on each side. For an 800-pixel
     * screen that is 800 - 336 = 464, and load steps loadProgress through 10, 25, 50, 60 and 100%
     * of it.
     */
    int loadTotal = GameManager.screenWidth - (GameManager.screenWidth * 2 * 21)/100;
    /**
     * Vertical positions, at 28% and 40% of the screen height, of the player name and the score
     * line on the score screen.
     */
    int scoreY = (GameManager.screenHeight * 28)/100, scoreDetailY = (GameManager.screenHeight * 40)/100;
    /**
     * scoreSaved makes state 203 write the score only once per round, and resetState clears it;
     * nameEntered stops the name prompt from opening a second time.
     */
    private boolean scoreSaved, nameEntered;
    /**
     * Milliseconds after startIntro or resetState before the intro begins scrolling.
     */
    final long tapDelay = 300l;
    private long lastTapTime;
    /**
     * Gates the first load: the constructor sets it, so the first update in state 204 calls load,
     * and load clears it when it finishes.
     */
    private boolean loaded;
    Sprite2 helpImage;
    
    MenuScreen()
    {
        instance = this;
        state = 204;
        loaded = true;
        if(GameManager.touchMode)
            helpImage = new Sprite2("/images/gui/menu/helpScreen.png");
        else
            helpImage = new Sprite2("/images/gui/menu/helpScreenkey.png");
        
        // refreshButtons later adds this screen's own targets in states 202 and 203.
        TargetManager.clearTargets();
    }
    
    /**
     * Positions are fractions of the screen size, computed with integer division. It reads
     * pauseIcon, so load creates the icon first. For an 800 by 480 screen, pausePlayPos is (208,
     * 134), buttonWidth 480, buttonHeight 38, optionWidth 464 and optionGap 28.
     */
    public void layoutButtons()
    {
        pauseButtonPos = new Point3(GameManager.screenWidth - pauseIcon.getWidth(), 0.0f);
        pausePlayPos = new Point3((GameManager.screenWidth * 26)/100, (GameManager.screenHeight * 28)/100);
        pauseRestartPos = new Point3((GameManager.screenWidth * 24)/100, (GameManager.screenHeight * 38)/100);
        pauseQuitPos = new Point3((GameManager.screenWidth * 23)/100, (GameManager.screenHeight * 50)/100);
        buttonWidth = (GameManager.screenWidth * 60)/100;
        buttonHeight = (GameManager.screenHeight * 8)/100;

        scorePlayPos = new Point3((GameManager.screenWidth * 25)/100, (GameManager.screenHeight * 30)/100);
        scoreRestartPos = new Point3((GameManager.screenWidth * 24)/100, (GameManager.screenHeight * 58)/100);
        scoreFacebookPos = new Point3((GameManager.screenWidth * 26)/100, (GameManager.screenHeight * 70)/100);
        scoreExitPos = new Point3((GameManager.screenWidth * 26)/100, (GameManager.screenHeight * 78)/100);
        optionWidth = (GameManager.screenWidth * 58)/100;
        optionGap = (GameManager.screenHeight * 6)/100;
    }
    
    /**
     * Enters the score menu: registers its four targets, stops the music and the BUTTON_ID_1
     * sound, puts keyboard focus on the first score option (608) and halts scrolling. Clearing
     * playerDying re-enables the input handlers, which return early while it is set.
     */
    void openScore() 
    {
        state = 203;
        refreshButtons();
        if (GameState.soundOn && SoundManager.backgroundMusic != null) 
        {
            SoundManager.backgroundMusic.stop();
        }
        SoundManager.stopSound(ButtonIds.BUTTON_ID_1);

        GameManager.keyFocusSet = true;

        GameManager.keyFocus = scorePlayPos;
        GameManager.keyFocusItem = 608;
        scrollSpeed = 0.0f;
        GameManager.playerDying = false;
    }
    
    /**
     * Builds everything play needs; the pause icon must exist before layoutButtons reads its
     * width. Any exception is printed and swallowed, and state then stays 204 with loaded still
     * set, so the next update calls load again from the start.
     */
    public void load(int level)
    {
        try
        {
            loadProgress = (loadTotal * 10)/100;
            scrollSpeed = ButtonIds.BASE_UNIT;
            world = new ActorManager(this);
            loadProgress = (loadTotal * 25)/100;
            mapManager = new ScrollingTileMap(this);      
            // When randomInt(2) returns 0 the first map is loaded, otherwise the second.
            if(PlatformService.randomInt(2) == 0)
                mapManager.loadMap("maps/cityrescue.dat", GameManager.screenHeight);
            else
               mapManager.loadMap("maps/cityrescue1.dat", GameManager.screenHeight);
            loadProgress = (loadTotal * 50)/100;
            SoundManager.updateSounds();
            loadProgress = (loadTotal * 60)/100;
            pauseIcon = new Sprite2("/images/gui/menu/pause.png");
            layoutButtons();
            AssetLoader.loadObstacles();    
            loadProgress = (loadTotal * 100)/100;
            background = new MovingSprite(AssetLoader.backgroundImage, GameManager.screenWidth/2, GameManager.screenHeight/2, 
                                        new Point3(0.0f, 0.0f));
            transition = new MovingSprite(AssetLoader.forwardSceneImage, GameManager.screenWidth/2, GameManager.screenHeight/2, 
                                        new Point3(0.0f, ButtonIds.BASE_UNIT));
            player = new Player();
            
            loadProgress = (loadTotal * 100)/100;
            // Loading ends on the help screen (206), which waits for a tap or key before
            // startIntro.
            state = 206;
            loaded = false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void update(float dt)
    {
        if(state == 204)
        {
            if(!loaded)
                loaded = true;
            else    
                load(MainMenu.pendingTransition);
        }
        else if(state == 205)
        {
            TargetManager.disable();
            // A frame whose dt is 5 or more does nothing in the intro, neither scrolling nor
            // ending it.
            if(dt < 5.0f)
            {
                // The intro ends once the transition sprite, less half its height, has gone below
                // the screen. The image is then dropped and play begins in state 201.
                if(transition.posY - (transition.height/2) > GameManager.screenHeight)
                {
                    AssetLoader.forwardSceneImage = null;
                    transition = null;
                    state = 201;
                }
                else if(PlatformService.timeMillis() - lastTapTime > tapDelay)
                {
                    // With a 300 ms tapDelay, a tap at time t leaves the scene still until t +
                    // 300; after that the background, actors, map and transition sprite all get
                    // the same delta each frame.
                    scrollDelta = scrollSpeed * dt;
                     background.move(0.0f);
                     world.update(scrollDelta);
                     mapManager.scroll(scrollDelta);
                     transition.move(scrollDelta);
                }
            }
        }
        else if(state == 201)
        {
            TargetManager.disable();
            // Play scrolls as the intro does but without the tap delay, then runs collision checks
            // on the moved actors.
            scrollDelta= scrollSpeed * dt;        
            background.move(0.0f);
            world.update(scrollDelta);
            mapManager.scroll(scrollDelta);
            world.checkCollisions();
            // The score goes up by one each playing frame while GameManager.playerDying is false,
            // so it counts frames, not seconds.
            if(!GameManager.playerDying)
                score++;
        }
        else if(state == 203)
        {
            // Keeps keyboard focus active for the score menu on every frame.
            GameManager.keyFocusSet = true;
            if(!scoreSaved)
            {
                // parseInt needs topScore to hold a decimal integer and throws
                // NumberFormatException otherwise. topName is written even when the score does not
                // beat the stored one: with a stored 120 and a score of 90, topScore stays 120 and
                // topName becomes the current player name.
                int topScore = Integer.parseInt(Storage.readString("topScore"));
                if(score > topScore)
                    Storage.writeString("topScore", ""+score);
                Storage.writeString("topName", GameState.playerName);
                scoreSaved = true;
            }
        }
    }

    @Override
    public void render(PolygonSpriteBatch g)
    {
        if(state == 204)
        {
            // The help image is already shown while loading; load itself runs inside a single
            // update call.
            Sprite2.drawImage(g, helpImage, GameManager.screenWidth/2 - helpImage.getWidth()/2, GameManager.screenHeight/2 - helpImage.getHeight()/2);
            if(loadProgress != loadTotal)
            {
            }
        }
        else if(state == 206)
        {
            if(GameManager.touchMode)
            {
                Sprite2.drawImage(g, helpImage, GameManager.screenWidth/2 - helpImage.getWidth()/2, GameManager.screenHeight/2 - helpImage.getHeight()/2);                                                                  
                GameState.helpFont.drawText("Tap To Continue", g, (GameManager.screenWidth/2) - (GameState.helpFont.measureWidth("Tap To Continue")/2), 
                                            (GameManager.screenHeight * 85)/100, 0, 255, 255, 255);
            }
            else
            {
                Sprite2.drawImage(g, helpImage, GameManager.screenWidth/2 - helpImage.getWidth()/2, GameManager.screenHeight/2 - helpImage.getHeight()/2);           
                // The key prompt is drawn at 0.6 scale, so its measured half-width is scaled by
                // 0.6 as well; a 400-pixel measure gives x = screenWidth/2 - 120.
                GameState.helpFont.drawTextScaled("Press Any Key To Continue", g, (GameManager.screenWidth/2) - ((GameState.helpFont.measureWidth("Press Any Key To Continue")/2) * 0.6f), 
                                                    (GameManager.screenHeight * 85)/100, 0, 255, 255, 255, 0.6f);
            }
        }
        else if(state == 205)
        {
            // Draw order sets the layering: background, map, actors, and the transition sprite
            // last so it covers the scene until it leaves.
            background.draw(g);       
            mapManager.draw(g, GameManager.screenWidth, GameManager.screenHeight);
            world.draw(g);
            transition.draw(g);
            if(GameManager.touchMode)
                Sprite2.drawImage(g, pauseIcon, GameManager.screenWidth - pauseIcon.getWidth(), 0);
        }
        else if(state == 201)
        {
            background.draw(g);       
            mapManager.draw(g, GameManager.screenWidth, GameManager.screenHeight);
            world.draw(g);
            if(GameManager.touchMode)
                Sprite2.drawImage(g, pauseIcon, GameManager.screenWidth - pauseIcon.getWidth(), 0);
            // The score is drawn at 14% across and 95% down.
            GameState.menuFont.drawTextAt("" + score, g, (GameManager.screenWidth*14)/100, (GameManager.screenHeight*95)/100);            
            if(showStats)
            {
                // Each count draws that many rectangles 15 pixels apart from 65% of the screen
                // width, all three rows at the same height and start, so later colours draw over
                // earlier ones. With an 800-wide screen and comboCount 3 the x values are 520, 535
                // and 550.
                for(int i = 0; i < player.comboCount; i++)
                   Sprite2.fillRect(g, (GameManager.screenWidth * 65)/100 + (i * 15), 
                                        (GameManager.screenHeight * 95)/100, GameState.sceneWidth, GameState.sceneHeight, 
                                        47, 131, 193, 255);
                for(int i = 0; i < player.groundComboCount; i++)
                   Sprite2.fillRect(g, (GameManager.screenWidth * 65)/100 + (i * 15), 
                                        (GameManager.screenHeight * 95)/100, GameState.sceneWidth, GameState.sceneHeight, 
                                        255, 0, 0, 255);
                for(int i = 0; i < player.aerialComboCount; i++)
                   Sprite2.fillRect(g, (GameManager.screenWidth * 65)/100 + (i * 15), 
                                        (GameManager.screenHeight * 95)/100, GameState.sceneWidth, GameState.sceneHeight, 
                                        96, 79, 136, 255);
            }
        }
        else if(state == 203)
        {
            Sprite2.drawImage(g, AssetLoader.gameOverScreenImage, GameManager.screenWidth/2 - AssetLoader.gameOverScreenImage.getWidth()/2, 
                                            GameManager.screenHeight/2 - AssetLoader.gameOverScreenImage.getHeight()/2);
            // The name is centred at 0.8 scale by scaling its measured half-width by the same
            // factor.
            GameState.menuFont.drawTextScaled(GameState.playerName, g, (GameManager.screenWidth/2) - (GameState.menuFont.measureWidth(GameState.playerName)/2) * 0.8f, 
                                                    scoreY, 0, 255, 255, 255, 0.8f);            
            // The width is measured on "Score:" without the space, so the text sits a few pixels
            // right of centre. Both widths are scaled as their text is drawn.
            GameState.helpFont.drawTextScaled("Score: " + score, g, (GameManager.screenWidth/2) - 
                                               (GameState.helpFont.measureWidth("Score:" + score)/2) * 0.6f, 
                                                scoreDetailY, 0, 255, 255, 255, 0.6f);
        }
        else if(state == 202)
        {
            Sprite2.drawImage(g, AssetLoader.pauseScreenImage, GameManager.screenWidth/2 - AssetLoader.pauseScreenImage.getWidth()/2, 
                                            GameManager.screenHeight/2 - AssetLoader.pauseScreenImage.getHeight()/2);
        }
    }
    
    @Override
    public void renderOverlay(PolygonSpriteBatch g)
    {
    }
    
    public void refreshButtons()
    {
        // Clearing first means only the current state's targets remain; states other than 202 and
        // 203 end with none and leave TargetManager's enabled flag as it was.
        TargetManager.clearTargets();
        if(state == 202)
        {
            TargetManager.enable();
            // All pause targets share one size, five pause icons wide and one tall; play is added
            // first, then quit, then restart, and play is selected.
            pausePlayPos.setSize(pauseIcon.getWidth() * 5, pauseIcon.getHeight(), true);
            pauseQuitPos.setSize(pauseIcon.getWidth() * 5, pauseIcon.getHeight(), true);
            pauseRestartPos.setSize(pauseIcon.getWidth() * 5, pauseIcon.getHeight(), true);
            TargetManager.addPoint(pausePlayPos);
            TargetManager.addPoint(pauseQuitPos);        
            TargetManager.addPoint(pauseRestartPos);
            TargetManager.selectTarget(pausePlayPos);
        }
        else if(state == 203)
        {
            TargetManager.enable();
            // Each score option is optionWidth wide and optionGap tall, added top to bottom with
            // play selected.
            scorePlayPos.setSize(optionWidth, optionGap, true);
            scoreRestartPos.setSize(optionWidth, optionGap, true);
            scoreFacebookPos.setSize(optionWidth, optionGap, true);
            scoreExitPos.setSize(optionWidth, optionGap, true);
            TargetManager.addPoint(scorePlayPos);
            TargetManager.addPoint(scoreRestartPos);
            TargetManager.addPoint(scoreFacebookPos);
            TargetManager.addPoint(scoreExitPos);
            TargetManager.selectTarget(scorePlayPos);        
        }    
    }
    
    @Override
    public void onKeyDown(int keyCode)
    {
        // While GameManager.playerDying is set, all input is ignored. openScore() clears it.
        if(GameManager.playerDying)   
            return;

        // On the help screen any key starts the intro.
        if(state == 206)
            startIntro();
        else if(state == 201 || state == 205)
        {
            // These six key codes all advance and 102 opens the pause menu; other codes do nothing
            // in states 201 and 205.
            if (keyCode == 107 || keyCode == 108 ||
            keyCode == 109 || keyCode == 116 ||
            keyCode == 117 || keyCode == 103)
                onAdvance();
            else if (keyCode == 102)
                showPauseMenu();
        }
        else if(state == 202)
        {
            // 115 moves the selection down, 114 up, 103 activates it
            if (keyCode == 115)
            {
                // The pause menu cycles 605 play, 606 restart, 607 quit, wrapping in both
                // directions. keyFocus holds the matching highlight position.
                switch (GameManager.keyFocusItem) 
                {
                    case 605:
                        GameManager.keyFocus = pauseRestartPos;
                        GameManager.keyFocusItem = 606;
                        break;
                    case 606:
                        GameManager.keyFocus = pauseQuitPos;
                        GameManager.keyFocusItem = 607;
                        break;
                    case 607:
                        GameManager.keyFocus = pausePlayPos;
                        GameManager.keyFocusItem = 605;
                }
            } 
            else if (keyCode == 114)
            {
                // Moving up runs the same cycle backwards: 605 to 607, 607 to 606, 606 to 605.
                switch (GameManager.keyFocusItem) 
                {
                    case 605:
                        GameManager.keyFocus = pauseQuitPos;
                        GameManager.keyFocusItem = 607;
                        break;
                    case 606:
                        GameManager.keyFocus = pausePlayPos;
                        GameManager.keyFocusItem = 605;
                        break;
                    case 607:
                        GameManager.keyFocus = pauseRestartPos;
                        GameManager.keyFocusItem = 606;
                }
            } 
            else if (keyCode == 103)
            {
                // The focused item decides the action: play resumes, restart rebuilds the round
                // through resetState, and quit leaves for screen 302.
                switch (GameManager.keyFocusItem) 
                {
                    case 605:
                        startPlaying();
                        break;
                    case 606:
                        restartFromMenu();
                        break;
                    case 607:
                        quitToTitle();
                }
            }
        }
        else if(state == 203)
        {
            if (keyCode == 115)
            {
                // The score menu cycles 608 to 612. Step 609 to 610 leaves keyFocus unchanged, so
                // the highlight stays put for one step.
                switch (GameManager.keyFocusItem) 
                {
                    case 608:
                        GameManager.keyFocus = scoreRestartPos;
                        GameManager.keyFocusItem = 609;
                        break;
                    case 609:
                        GameManager.keyFocusItem = 610;
                        break;
                    case 610:
                        GameManager.keyFocus = scoreFacebookPos;
                        GameManager.keyFocusItem = 611;
                        break;
                    case 611:
                        GameManager.keyFocus = scoreExitPos;
                        GameManager.keyFocusItem = 612;
                        break;
                    case 612:
                        GameManager.keyFocus = scorePlayPos;
                        GameManager.keyFocusItem = 608;
                }
            } 
            else if (keyCode == 114)
            {
                // Up reverses the cycle: 608 to 612, 612 to 611, 611 to 610, 610 to 609, 609 to
                // 608. The step from 611 to 610 also leaves keyFocus unchanged.
                switch (GameManager.keyFocusItem) 
                {
                    case 608:
                        GameManager.keyFocus = scoreExitPos;
                        GameManager.keyFocusItem = 612;
                        break;
                    case 611:
                        GameManager.keyFocusItem = 610;
                        break;
                    case 610:
                        GameManager.keyFocus = scoreRestartPos;
                        GameManager.keyFocusItem = 609;
                        break;
                    case 609:
                        GameManager.keyFocus = scorePlayPos;
                        GameManager.keyFocusItem = 608;
                        break;
                    case 612:
                        GameManager.keyFocus = scoreFacebookPos;
                        GameManager.keyFocusItem = 611;
                }
            } 
            else if (keyCode == 103)
            {
                // 608 opens the name prompt, 609 submits, 610 runs postToFacebook, 611 saves and
                // restarts, and 612 returns to the title.
                switch (GameManager.keyFocusItem) 
                {
                    case 608:
                        enterName();
                        break;
                    case 609:
                        submitScore();
                        break;
                    case 610:
                        postToFacebook();
                        break;
                    case 611:
                        saveAndRestart();
                        break;
                    case 612:
                        goToTitle();
                }
            }
        }
    }
    
    @Override
    public void onKeyUp(int keyCode)
    {
    }
    
    @Override
    public void onPointerDown(int x, int y)
    {
        if(GameManager.playerDying)   
            return;
        
        if(state == 206)
            startIntro();
        else if(state == 201 || state == 205)
        {
            // The pause hotspot is the top-right corner, two icons wide and two tall; for a
            // 40-pixel icon on an 800-wide screen that is x above 720 and y below 80. Every other
            // press advances the player.
            if(x > GameManager.screenWidth - pauseIcon.getWidth() * 2 && y < pauseIcon.getHeight() * 2)
                showPauseMenu();
            else
                onAdvance();
        }
        else if(state == 202)
        {
            // Hit tests use strict comparisons from each button's top-left point and run in order,
            // so the first match wins; the quit box is twice buttonHeight tall.
            if(x > pausePlayPos.x && x < pausePlayPos.x + buttonWidth && y > pausePlayPos.y && 
                y < pausePlayPos.y + buttonHeight)
                startPlaying();   
            else if(x > pauseRestartPos.x && x < pauseRestartPos.x + buttonWidth && y > pauseRestartPos.y && 
                    y < pauseRestartPos.y + buttonHeight)
                restartFromMenu();
            else if(x > pauseQuitPos.x && x < pauseQuitPos.x + buttonWidth && y > pauseQuitPos.y && 
                    y < pauseQuitPos.y + (buttonHeight*2))    
                quitToTitle();
        }    
        else if(state == 203)
        {
            // Score boxes are optionWidth wide; the first is twice optionGap tall and the last
            // 1.25 times it, so with an optionGap of 28 they are 56 and 35 pixels. A press in the
            // scoreFacebookPos box calls saveAndRestart.
            if(x > scorePlayPos.x && x < scorePlayPos.x + optionWidth && y > scorePlayPos.y && 
                y < scorePlayPos.y + (optionGap * 2))    
                enterName();
            else if(x > scoreRestartPos.x && x < scoreRestartPos.x + optionWidth && y > scoreRestartPos.y && 
                    y < scoreRestartPos.y + optionGap)    
                submitScore();
            else if(x > scoreFacebookPos.x && x < scoreFacebookPos.x + optionWidth && y > scoreFacebookPos.y && 
                    y < scoreFacebookPos.y + optionGap)    
                saveAndRestart();
            else if(x > scoreExitPos.x && x < scoreExitPos.x + optionWidth && y > scoreExitPos.y && 
                    y < scoreExitPos.y + (optionGap + optionGap/4))    
                goToTitle();
        }
    }
    
    @Override
    public void onPointerUp(int x, int y)
    {
    }
    
    @Override
    public void onPointerDragged(int x, int y)
    {
    }
    
    @Override
    public void onBack()
    {
        // Back in the score menu opens screen 302 directly, without the transition cue that
        // goToTitle plays; states 204, 205 and 206 ignore back.
        if(GameManager.playerDying) 
            return;
        if(state == 203)
            GameState.openScreen(302);
        else if(state == 201)
            showPauseMenu();
        else if(state == 202)
            startPlaying();
    }
    
    @Override
    public void onPause()
    {
        // Music is paused whatever the state.
        if(SoundManager.backgroundMusic != null)
            SoundManager.backgroundMusic.pause();
        // Outside loading and the score menu, including an already open pause menu, the pause menu
        // is shown unless the player's animation index is 8 or 2.
        if(state != 204 && state != 203)
           if(player.sprite.animIndex != 8 && player.sprite.animIndex != 2)
            showPauseMenu();
    }
    
    @Override
    public void onResume() 
    {
        if(state == 201)
        {
        }
        else if(state == 203)
        {
        } 
        else if (state == 202)
        {
        }    
    }
    
    @Override
    public void dispose()
    {
        // score is static, so it is reset here for the next instance.
        score = 0;
        SoundManager.releaseAll();
        // mapManager and player are dereferenced here, so dispose() must not run before load()
        // has finished.
        mapManager.dispose();
        mapManager = null;
        player.releaseAnimations();
        helpImage = null;
        hintSprite = null;
        spareSprite = null;
        pauseIcon = null;
        mapManager = null;
        instance = null;
        player = null;
        world = null;
        background = null;
        overlay = null;
        pauseIcon = null;
        spareSprite = null;
        hintSprite = null;
        helpImage = null;
        pauseButtonPos = null;
        pauseQuitPos = null;
        pauseRestartPos = null;
        pausePlayPos = null;
        scoreExitPos = null;
        scoreFacebookPos = null;
        unusedPos = null;
        scoreRestartPos = null;
        scorePlayPos = null;
    }
    
    /**
     * Starts a fresh round on the existing screen, ending in the intro state 205 without going
     * through load again.
     */
    public void resetState()
    {
        // Cleared so the next visit to the score menu saves again.
        scoreSaved = false;
        player.respawn();
        score = 0;
        ActorManager.actors.removeAllElements();
        AssetLoader.backgroundImage = null;
        // Picks background 0 to 3 at random. background.image is pointed at the new image so the
        // existing MovingSprite draws it.
        int backgroundIndex = PlatformService.randomInt(4);
        AssetLoader.backgroundImage = new Sprite2("/images/background/" + backgroundIndex + ".png");
        background.image = AssetLoader.backgroundImage;
        // The intro nulls transition and AssetLoader.forwardSceneImage when it ends, so each
        // restart builds a new sprite from its own image file.
        transition = new MovingSprite(new Sprite2("/images/gui/forwardScene.png"), 
                                        GameManager.screenWidth/2, GameManager.screenHeight/2, 
                                        new Point3(0.0f, ButtonIds.BASE_UNIT));
        transition.reset();
        // The old tile map is dropped and the bottom reset before a map is loaded again, chosen at
        // random as in load.
        mapManager.tileMap = null;
        mapManager.resetBottom();
        if(PlatformService.randomInt(2) == 0)
            mapManager.loadMap("maps/cityrescue.dat", GameManager.screenHeight);
        else
            mapManager.loadMap("maps/cityrescue1.dat", GameManager.screenHeight);       
        
        state = 205;
        // Restarting the tap delay keeps the scene still for its first 300 ms.
        lastTapTime = PlatformService.timeMillis();
        scrollSpeed = ButtonIds.BASE_UNIT;
        if(GameState.soundOn && SoundManager.backgroundMusic != null)
        {
            SoundManager.backgroundMusic.play();
        }
    }
    
    public void showPauseMenu()
    {
        // state is set before refreshButtons, which reads it to register the pause targets.
        state = 202;
        refreshButtons();
        
        // Music is paused and stopped here; startPlaying later calls resume on it.
        if(GameState.soundOn && SoundManager.backgroundMusic != null)
        {
            SoundManager.backgroundMusic.pause();
            SoundManager.backgroundMusic.stop();
        }
        
        player.endCurrentState();

        // Keyboard focus is placed on play only when PlatformService.isOnline() returns false.
        if (!PlatformService.isOnline()) 
        {
            GameManager.keyFocusSet = true;
            GameManager.keyFocus = pausePlayPos;
            GameManager.keyFocusItem = 605;
        }
    }
    
    public void onAdvance() 
    {
        // The direction flips only when none of the three static movement flags on Player is set;
        // otherwise the input is dropped.
        if(!Player.isHopping && !Player.isSliding && !Player.isJumping)
            player.flipDirection();
    }
    
    /**
     * Plays the transition cue, opens the name prompt and records that it did, so the submit and
     * save paths do not prompt again.
     */
    private void enterName() 
    {
        if(GameState.transition != null) 
            GameState.transition.play();

        PlatformService.openUrl("Enter your name");
        nameEntered = true;
    } 

    private void submitScore() 
    {
        if (GameState.transition != null)
            GameState.transition.play();
        
        // A name still equal to Player, in any case, prompts once; after that, or with any other
        // name, screen 305 opens. Keyboard focus is turned off either way.
        if(GameState.playerName.equalsIgnoreCase("Player") && !nameEntered) 
        {
            PlatformService.openUrl("Enter your name");
            nameEntered = true;
        }
        else 
            GameState.openScreen(305);
        
        GameManager.keyFocusSet = false;
    }

    private void postToFacebook() 
    {
        if (GameState.transition != null)
            GameState.transition.play();
        Logger.logInfo("Posting on facebook..............");
    }

    private void saveAndRestart() 
    {
        // Both keys are written before the name check, so a restart that first prompts for a name
        // has already saved the score. For a score of 150 and a stored 120, topScore becomes 150.
        Storage.writeString("topName", GameState.playerName);
        // Keeps the best score: this run's only when it beats the stored one.
        Storage.writeString("topScore", "" + Math.max(score, Integer.parseInt(Storage.readString("topScore"))));
        
        if (GameState.transition != null)
            GameState.transition.play();
        
        if(GameState.playerName.equalsIgnoreCase("Player") && !nameEntered) 
        {
            PlatformService.openUrl("Enter your name");
            nameEntered = true;
        }
        else 
            resetState();
    }
    
    private void goToTitle() 
    {
        if (GameState.transition != null)
            GameState.transition.play();
        GameState.openScreen(302);
    }
    
    private void startPlaying()
    {
        // Resumes play; the BUTTON_ID_1 sound and the music resume need both sound on and music
        // present.
        state = 201;
        if(GameState.soundOn)
        {
            if(SoundManager.backgroundMusic != null)
            {
                SoundManager.playSound(ButtonIds.BUTTON_ID_1);
                SoundManager.backgroundMusic.resume();
            }
        }
        if (GameState.transition != null)
            GameState.transition.play();
        GameManager.keyFocusSet = false;
    }
    
    private void restartFromMenu() 
    {
        if (GameState.transition != null)
            GameState.transition.play();
        // Unlike startPlaying, this rebuilds the round through resetState and returns to the
        // intro.
        resetState();
        GameManager.keyFocusSet = false;
    }    
    
    private void quitToTitle()
    {
        if (GameState.transition != null)
            GameState.transition.play();
        GameState.openScreen(302);
        GameManager.keyFocusSet = false;
    }
    
    private void startIntro()
    {
        // helpImage is released because states 205 and 201 never draw it, and lastTapTime starts
        // the tap delay so the tap that began the intro does not scroll the scene at once.
        state = 205;
        lastTapTime = PlatformService.timeMillis();
        helpImage = null;
        if(GameState.soundOn && SoundManager.backgroundMusic != null)
            SoundManager.backgroundMusic.play();
    }

    @Override
    public void onTextEntered(String currentText)
    {
        // Null text is ignored, and so is text that trims to nothing.
        if(currentText != null)
        {
            currentText = currentText.trim();
            if(currentText.equalsIgnoreCase(""))
                return;
            // A name equal to the current one, ignoring case, changes nothing. A new name is
            // stored with the best score, which is this run's only when it beats the stored one.
            if(!currentText.equalsIgnoreCase(GameState.playerName))
            {
                GameState.playerName = currentText;
                GameState.savedScore = score;
                Storage.writeString("topName", GameState.playerName);
                Storage.writeString("topScore", "" + Math.max(GameState.savedScore, Integer.parseInt(Storage.readString("topScore"))));
            }
        }
    } 
}
