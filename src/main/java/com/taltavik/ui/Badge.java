/*
 * One option of a TimedDialog, drawn as a tinted nine-patch with a centred label. Each render
 * first runs animate, which grows the two scale factors and fades alpha in by 15 per frame until
 * start is called. After start, alpha falls by 15 per frame; on the tenth frame the owner's id and
 * this slot are reported to the game scene and the owner is removed from the canvas.
 */
package com.taltavik.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.taltavik.cache.GameApp;

public class Badge {

	public Button2 button;
	private TextBlock label;
	private int alpha;
	private NinePatchDrawable background;
	/**
	 * Passed as the nine-patch's x and y scale; start jumps them to 1.2 and -1.2.
	 */
	private float scaleUp = 0f, scaleDown = 0f;
	private boolean started = false;
	private int frame = 0;
	private float scale = 1.0f;
	Color tint = new Color(Color.WHITE);
	private TimedDialog owner;
	int slot;

	
	public Badge(int slot,String text, Button2 button, NinePatchDrawable bg,TimedDialog owner) {
		this.slot = slot;
		this.button = button;
		this.background = bg;
		label = new TextBlock(DialogAssets.dialogueFont, button.width, text, 1, 1, 1.2f, 5,null,null);
		this.owner = owner;

	}
	public void render(PolygonSpriteBatch g) {
		animate();
		if(started){
			frame++;
			alpha -= 15;
		}
		// Starting from alpha 255, ten frames of fading leave 105 when the choice is reported.
		if(frame == 10){
			frame = 0;
			notifyDone();
			GameManager.currentCanvas.removeListener(owner);
		}
		tint.a = (float) alpha / 255;
		background.tint(tint).draw(g, button.getCenterX() - button.width / 2,
				button.getCenterY() - button.height / 2, button.width / 2,
				button.height / 2, button.width, button.height, scaleUp, scaleDown, 0f);
		label.draw(g, button.getCenterX(), button.getCenterY(), scale, 255, 255, 255, 255);
	}
	
	public void start(){
		started = true;
		scaleUp = 1.2f;
		scaleDown = -1.2f;
	}
	private void notifyDone(){
		//TODO observer proposed pattern
		GameApp.instance.gameScene.onUserSelection(owner.id,slot);
	}
	private void animate() {
		if (scaleUp < 1) {
			scaleUp += Interpolator.lerp(0, 0.95f, 0.09f);
		}
		if (scaleDown > -1) {
			scaleDown += Interpolator.lerp(0, -0.95f, 0.09f);
		}

		if (alpha < 255 && !started) {
			alpha += 15;
		}
	}

}
