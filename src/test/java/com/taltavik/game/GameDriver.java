package com.taltavik.game;

import com.taltavik.Driver;
import com.taltavik.cache.GameApp;
import com.taltavik.ui.GameManager;

import static org.junit.Assert.assertTrue;

/** Drives the game through its menus as a player does, with the places of its buttons. */
class GameDriver extends Driver {
    static final int[] PLAY = {262, 340}, SCORE = {216, 400}, HELP = {150, 455}, MORE = {110, 500};
    /**
     * The more page puts its buttons where the main menu's buttons stood.
     */
    static final int[] ABOUT = PLAY, SOUND = SCORE, MORE_BACK = HELP;

    /**
     * Started and on the main menu, its buttons slid in. Robolectric keeps static fields from test
     * to test, as a process does between launches, so the state a test may leave mid-run is reset.
     */
    GameDriver() {
        // Runs before the activity starts, so the new launch sees these flags reset.
        super(() -> {
            GameManager.playerDying = false;
            GameManager.touchMode = true;
            GameState.soundOn = true;
            Player.isHopping = Player.isSliding = Player.isJumping = false;
        });
        // Five seconds lets the main menu appear and its buttons slide in.
        run(5);
        assertTrue(screen() instanceof MainMenu);
        // Seeded after startup, so every test sees the same random choices from here on.
        GameApp.instance.random.setSeed(1);
    }

    static Screen screen() {
        return GameManager.currentCanvas;
    }

    GameDriver tap(int[] at) {
        tap(at[0], at[1]);
        return this;
    }

    /** Taps a menu button and waits for the menu to act on it. */
    void choose(int[] button, Class<? extends Screen> expected) {
        tap(button);
        assertTrue(runUntil(5, () -> expected.isInstance(screen())));
    }

    /** MORE on the main menu: the page of ABOUT, SOUND and BACK, its buttons slid in. */
    void morePage() {
        tap(MORE);
        // Waits for the menu to switch page; run(1) then lets its buttons slide in.
        assertTrue(runUntil(5, () -> ((MainMenu) screen()).currentScreen == 653));
        run(1);
    }

    /** From the main menu through the help screen into the running game. */
    void startRun() {
        choose(PLAY, MenuScreen.class);
        assertTrue(runUntil(5, () -> MenuScreen.state == 206));
        // A tap at the centre of the screen leaves the help screen.
        tap(180, 320);
        assertTrue(runUntil(10, () -> MenuScreen.state == 201));
    }

    /** An enemy spawned by the map's own factory on top of the unshielded player. */
    void hitPlayer() {
        // Shield and invincibility are cleared so that the hit counts.
        Player.hasShield = false;
        MenuScreen.player.isInvincible = false;
        SpawnFactory.spawn(11, 0, 0);
        // The new enemy is the last actor added; it is moved onto the player.
        Actor enemy = (Actor) ActorManager.actors.lastElement();
        enemy.x = MenuScreen.player.x;
        enemy.y = MenuScreen.player.y;
    }

    /** The hit, then the player falls off and the game-over screen opens. */
    void hitUntilGameOver() {
        hitPlayer();
        assertTrue(runUntil(20, () -> MenuScreen.state == 203));
        // Half a second more for the game-over screen to settle.
        run(0.5);
    }

    void toGameOver() {
        startRun();
        hitUntilGameOver();
    }
}
