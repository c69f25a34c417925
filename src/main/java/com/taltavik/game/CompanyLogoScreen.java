/*
 * Shows a logo centered over a white full-screen fill and, once more than 3000 ms have passed
 * since construction, calls GameState.openScreen(302) from update. Screen and logo sizes are read
 * once in the constructor, and every input callback is empty, so no key or touch skips the wait.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;

public class CompanyLogoScreen extends Screen {
    Sprite2 logo;

    int logoWidth;
    int logoHeight;

    int screenWidth;
    int screenHeight;

    long startTime;

    CompanyLogoScreen() {
        logo = new Sprite2("/images/gui/menu/company_logo.png");

        logoWidth = logo.getWidth();
        logoHeight = logo.getHeight();

        screenWidth = GameManager.screenWidth;
        screenHeight = GameManager.screenHeight;

        startTime = PlatformService.timeMillis();
    }

    @Override
    public void update(float dt) {
        if (PlatformService.timeMillis() - startTime > 3000) {
            GameState.openScreen(302);
        }
    }

    @Override
    public void render(PolygonSpriteBatch g) {
        Sprite2.fillRect(g, 0.0F, 0.0F, screenWidth, screenHeight, 255, 255, 255, 255);
        // Integer halves center the logo: a 480-wide screen and a 200-wide logo give x = 240 - 100
        // = 140.
        Sprite2.draw(g, logo, (screenWidth / 2) - (logoWidth / 2), (screenHeight / 2) - (logoHeight / 2));
    }

    @Override
    public void renderOverlay(PolygonSpriteBatch g) {
    }

    @Override
    public void onKeyDown(int keyCode) {
    }

    @Override
    public void onKeyUp(int keyCode) {
    }

    @Override
    public void onPointerDown(int x, int y) {
    }

    @Override
    public void onPointerUp(int x, int y) {
    }

    @Override
    public void onPointerDragged(int x, int y) {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void dispose() {
        // Only the logo reference is dropped; the sizes captured from it stay set.
        logo = null;
    }
}
