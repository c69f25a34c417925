package com.taltavik.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.taltavik.cache.Sprite2;
import com.taltavik.game.AssetLoader;

import java.io.IOException;

/**
 * Stores and provides access to the assets used by dialog boxes.
 */
public class DialogAssets {
    // internal
    static Texture boxTexture;
    static Texture buttonTexture;
    static Texture buttonGreenTexture;
    static NinePatchDrawable buttonDrawable;
    static  NinePatchDrawable buttonGreenDrawable;
    static NinePatchDrawable boxDrawable;
    static NinePatch buttonPatch;
    static NinePatch boxPatch;
    static NinePatch buttonGreenPatch;

    // publicly accessible
    /**
     * The font used for dialog text.
     */
    public static SpriteFont dialogueFont;
    /** The sprite of the close button. */
    public static Sprite2 closeTexture;


    /**
     * Loads the textures, nine-patches, sprite and font used by dialog boxes.
     */
    public static void loadAssets() {
        boxTexture = new Texture("images/dialogBox/boxpatch_9v3.png");
        // The four numbers are the left, right, top and bottom insets of the stretchable centre,
        // in texture pixels.
        boxPatch = new NinePatch(boxTexture, 182, 203, 90, 105);

        buttonTexture = new Texture("images/dialogBox/buttonpatch.9.png");
        // The green button uses the same insets, so both button textures must share one layout.
        buttonPatch = new NinePatch(buttonTexture, 23, 24, 20, 19);

        buttonGreenTexture = new Texture("images/dialogBox/buttonpatchGreen.9.png");
        buttonGreenPatch = new NinePatch(buttonGreenTexture, 23, 24, 20, 19);

        closeTexture = new Sprite2("images/dialogBox/close.png");

        // Drawables wrap the patches built above, so the patches must exist before this step.
        boxDrawable = new NinePatchDrawable(boxPatch);
        buttonDrawable = new NinePatchDrawable(buttonPatch);
        buttonGreenDrawable = new NinePatchDrawable(buttonGreenPatch);

        // A font that fails to load is only logged, leaving dialogueFont null for later callers.
        try {
            dialogueFont = new SpriteFont("fonts/dialogueBoxFont/font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        AssetLoader.loadSkeleton();
    }


}
