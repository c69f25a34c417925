/*
 * Loads and holds, in package-wide static fields, the obstacle, building, menu and background
 * images and animation clips, plus a Spine skeleton. loadObstacles fills nearly every field in one
 * pass. Single images are split into frame arrays, and mirrored variants are derived from images
 * already loaded. Multi-frame clips come from SpriteFrame.loadSprites, whose IOException is only
 * printed, which leaves that field unset. loadSkeleton is separate and loads only once, and both
 * methods must run before the fields are read.
 */
package com.taltavik.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Sprite2;
import com.taltavik.cache.SpriteFrame;

import java.io.IOException;

public class AssetLoader {
	
	static Sprite2[] snowBallFrames;						
	static Sprite2[] fireBallFrames;
	
	static SpriteFrame[] hardExplosionAnimations;
	static SpriteFrame[] softExplosionAnimations;
		
	static Sprite2 buildingYellowLeftImage;
	static Sprite2 buildingYellowRightImage;
	static Sprite2 buildingIronThinLeftImage;
	static Sprite2 buildingIronThinRightImage;
	static Sprite2 buildingIronFatRightImage;
	static Sprite2 buildingIronFatLeftImage;
	static Sprite2 buildingWhiteRightImage;
	static Sprite2 buildingWhiteLeftImage;
	static Sprite2 buildingPlatformImage;
	
	static Sprite2 backgroundImage;
	static Sprite2 forwardSceneImage;
	
	static Sprite2 gameOverScreenImage;
	
	static Sprite2 pauseScreenImage;
	
	static SpriteFrame[] jetRightAnimations;
	static SpriteFrame[] jetRightClip;
	
	public static TextureAtlas atlas;
	
	public static SkeletonData skeletonData;

	static Sprite2[] needleFrames;
	static Sprite2[] needleFramesFlipped;
	static Sprite2[] needleSegments;
	static Sprite2[] needleSegmentsFlipped;
		
	static Sprite2[] icethrowerBaseFrames;
	static Sprite2[] icethrowerBaseFramesFlipped;
	static Sprite2[] icethrowerFrames;
	static Sprite2[] icethrowerFramesFlipped;
	static Sprite2[] firethrowerBaseFrames;
	static Sprite2[] firethrowerBaseFramesFlipped;
	static Sprite2[] firethrowerFrames;
	static Sprite2[] firethrowerFramesFlipped;
	
	static SpriteFrame[] robotLeftClip;
	static SpriteFrame[] robotLeftAnimations;
	
	static Sprite2[] shieldFrames;
	
	static Sprite2 shieldOnImage;
	
	static SpriteFrame[] spiderRobClip;
	static SpriteFrame[] spiderRobAnimations;
	
	static Sprite2[] rightACFrames;
	static Sprite2[] rightACFlippedFrames;
	
			
	static void loadObstacles(){
		Sprite2 rightACImage = new Sprite2("/images/obstacles/rightAC.png");
		rightACFrames = Sprite2.splitFrames(rightACImage, 0, 0, 1, 1);
		// The flipped frames are cut from a flipped copy of the same loaded image, so both arrays
		// come from one file read.
		rightACFlippedFrames = Sprite2.splitFrames(Sprite2.flipImage(rightACImage), 0, 0, 1, 1);
		
		try {
			jetRightClip = SpriteFrame.loadSprites("/images/obstacles/jetRight");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This must follow the load above because it reads jetRightClip. If loading failed, the
		// field is still null at this point.
		jetRightAnimations = SpriteFrame.mirrorSprites(jetRightClip);
		
		try {
			robotLeftClip = SpriteFrame.loadSprites("/images/obstacles/robotLeft");
		} catch (IOException e) {
			e.printStackTrace();
		}
		robotLeftAnimations = SpriteFrame.mirrorSprites(robotLeftClip);
		
		try {
			hardExplosionAnimations = SpriteFrame.loadSprites("/images/obstacles/hardObjectExplosionEffect");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			softExplosionAnimations = SpriteFrame.loadSprites("/images/obstacles/softObjectExplosionEffect");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Sprite2 needleImage = new Sprite2("/images/obstacles/needle.png");
		needleFrames = Sprite2.splitFrames(needleImage, 0, 0, 1, 2);
		needleFramesFlipped = Sprite2.splitFrames(Sprite2.flipImage(needleImage), 0, 0, 1, 2);
		
		// Segment height is the image height divided by the number of needle frames, so
		// needleFrames must be filled first. For example, 2 frames from a 64-pixel-tall image give
		// 32-pixel segments.
		needleSegments = Sprite2.splitFramesOfSize(needleImage, 0, 0, 1, 1, needleImage.getWidth(), needleImage.getHeight() / (needleFrames.length));
		needleSegmentsFlipped = Sprite2.splitFramesOfSize(Sprite2.flipImage(needleImage), 0, 0, 1, 1, needleImage.getWidth(), needleImage.getHeight() / (needleFrames.length));
		
		Sprite2 icethrowerImage = new Sprite2("/images/obstacles/icethrower.png");
		icethrowerFrames = Sprite2.splitFrames(icethrowerImage, 0, 0, 2, 1);
		icethrowerFramesFlipped = Sprite2.splitMirroredFrames(Sprite2.flipImage(icethrowerImage), 0, 0, 2, 1);
		icethrowerBaseFrames = Sprite2.splitFramesOfSize(icethrowerImage, 0, 0, 1, 1, icethrowerImage.getWidth() / 2, icethrowerImage.getHeight());
		// The x offset is width minus half-width rather than half-width. For an odd width such as
		// 101, that gives offset 51 and a 50-column region ending at the last column, the same
		// width as the unflipped base region.
		icethrowerBaseFramesFlipped = Sprite2.splitFramesOfSize(Sprite2.flipImage(icethrowerImage), (icethrowerImage.getWidth() - (icethrowerImage.getWidth() / 2)), 0,  1, 1, icethrowerImage.getWidth() / 2, icethrowerImage.getHeight());
		
		Sprite2 firethrowerImage = new Sprite2("/images/obstacles/firethrower.png");
		firethrowerFrames = Sprite2.splitFrames(firethrowerImage, 0, 0, 2, 1);
		firethrowerFramesFlipped = Sprite2.splitMirroredFrames(Sprite2.flipImage(firethrowerImage), 0, 0, 2, 1);
		firethrowerBaseFrames = Sprite2.splitFramesOfSize(firethrowerImage, 0, 0, 1, 1, firethrowerImage.getWidth() / 2, firethrowerImage.getHeight());
		firethrowerBaseFramesFlipped = Sprite2.splitFramesOfSize(Sprite2.flipImage(firethrowerImage), (firethrowerImage.getWidth() - (firethrowerImage.getWidth() / 2)), 0,  1, 1, firethrowerImage.getWidth() / 2, firethrowerImage.getHeight());
		
		Sprite2 shieldImage = new Sprite2("/images/obstacles/shield.png");
		shieldFrames = Sprite2.splitFrames(shieldImage, 0, 0, 1, 1);
		
		Sprite2 snowBallImage = new Sprite2("/images/obstacles/snowBall.png");
		snowBallFrames = Sprite2.splitFrames(snowBallImage, 0, 0, 1, 1);
		
		Sprite2 fireBallImage = new Sprite2("/images/obstacles/fireBall.png");
		fireBallFrames = Sprite2.splitFrames(fireBallImage, 0, 0, 1, 1);
		
		try {
			spiderRobClip = SpriteFrame.loadSprites("/images/obstacles/spider_rob_right");
		} catch (IOException e) {
			e.printStackTrace();
		}
		spiderRobAnimations = SpriteFrame.mirrorSprites(spiderRobClip);
		
		shieldOnImage = new Sprite2("/images/player/shieldOn.png");
		
		buildingYellowLeftImage = new Sprite2("/images/tiles/buildingYellowLeft.png");
		// Each right-hand building is produced by flipping its left image, so only the left
		// versions are read from files.
		buildingYellowRightImage = Sprite2.flipImage(buildingYellowLeftImage);
		
		buildingIronThinLeftImage = new Sprite2("/images/tiles/buildingIronThinLeft.png");
		buildingIronThinRightImage = Sprite2.flipImage(buildingIronThinLeftImage);
		
		buildingIronFatLeftImage = new Sprite2("/images/tiles/buildingIronFatLeft.png");
		buildingIronFatRightImage = Sprite2.flipImage(buildingIronFatLeftImage);
		
		buildingWhiteLeftImage = new Sprite2("/images/tiles/buildingWhiteLeft.png");
		buildingWhiteRightImage = Sprite2.flipImage(buildingWhiteLeftImage);
		
		buildingPlatformImage = new Sprite2("/images/tiles/buildingPlatform.png");
		
		gameOverScreenImage = new Sprite2("/images/gui/menu/gameOverScreen [1].png");
		
		pauseScreenImage = new Sprite2("/images/gui/menu/pause_screen.png");
		
		// The background file is picked by a random number on each call, so every value
		// randomInt(4) can return needs a matching numbered png.
		int randomBgNumber = PlatformService.randomInt(4);
		backgroundImage = new Sprite2("/images/background/" + randomBgNumber + ".png");
		forwardSceneImage = new Sprite2("/images/gui/forwardScene.png");
	}
	
	public static void loadSkeleton(){
		// The guard is on atlas alone: once it is set, later calls skip all loading, including the
		// skeleton data read.
		if(atlas == null){
			atlas = Sprite2.loadAtlas("images/dialogBox/keyBoardskeleton/skeleton" + ".atlas");
			SkeletonJson json = new SkeletonJson(atlas);
			// The scale must be set before readSkeletonData, since SkeletonJson applies it while
			// reading. Changing it afterwards would not resize the data already loaded.
			json.setScale(0.09f);
			skeletonData = json.readSkeletonData(Gdx.files.internal("images/dialogBox/keyBoardskeleton/skeleton" + ".json"));
		}
	}
}
