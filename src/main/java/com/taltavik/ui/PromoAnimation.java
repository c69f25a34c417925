/*
 * Drives a Spine skeleton promo on top of the state it inherits from PromoAnimationManager
 * (currentSpot, spotCount, currentPromo, running, elapsedTime, the cache paths). init clears local
 * state, registers an instance as the manager's event listener and starts a background thread that
 * calls retryInit up to 12 times; when settings are enabled and the manager is not running, it
 * also posts a render-thread task that builds the skeleton from the settings dictionary. Each
 * frame, draw calls update, which reacts to spot changes by choosing a local animation or rotating
 * between the "nativeAd1" and "nativeAd2" slots, then places the skeleton and moves the native ad
 * view to the head bone. onClick hit-tests the skeleton and either reports a local promo click or
 * advances the native-ad flow through handleClick, onAnimationEnd and showFallbackAd. All of this
 * state lives in static fields that the init thread, the render thread and UI-thread runnables all
 * read and write.
 */
package com.taltavik.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.taltavik.cache.AnimationListener;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.SkeletonAnimator;
import com.taltavik.cache.Sprite2;
import com.taltavik.game.GameState;
import com.taltavik.riextensions.admanager.AdManager;
import com.taltavik.riextensions.admanager.NativeAd;
import com.taltavik.riextensions.admanager.promoanims.PromoAnimationManager;
import com.taltavik.riextensions.admanager.promoanims.PromoAnimationSettings;
import com.taltavik.riextensions.utilities.Debug;
import com.taltavik.riextensions.utilities.Utility;

import java.io.File;
import java.util.ArrayList;

public class PromoAnimation extends PromoAnimationManager implements AnimationListener, PromoAnimationManager.PromoAnimationEventListener{
    /**
     * Null until a task posted to the render thread builds it; update and draw return early while
     * it is null.
     */
    public static SkeletonAnimator promoRenderer;
    /**
     * Hit-test wrapper on the same skeleton; onClick uses it to test the touch point and
     * handleClick to read the attachment name under it.
     */
    private static SkeletonHitTest promoContainer;
    /**
     * Set true on the UI thread once showFallbackAd shows the native ad view; while it is true,
     * notifyPosition moves the view and draw skips the call-to-action bitmap.
     */
    private static boolean adShown = false;
    private static boolean initialized;
    /**
     * Parallel lists read together at index 0 as the current native ad; update drops index 0 from
     * all three at once.
     */
    private static ArrayList<Sprite2> adBitmaps;
    private static ArrayList<String> adBitmapTypes;
    public static ArrayList<NativeAd> nativeAds;
    /**
     * Looked up by bone name from currentPromo each time a native ad is chosen; headBone anchors
     * the native ad view and ctaBone anchors the drawn ad bitmap.
     */
    private static Bone headBone, ctaBone;
    /**
     * Name of the looping animation chosen for the current native ad (the icon or image variant);
     * handleClick and onAnimationEnd compare its hash with the animation that is playing.
     */
    private static String currentImage;

    private static float offsetX, offsetY;
    /**
     * Device-to-game ratio, computed once when the class loads, that turns skeleton coordinates
     * into screen pixels for the native ad view; a 1080-wide screen over a 540-wide game gives 2.
     */
    private static  float scaleX = Utility.getScreenWidth() / (float)Utility.getGameScreenWidth();
    private static  float scaleY = Utility.getScreenHeight() / (float)Utility.getGameScreenHeight();
    /**
     * True only after draw has rendered an online promo that has a ctaBone and no failure; onClick
     * needs it before routing a click to handleClick.
     */
    private static boolean adReady = false;
    /**
     * Set when no native ad could be chosen for the spot; draw then skips the skeleton for online
     * promos and clears adReady.
     */
    private static boolean adFailed = false;

    /**
     * Kept so a later init call can see that a retry loop is still alive and return early.
     */
    static Thread initThread;

    private PromoAnimation() {
        Debug.print("Device width = "+Utility.getScreenWidth());
        Debug.print("Device height = "+Utility.getScreenHeight());
    }

    public static void init() {
        log("init()");
        // resetState runs before the alive check, so even a call that returns early clears the ad
        // lists, bones and flags.
        resetState();

        if(initThread!=null && initThread.isAlive()) {
            log("Initialization already in progress");
            return;
        }

        PromoAnimationManager.setPromoAnimationEventListener(new PromoAnimation());

        initThread = new Thread(new Runnable() {

            @Override
            public void run() {
                int count = 0;
                //reset initialized, every time init starts running
                setInitialized(false);
                // The flag is checked again only after the 5-second sleep, which gives the
                // render-thread task posted by retryInit time to set it; 12 attempts limit the
                // loop to about a minute.
                while(!isInitialized() && count < 12) {
                    retryInit();
                    count++;
                    log("Failed to initialize PromoAnim. trying again "+count);
                    Utility.sleepThread(5000);
                }
            }
        });
        initThread.start();

        // This check comes after the thread has started, so retries run even when promo settings
        // are disabled.
        if(PromoAnimationSettings.enabled == false) {
            return;
        }

        if(!running) {
            try {
                // Building the texture atlas creates GL textures, so the work is posted to the
                // render thread instead of running here.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (PromoAnimationSettings.label != null) {

                                FileHandle atlasFile = new FileHandle((File) PromoAnimationSettings.dictionary.get("textureAtlas"));

                                TextureAtlas atlas = new TextureAtlas(atlasFile);

                                // Create a new skeleton data for the parsed skeleton.
                                SkeletonJson json = new SkeletonJson(atlas);
                                // elapsedTime is read when the task runs on the render thread,
                                // unlike retryInit, which copies it into a final local before
                                // posting.
                                json.setScale(elapsedTime);

                                FileHandle skeletonFile = new FileHandle((File) PromoAnimationSettings.dictionary.get("skeletonJson"));
                                SkeletonData skeletonData = json.readSkeletonData(skeletonFile);

                                promoRenderer = new SkeletonAnimator(new PromoAnimation(), atlas, skeletonData);
                                promoContainer = new SkeletonHitTest(promoRenderer.skeleton);


                                log("Container Init"+PromoAnimationSettings.enabled);
                            } else {
                                log("Nothing to promote");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Blocks the calling thread for 500 ms after posting the task.
                Utility.sleepThread(500);

            } catch(Exception e){
                e.printStackTrace();
            }

        }

    }
    /**
     * Clears the ad flags, offsets and bone references and replaces all three ad lists with new
     * empty ones; adShown is left as it was, unlike the cleared-spot branch in update.
     */
    private static void resetState() {
        adReady = false;
        adFailed = false;
        offsetX = 0;
        offsetY = 0;
        headBone = null;
        ctaBone = null;
        currentImage = null;
        adBitmaps = new ArrayList<Sprite2>();
        adBitmapTypes = new ArrayList<String>();
        nativeAds = new ArrayList<NativeAd>();



    }

    /**
     * Calls init2, then only if running is true drops the old renderer and container and rebuilds
     * both on the render thread from cacheDirectory and cacheFile; the initialized flag is set
     * inside that task, so the retry loop sees it only after the task has run.
     */
    private static void retryInit() {
        if (!isInitialized()) {
            init2();
            try {
                if (running) {
                    promoRenderer = null;
                    promoContainer = null;
                    // Copied into a final local so the anonymous Runnable captures the value it
                    // had when the task was posted.
                    final float elapsed = elapsedTime;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            FileHandle atlasFile = new FileHandle(cacheDirectory);
                            TextureAtlas atlas = new TextureAtlas(atlasFile);

                            // Create a new skeleton data for the parsed skeleton.
                            SkeletonJson json = new SkeletonJson(atlas);
                            json.setScale(elapsed);

                            FileHandle skeletonFile = new FileHandle(cacheFile);
                            SkeletonData skeletonData = json.readSkeletonData(skeletonFile);

                            promoRenderer = new SkeletonAnimator(new PromoAnimation(), atlas, skeletonData);
                            promoContainer = new SkeletonHitTest(promoRenderer.skeleton);

                            // promoRenderer was assigned just above, so reaching this line sets
                            // the flag to true.
                            setInitialized(promoRenderer != null);
                            log("Spine animation initialized " + isInitialized());
                        }
                    });

                    Utility.sleepThread(500);
                } else {
                    log("SuperInitialization failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setInitialized(boolean initialized) {
        PromoAnimation.initialized = initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Compares the manager's currentSpot with spotCount, the last spot it handled: -1 tears down
     * the current native ad and resets the flags; a new spot calls onSpotChanged and chooses an
     * animation or ad; then, whenever currentPromo exists, the skeleton is placed and advanced.
     */
    public static void update() {

        // Returns only when the promo is both uninitialized and disabled; either one alone lets
        // update continue.
        if (!isInitialized() && !PromoAnimationSettings.enabled) {
            return;
        }

        if(promoRenderer == null) {
            return;
        }

        try {

            //  If current spot is invalid
            if(currentSpot == -1) {
                // Setting spotCount to -1 marks the cleared state, which draw checks to skip
                // drawing.
                spotCount = currentSpot;
                //remove current native ad

                if(nativeAds.size() > 0) {
                    nativeAds.get(0).removeLayoutOnViewChange();
                }

                adShown = false;
                adFailed = false;
                offsetX = 0;
                offsetY = 0;
                headBone = null;
                ctaBone = null;
                currentImage = null;
                adReady = false;


            } else {
                // Runs when the spot has changed: the current native ad layout is removed before
                // onSpotChanged, and a currentSpot of -1 afterwards ends this frame's update.
                if(currentSpot != spotCount) {
                    if(nativeAds.size() > 0) {
                        nativeAds.get(0).removeLayoutOnViewChange();
                    }
                    onSpotChanged(currentSpot);

                    if(currentSpot == -1) {
                        return;
                    }
                    //set default animation
                    try {
                        // reset flags and bounds
                        adFailed = false;
                        adShown = false;
                        adReady = false;

                        //Set animation if local promo
                        if (!currentPromo.online) {
                            promoRenderer.setAnimation(currentPromo.localAnimation, true);
                        }
                        else {
                            //check list size
                            if(adBitmaps.size() < 1 || adBitmapTypes.size() < 1 || nativeAds.size() < 1) {
                                adBitmaps = new ArrayList<Sprite2>();
                                adBitmapTypes = new ArrayList<String>();
                                nativeAds = new ArrayList<NativeAd>();
                                //Download new ad
                                AdManager.downloadAd("nativeAd1");
                                return;
                            } else if(adBitmaps.size()>1 && adBitmapTypes.size()>1 && nativeAds.size()>1) {
                                Debug.print("<<Native ad >> will remove 0th index of all lists");
                                adBitmaps.remove(0);
                                adBitmapTypes.remove(0);
                                nativeAds.remove(0);
                                Debug.print("<<Native ad >> bitmap list size = "+adBitmaps.size());
                                Debug.print("<<Native ad >> bitmapType list size = "+adBitmapTypes.size());
                                Debug.print("<<Native ad >> nativeAd list size = "+nativeAds.size());
                            }
                            // The two slots alternate: when nativeAd1 is ready it is shown and
                            // nativeAd2 is fetched, and the branch below does the reverse;
                            // nativeAd1 is checked first, so it wins when both are downloaded.
                            if (AdManager.isDownloaded("nativeAd1")) {
                                Debug.print("<<Native ad >> native ad 1 donwloaded ");
                                if(currentPromo.imageAnimation != null && currentPromo.iconAnimation != null ) {
                                    // An ad type of icon or logo, in any case, picks the icon
                                    // animation; any other type picks the image animation.
                                    if(adBitmapTypes.get(0).equalsIgnoreCase("icon") || adBitmapTypes.get(0).equalsIgnoreCase("logo")){
                                        currentImage = currentPromo.iconAnimation;
                                        promoRenderer.setAnimation(currentImage, true);
                                    } else {
                                        currentImage = currentPromo.imageAnimation;
                                        promoRenderer.setAnimation(currentImage, true);
                                    }
                                } else {
                                    //show fallback ad
                                    PromoAnimation.showFallbackAd();
                                }
                                headBone = promoRenderer.skeleton.findBone(currentPromo.headBoneName);
                                ctaBone = promoRenderer.skeleton.findBone(currentPromo.ctaBoneName);

                                Debug.print("<<Native ad >> downloading native ad 2");
                                AdManager.downloadAd("nativeAd2");
                                AdManager.showAd("nativeAd1");
                            }
                            else if (AdManager.isDownloaded("nativeAd2")) {
                                Debug.print("<<Native ad >> native ad 2 donwloaded ");
                                if(currentPromo.imageAnimation != null && currentPromo.iconAnimation != null ) {
                                    if(adBitmapTypes.get(0).equalsIgnoreCase("icon") || adBitmapTypes.get(0).equalsIgnoreCase("logo")){
                                        currentImage = currentPromo.iconAnimation;
                                        promoRenderer.setAnimation(currentImage, true);
                                    } else {
                                        currentImage = currentPromo.imageAnimation;
                                        promoRenderer.setAnimation(currentImage, true);
                                    }
                                } else {
                                    //show fallback ad
                                    PromoAnimation.showFallbackAd();
                                }


                                headBone = promoRenderer.skeleton.findBone(currentPromo.headBoneName);
                                ctaBone = promoRenderer.skeleton.findBone(currentPromo.ctaBoneName);

                                Debug.print("<<Native ad >> Re-download native ad 1 ");
                                AdManager.downloadAd("nativeAd1");
                                AdManager.showAd("nativeAd2");
                            } else if(AdManager.isDownloading("nativeAd1") || AdManager.isDownloading("nativeAd2")) {
                                AdManager.downloadAd("nativeAd1");
                                adFailed = true;
                            } else {
                                AdManager.downloadAd("nativeAd1");
                                Debug.print("No animation Downloading ad");
                                adFailed = true;
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        setInitialized(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }




                //  If current spot is valid
                if(currentPromo != null) {

                    // Animations are compared by the hash of their name; position, scale and
                    // rotation are applied again every frame except while the end animation plays,
                    // which handleClick may have moved to the click point.
                    if( currentPromo.endAnimation == null ||
                            promoRenderer.animation!= PlatformService.hashString(currentPromo.endAnimation)){
                        promoRenderer.skeleton.setPosition(currentPromo.posX,currentPromo.posY);
                        promoRenderer.skeleton.getRootBone().setScale(currentPromo.scaleX,currentPromo.scaleY);
                        promoRenderer.skeleton.getRootBone().setRotation(currentPromo.rotation);
                    }

                    //Update ad view positions
                    if (headBone != null) {
                        // Example: head bone world (50, 30), promo position (100, 200), scales 2
                        // and 1.5 give offsets (300, 345).
                        offsetX = (headBone.getWorldX() + currentPromo.posX) * scaleX;
                        offsetY = (headBone.getWorldY() + currentPromo.posY) * scaleY;
                    }
                    // When headBone is null, the offsets left by the last reset or frame are sent.
                    notifyPosition(offsetX, offsetY);

                    //Update animation
                    promoRenderer.update();
                    // The hit-test container is refreshed after the renderer has advanced the
                    // skeleton.
                    promoContainer.update();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls update itself, so one draw call per frame both advances and renders the promo.
     */
    public static void draw(PolygonSpriteBatch batch) {
        try {
            update();

            if ((!isInitialized() && !PromoAnimationSettings.enabled)
                    || currentPromo == null || spotCount == -1 || promoRenderer == null) {
                return;
            }

            // If promo is a native ad
            if(currentPromo.online) {
                // Online promos are drawn only when they have a call-to-action bone and no
                // failure; reaching this branch is what sets adReady.
                if(ctaBone!=null && !adFailed) {

                    // Set spine drawing
                    SkeletonAnimator.drawSkeleton(batch, promoRenderer.skeleton);
                    adReady = true;
                    //Set drawing resolution
                    adBitmaps.get(0).sprite.setSize(currentPromo.imageWidth,currentPromo.imageHeight);
                    if(!adShown) {
                        // Draws the bitmap centred on the ctaBone world position plus the promo
                        // offset, rotated about its centre by the bone's setup rotation minus
                        // rotationOffset and scaled by the bone's scale.
                        Sprite2.draw(batch, adBitmaps.get(0), ctaBone.getWorldX()+ currentPromo.posX - adBitmaps.get(0).getWidth() / 2, ctaBone.getWorldY() + currentPromo.posY - adBitmaps.get(0).getHeight() / 2, adBitmaps.get(0).getWidth()/2, adBitmaps.get(0).getHeight()/2, (ctaBone.getData().getRotation() - currentPromo.rotationOffset), ctaBone.getScaleX(), ctaBone.getScaleY());
                    }


                } else {
                    adReady = false;
                }
            } else {
                //local animation
                // Set spine drawing
                SkeletonAnimator.drawSkeleton(batch, promoRenderer.skeleton);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the head-bone screen offsets to the native ad view on the UI thread, only while the
     * view is shown; the final parameters make each posted task use the values from the frame that
     * posted it.
     */
    private static void notifyPosition(final float x, final float y) {
        if(adShown && headBone!= null) {

            Utility.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if(nativeAds.size() > 0 && nativeAds.get(0)!=null) {
                        nativeAds.get(0).updateAdView(x, y);
                    }
                }
            });
        }
    }

    @Override
    public void onEvent(int eventType, float fps, String message) {
    }

    @Override
    public void onAnimationEnd(int eventIndex) {
        // When the incentive animation ends in a non-zero incentive mode, the promo goes back to
        // the chosen image loop (or to the icon loop if none was chosen) and the native ad layout
        // is removed.
        if(promoRenderer.animation == PlatformService.hashString(currentPromo.incentiveAnimation) &&
                currentPromo.incentiveMode!=0) {

            if(currentImage!= null) {
                promoRenderer.setAnimation(currentImage, true);
                // remove this native ad
                nativeAds.get(0).removeLayoutOnViewChange();
                adShown = false;
            } else {
                promoRenderer.setAnimation(currentPromo.iconAnimation, true);
                // remove this native ad
                nativeAds.get(0).removeLayoutOnViewChange();
                adShown = false;
            }

        }
        // When the end animation finishes, showFallbackAd brings up the native ad view.
        if(currentPromo.endAnimation!=null && promoRenderer.animation== PlatformService.hashString(currentPromo.endAnimation)) {
            showFallbackAd();

        }
    }

    /**
     * On the UI thread, shows the view sized by adHeight and adWidth scaled to the screen (height
     * is passed first) at the head bone position, or marks the ad failed when any needed piece is
     * missing; showAd runs at once on the caller's thread, before the posted task, with the slot
     * name built from adIndex, e.g. 2 gives nativeAd2.
     */
    private static void showFallbackAd() {
        Utility.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (nativeAds != null && nativeAds.size() > 0 && nativeAds.get(0) != null && headBone != null && currentPromo != null) {
                    nativeAds.get(0).showAdView(currentPromo.adHeight * scaleY, currentPromo.adWidth * scaleX, (headBone.getWorldX() + currentPromo.posX) * scaleX, (headBone.getWorldY() + currentPromo.posY) * scaleY);
                    adShown = true;
                } else {
                    adReady = false;
                    adFailed = true;
                    adShown = false;
                }
            }
        });

        AdManager.showAd("nativeAd" + currentPromo.adIndex);
    }

    /**
     * Returns true when the promo takes the click: a hit on a local promo calls onPromoClicked; a
     * hit on a ready native ad with a head bone advances GameState's transition and passes the
     * click to handleClick. Misses, a cleared spot, and online ads that are not ready return
     * false.
     */
    public static boolean onClick(int x, int y) {

        boolean clicked = true;

        if(!isInitialized() && !PromoAnimationSettings.enabled) {
            clicked = false;
        } else if(currentSpot == -1 || currentPromo == null) {
            clicked = false;
        } else if(promoContainer != null && promoContainer.containsPoint(x, y)) {

            // native ad without a head bone or not ready to be shown
            if(!currentPromo.online || headBone==null || !adReady) {

                if(!currentPromo.online) {
                    log("Promo anim clicked");
                    onPromoClicked();
                    return clicked;
                }

                clicked = false;
            } else{
                GameState.advanceTransition();
                handleClick(x, y);
            }

        } else {
            clicked = false;
        }

        return clicked;
    }

    /**
     * While the chosen image loop plays, a click plays the end animation once (moving the skeleton
     * to the click point when the root bone's world x is non-zero) or, without an end animation,
     * shows the ad view directly; while the incentive animation plays, a click returns to the icon
     * loop, or marks the ad failed when the hit attachment name contains boundingbox2.
     */
    private static void handleClick(float x, float y) {

        if(currentImage!= null && promoRenderer.animation == PlatformService.hashString(currentImage)) {
            //run end animation
            if(currentPromo.endAnimation != null) {
                promoRenderer.setAnimationLoops(currentPromo.endAnimation, 1);
                if (promoRenderer.skeleton.getRootBone().getWorldX() != 0.0F) {
                    promoRenderer.skeleton.setPosition(x, y);
                }
            } else {
                showFallbackAd();
            }

        } else {
            //click on incentive animation, close the current ad
            if(promoRenderer.animation == PlatformService.hashString(currentPromo.incentiveAnimation)) {
                if(currentPromo.imageAnimation != null && currentPromo.iconAnimation != null) {
                    promoRenderer.setAnimation(currentPromo.iconAnimation, true);
                    // remove this native ad
                    nativeAds.get(0).removeLayoutOnViewChange();
                    adShown = false;
                } else if (promoContainer!= null && promoContainer.attachmentNameAt(x, y).contains("boundingbox2")) {
                    adFailed = true;
                    nativeAds.get(0).removeLayoutOnViewChange();
                }


            }

        }

    }

    /**
     * Adds a fixed client prefix to every message before passing it to Debug.print.
     */
    public static void log(String log) {
        Debug.print("PromoAnimationClient >>> " + log);
    }
	
	
	 
	
}
