/*
 * Draws one centred help image each frame and does nothing on update or key presses. The only
 * exits are a pointer press or back, both routed through goToTitle, which plays the shared
 * transition cue when one exists and then opens screen 302.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Logger;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;

/**
 * A static help page that shows a touch or key image, depending on GameManager.touchMode. Any tap
 * or back press returns to screen 302.
 */
public class HelpScreen extends Screen
{
    Sprite2 helpImage;

    HelpScreen()
    {
        if(GameManager.touchMode)
            helpImage = new Sprite2("/images/gui/menu/helpScreen.png");
        else
            helpImage = new Sprite2("/images/gui/menu/helpScreenkey.png");
        // Drops navigation targets left by the previous screen; this page registers none of its
        // own.
        TargetManager.clearTargets();
    }

    @Override
    public void update(float dt)
    {
    }

    @Override
    public void render(PolygonSpriteBatch g)
    {
        // Centres by subtracting half the image size from the screen centre; with an 800-wide
        // screen and a 300-wide image, x is 400 - 150 = 250.
        Sprite2.drawImage(g, helpImage, GameManager.screenWidth/2 - helpImage.getWidth()/2, GameManager.screenHeight/2 - helpImage.getHeight()/2);
    }
    
    @Override
    public void renderOverlay(PolygonSpriteBatch g)
    {
    }

    @Override
    public void onKeyDown(int keyCode)
    {
    }
    
    @Override
    public void onKeyUp(int keyCode)
    {
    }
    
    @Override
    public void onPointerDown(int x, int y)
    {
        goToTitle();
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
        goToTitle();
    }
    
    @Override
    public void onPause()
    {
    }
    
    @Override
    public void onResume() 
    {
    }
    
    @Override
    public void dispose()
    {
        helpImage = null;
        Logger.logInfo("HelpScreen deallocated");
    }
    
    public void goToTitle() 
    {
        // GameState.transition is checked for null before the cue plays; the screen change happens
        // either way.
        if(GameState.transition != null) 
            GameState.transition.play();
        GameState.openScreen(302);
    }
}
