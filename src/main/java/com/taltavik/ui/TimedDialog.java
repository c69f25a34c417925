/*
 * A centred panel with a title, body text, a row of option Badges and a close button, shown by
 * adding it as a listener on the current canvas. The constructor fixes layout constants, sizes the
 * panel from the measured body text and computes totalHeight before createOptions, which positions
 * the options from it. Each update advances the slide and fade and closes the dialog when an
 * optional countdown expires; input is ignored until the fade is complete. An option reports its
 * slot through its Badge, while the close button or the countdown reports -111 with this id and
 * removes the dialog.
 */
package com.taltavik.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.taltavik.cache.GameApp;
import com.taltavik.cache.ObjectList;
import com.taltavik.cache.Sprite2;

public class TimedDialog extends Widget {
	final int width, height;
	final int rowHeight, buttonWidth, gap, margin;
	final int optionWidth;
	final int smallGap;
	final int inset;
	final float textScale;
	final int lineSpacing;
	final float titleScale;
	final float bodyScale;

	protected float slideProgress = 0, fadeAlpha = 0;

	public String[] optionLabels;
	public String[] captions;

	Color tint = new Color(Color.WHITE);

	protected NinePatchDrawable panelBackground;
	protected NinePatchDrawable optionBackground;
	protected NinePatchDrawable selectedBackground;
	int titleWidth;
	protected TextBlock titleLabel;
	protected TextBlock bodyLabel;
	protected Badge[] optionButtons;
	int totalHeight;
	public Button2 closeButton;
	Timer countdown;
	public TimedDialog(int id, String title, String body, String[] options, boolean[] optionStates) {
		width = (int) (GameManager.screenWidth * 0.90f);
		height = (int) (GameManager.screenWidth * 0.90f);

		inset = 30;
		textScale = 0.85f;
		lineSpacing = 8;
		titleScale = 1.5f;
		bodyScale = 1.2f;
		rowHeight = 70;
		gap = 20;
		margin = 40;
		buttonWidth = 100;
		optionWidth = 100;
		smallGap = 30;

		this.id = id;
		optionLabels = options;
		captions = captions;

		panelBackground = DialogAssets.boxDrawable;
		optionBackground = DialogAssets.buttonDrawable;
		selectedBackground = DialogAssets.buttonGreenDrawable;

		titleWidth = (int) Interpolator.clamp(width, height, DialogAssets.dialogueFont.measureWidth(body));

		titleLabel = new TextBlock(DialogAssets.dialogueFont, titleWidth, title, 1, 1, titleScale, 5,null,null);

		bodyLabel = new TextBlock(DialogAssets.dialogueFont, (int) (titleWidth*0.85f), body, 1, 1, bodyScale, lineSpacing,null,null);
		// Stacks the margin, the title, a buttonWidth gap, the body, and the option row with
		// smallGap above and below: 40 + 100 + 30 + 70 + 30 = 270 plus both label heights.
		totalHeight = margin + titleLabel.height + buttonWidth + bodyLabel.height + smallGap + rowHeight
				+ smallGap;
		// Must come after totalHeight, because the option positions are derived from it.
		createOptions(options, optionStates);


		// Places the close button near the panel's top-right corner, pulled in by 0.65 of the
		// close texture's width and down by 0.6 of its height.
		closeButton = Button2.createFittedImageButton(525,(GameManager.screenWidth/2) + (titleWidth/2)
				- (DialogAssets.closeTexture.getWidth()*0.65f), (GameManager.screenHeight/2)
				- (totalHeight/2) + (DialogAssets.closeTexture.getHeight()*0.6f),
				DialogAssets.closeTexture);
		closeButton.usesLabel = true;

		onLayout();

	}
	private void createOptions(String[] options, boolean[] states) {
		optionButtons = new Badge[options.length];
		for (int option = 0; option < options.length; option++) {
			NinePatchDrawable bkg;
			// A null states array gives every option the plain background; otherwise it must be at
			// least as long as options, and true selects the green background.
			if (states == null) {
				bkg = optionBackground;
			} else {
				if (states[option]) {
					bkg = selectedBackground;
				} else {
					bkg = optionBackground;
				}
			}
			optionButtons[option] = new Badge(option, options[option],
					Button2.createLabelButton(option, options[option],
							((GameManager.screenWidth/2) - (((options.length * buttonWidth) + ((options.length - 1) * gap)) / 2))
									+ (option * (buttonWidth + gap)) + buttonWidth/2,
							(GameManager.screenHeight/2) - (totalHeight/2) + margin + titleLabel.height + buttonWidth + bodyLabel.height
									+ smallGap + rowHeight / 2, optionWidth, rowHeight), bkg, this);
		}
	}


	@Override
	public void update() {
		// slideProgress grows by a constant Interpolator.lerp step and also scales the close
		// button; fadeAlpha rises 15 per update and reaches 255 after 17 updates.
		if (slideProgress < 1) {
			slideProgress += Interpolator.lerp(0, 0.95f, 0.09f);
		}
		if(closeButton!=null) {
		    closeButton.scale = slideProgress;
        }
		if (fadeAlpha < 255) {
			fadeAlpha += 15f;
		}
		if(countdown!=null&& countdown.tick()){
		    countdown.stop();
		    close();
		}
	}

	public void onLayout() {

	}

	@Override
	public void draw(PolygonSpriteBatch g) {
		tint.a = fadeAlpha / 255;
		panelBackground.tint(tint).draw(g, (GameManager.screenWidth / 2) - (titleWidth / 2),
				(GameManager.screenHeight / 2) - (totalHeight / 2), titleWidth, totalHeight);
		titleLabel.draw(g,(GameManager.screenWidth / 2),
				(GameManager.screenHeight / 2) - (totalHeight / 2) + margin + titleLabel.height / 2, 1f, 255, 201, 14,
				(int) fadeAlpha);

		bodyLabel.draw(g, (GameManager.screenWidth / 2), ((GameManager.screenHeight / 2) - (totalHeight / 2)) + margin
				+ titleLabel.height + buttonWidth + (bodyLabel.height / 2), 1f, 255, 255, 255, (int) fadeAlpha);

		// Each Badge runs its own animation inside render, so badges animate only while the dialog
		// is drawn.
		for (Badge button : this.optionButtons) {
			button.render(g);
		}

		if(closeButton!=null) {
			Sprite2.draw(g, closeButton.frames[0], closeButton.getLeft(), closeButton.getTop(), closeButton.width / 2f,
					closeButton.height / 2f, 0, closeButton.scale, closeButton.scale);
		}
		// The remaining time is durationSeconds minus seconds, drawn below the centre at 0.38 of
		// totalHeight.
		if(countdown!=null){
		DialogAssets.dialogueFont.drawTextAtFloat("Close in: "+
				(countdown.durationSeconds() - countdown.seconds()) + " seconds", g,
				(GameManager.screenWidth*0.5f) - (DialogAssets.dialogueFont.measureWidth("Close in: "+
				(countdown.durationSeconds() - countdown.seconds())+" seconds")/2),
				(GameManager.screenHeight*0.5f) + (totalHeight*0.38f));
	}
	}

	@Override
	public void handleInput(int pointerId, int x, int y) {
		// Presses are ignored until fadeAlpha reaches 255, so no option fires while the panel is
		// still fading in.
		if (fadeAlpha < 255) {
			return;
		}
		// Only the if belongs to the unbraced loop; the close-button check runs once after the
		// loop.
		for (Badge btn : optionButtons)
			if (btn.button.containsPoint(x, y)) {
				btn.start();
			}
			if(closeButton!=null&&closeButton.containsPoint(x, y)){
				dismiss();
			}

	}

	@Override
	public void handleRelease(int pointerId, int x, int y) {
		if (fadeAlpha < 255) {
			return;
		}
		for (Badge btn : optionButtons)
			if (btn.button.containsPoint(x, y)) {
			}
	}

	public void close() {
		dismiss();
	}

	public void show() {
		if (!isShown()) {
			GameManager.currentCanvas.addListener(this);
		}
	}

	/**
	 * Matches by id rather than identity, so another widget with the same id counts as shown; with
	 * no current canvas it returns true, which makes show do nothing.
	 */
	public boolean isShown() {
		if (GameManager.currentCanvas != null) {
            ObjectList<Widget> listeners = GameManager.currentCanvas.getListeners();
			for (int i = 0; i < listeners.size(); i++) {
                Widget d = listeners.get(i);
				if (d.id == this.id)
					return true;
			}
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Reports -111 as the selection for this dialog's id, then removes the dialog from the canvas.
	 */
	public void dismiss(){
		GameApp.instance.gameScene.onUserSelection(this.id, -111);
		GameManager.currentCanvas.removeListener(this);
	}
}
