/*
 * Shows a scrolling credits page. Two parallel string tables are drawn centred, row by row, from a
 * shared vertical offset. That offset moves by scrollSpeed each update and wraps back to
 * mid-screen after passing a threshold. Row i of titles and row i of credits get the same y, so
 * blank entries in one table leave room for text in the other. Dragging nudges the offset and
 * stops auto-scroll until release. A press on the back image, like onBack, opens screen 302.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Point3;

public class CreditsScreen extends Screen {

	GameManager game;

	int touchX;
	int touchY;

	int itemY;
	int lineGap = 1;
	int scrollY = 0;
	int scrollSpeed = 2;

	boolean dragging = false;
	int dragDistance = 0;
	Sprite2[] logos = new Sprite2[1];

	/**
	 * Entries pair by index with credits, so inserting a row in only one table misaligns every
	 * later heading from its text.
	 */
	String[][] titles = {{""},{""},{""},{""},{""},{""},{""},{"City Rescue"},{""},{""},
			{""},{"Copyright 2019"},{"Bright Pixel Studio"},{""},{""},
			{"Info and Support"},{""},{""},{""}, {"Privacy Policy"},{""},{""},
			{"Disclaimer"}, {""},{""},{""},{""},{""},{""},{""},{""},{""},{"Credits"},{""},{"Project Lead"},
			{""},{""},{"Programmer"},{""},{""},{""},{"Artist"},{""},{""},{""},{""},{"Quality Assurance"},{""},{""},{"Thank you!"}};

	String[][] credits = {{""},{""},{""},{""},{""},{""},{""},{""},{""},{"Version 1.0.0"},
			{""},{""},{""},{""},{""},{""},{"www.studio.example"},{"support@studio.example"},{""},{""},
			{"www.studio.example/privacy"},{""},{""},
			{"This software is provided"}, {"without warranty of any kind."},{"Developer will not be liable"},{"to any damages or loss "},{"relating to your use of "},
			{"this software. "},{"Visit www.studio.example"},{" for more details."},{""},{""},{""},{""},
			{"Alex Morgan"}, {""},{""},{"Sam Carter"},{"Jordan Blake"},{""},{""},{"Chris Taylor"},{"Jordan Blake"},{"Robin Hayes"},{""},{""},{"Chris Taylor"}};

	Sprite2 backImage;
	Sprite2 background;
	Point3 backPosition;

	public CreditsScreen(){
		lineGap = 2;
		scrollY = GameManager.screenHeight / 2;
		backImage = new Sprite2("/images/gui/menu/back.png");
		logos[0] = new Sprite2("/images/gui/menu/company_logo.png");
		background = new Sprite2("/images/gui/menu/defaultMenuBg.png");
		backPosition = new Point3(0, GameManager.screenHeight - backImage.getHeight());
		init();
	}

	@Override
	public void update(float dt) {
		if (!dragging){
			scrollY -= scrollSpeed;
		}
		// The expression n * 2 / 2 equals n, so the limit is total rows times one line height. For
		// example, 100 rows at line height 20 wrap when scrollY reaches -2000.
		if (scrollY <=  -((titles.length + credits.length) * 2 / 2 * GameState.menuFont.getLineHeight())){
			scrollY = GameManager.screenHeight / 2;
		}
	}

	@Override
	public void render(PolygonSpriteBatch polyBatch) {
		Sprite2.drawImage(polyBatch, background, GameManager.screenWidth/2 - (background.getWidth()/2), GameManager.screenHeight/2 - (background.getHeight()/2));
		for(int i = 0; i < titles.length; i++){
			// Integer arithmetic runs left to right. With line height 15 the step is 45 / 2 = 22,
			// so row 4 sits 88 above the offset.
			itemY = GameState.menuFont.getLineHeight() * 3 / 2 * i + scrollY;
			GameState.menuFont.drawTextAtFloat(titles[i][0], polyBatch, GameManager.screenWidth/2 - GameState.menuFont.measureWidth(titles[i][0]) / 2, itemY);
		}
		for(int i = 0; i < credits.length; i++){
			int y = GameState.menuFont.getLineHeight() * 3 / 2 * i + scrollY;
		// Centring uses the menu font's width scaled by 0.6, matching the 0.6 scale passed to
		// drawTextScaled.
		GameState.helpFont.drawTextScaled(credits[i][0], polyBatch, GameManager.screenWidth/2 - GameState.menuFont.measureWidth(credits[i][0]) / 2 * 0.6f, y, 0, 255, 255, 255, 0.6f);
		}
		Sprite2.drawImage(polyBatch, backImage, 0,  (GameManager.screenHeight - backImage.getHeight()));
	}

	@Override
	public void renderOverlay(PolygonSpriteBatch polyBatch) {
	}

	public void init(){
		TargetManager.clearTargets();		
		Point3 targetBackPosition = new Point3(0, GameManager.screenHeight - backImage.getHeight());
		targetBackPosition.setSize(backImage.getWidth(), backImage.getHeight(), true);
		TargetManager.addPoint(targetBackPosition);
		TargetManager.selectTarget(targetBackPosition);
	}

	@Override
	public void onKeyDown(int keyCode) {
	}

	@Override
	public void onKeyUp(int keyCode) {
	}

	@Override
	public void onPointerDown(int x, int y) {
		// The bounds are strict, so edge pixels miss. Execution also continues after goBack and
		// still starts a drag.
		if (x > 0 && x < backImage.getWidth() && y > GameManager.screenHeight - backImage.getHeight() && y < GameManager.screenHeight){
			if((GameState.transition != null))
				GameState.transition.play();
			goBack();
		}
		touchX = x;
		touchY = y;
		dragging = true;
		dragDistance = 0;
	}

	@Override
	public void onPointerUp(int x, int y) {
		dragging = false;
	}

	@Override
	public void onPointerDragged(int x, int y) {
		// This is integer division. With line height 20, a 30-pixel move adds 0 and a 50-pixel
		// move adds 1.
		scrollY += ((y - touchY)) / (GameState.menuFont.getLineHeight() * 2);
		// While the pointer keeps moving away from the anchor, the anchor stays put and the same
		// growing delta is added again on each event. Once the distance stops growing, the anchor
		// resets to the current point.
		if (Math.abs(y - touchY) > dragDistance) {
			dragDistance = Math.abs(y - touchY);
		} else {
			touchX = x;
			touchY = y;
			dragDistance = 0;
		}
	}

	public void goBack(){
		GameState.openScreen(302);
	}

	@Override
	public void onBack() {
		goBack();		
	}

	@Override
	public void onPause() {
		// Music is paused here and resumed in onResume only when sound is on and a music object
		// exists.
		if(GameState.soundOn){
			if(game != null && GameState.music != null)
				GameState.music.pause();	
		}
	}

	@Override
	public void onResume() {
		if(GameState.soundOn){
			if(game != null && GameState.music != null)
				GameState.music.play();
		}
	}

	@Override
	public void dispose() {
		backImage = null;
		game = null;
	}
}
