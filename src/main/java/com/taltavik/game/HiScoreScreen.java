/*
 * Shows a global high-score table fetched over the network. The constructor loads sprites, sets
 * the flags and starts a background thread whose run method builds a query from the stored UUID,
 * top name and top score and hands it to PlatformService.requestFromServer with a listener. The
 * listener either parses the reply into names, scores and userRank or switches to the failure
 * view. render picks one view from the loading, connectionFailed and showingScores flags, checked
 * in that order. A pointer press in the lower-left corner leaves the screen, and a press in the
 * lower-right corner after a failure starts a new fetch.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Logger;
import com.taltavik.cache.MessageListener;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Sprite2;
import com.taltavik.cache.Storage;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Point3;

class HiScoreScreen extends Screen implements Runnable{

    GameManager game;

    Sprite2 backImage;
    Sprite2 spareImage;
    Sprite2 yesImage;
    Sprite2 noImage;

    Sprite2 menuBackground;


    /**
     * connectionFailed, loading and showingScores choose the view in render; startFetch sets only
     * loading, and the response listener always leaves exactly one of the three true.
     */
    boolean connectionFailed;
    boolean loading;

    boolean showingScores;

    /**
     * Sized for 50 entries; parseScores fills the first 30 and render reads only the first 15.
     */
    String[] names;
    String[] scores;
    /**
     * Stays "NA" until a reply is parsed successfully.
     */
    String userRank;

    Point2D backPosition ;
    Point2D retryPosition;
    Point2D menuPosition ;


    HiScoreScreen() {

        loadImages();
        connectionFailed = false;
        loading = true;
        showingScores = false;
        names = new String[50];
        scores = new String[50];
        userRank = "NA";

        MainMenu.initialized = true;
        checkUuid();
        // The fetch thread starts here, so run can begin before the positions below are assigned.
        startFetch();
        // backPosition puts the back sprite flush in the bottom-left corner; retryPosition puts
        // the yes sprite flush in the bottom-right corner, where render draws it.
        backPosition = new Point2D(0, (GameManager.screenHeight - backImage.getHeight()));
        retryPosition = new Point2D(GameManager.screenWidth - yesImage.getWidth(), GameManager.screenHeight - yesImage.getHeight());
        // The vertical term is screenHeight/2 minus itself, which is 0, so the menu is
        // horizontally centred at the top edge.
        menuPosition = new Point2D(GameManager.screenWidth / 2 - menuBackground.getWidth() / 2, GameManager.screenHeight / 2 - GameManager.screenHeight / 2);

        initPanel();
    }

    public void loadImages() {
        backImage = new Sprite2("/images/gui/menu/back.png");
        yesImage = new Sprite2("/images/gui/yes.png");
        noImage = new Sprite2("/images/gui/no.png");

        menuBackground = new Sprite2("/images/gui/menu/defaultMenuBg.png");

    }

    /**
     * Only logs when Storage has no UUID and writes nothing, so fetchScores then concatenates the
     * text null into the query.
     */
    public void checkUuid() {
        if (Storage.readString("UUID") == null) {

            Logger.logInfo("UUID NULL");

        }


    }

    public void update(float delta) {

    }

    /**
     * Background and title are drawn every frame; loading is tested first, so it wins even if
     * another flag is also set.
     */
    public void render(PolygonSpriteBatch g) {

        Sprite2.drawImage(g, menuBackground, GameManager.screenWidth / 2 - menuBackground.getWidth() / 2, GameManager.screenHeight / 2 - menuBackground.getHeight() / 2);

        GameState.menuFont.drawTextAt("Global hi-scores", g, GameManager.screenWidth/2 - GameState.menuFont.measureWidth("Global hi-scores")/2,
               GameManager.screenHeight/35);

        if (loading) {
            GameState.menuFont.drawTextAtFloat("Loading", g,GameManager.screenWidth/2 - GameState.menuFont.measureWidth("Loading")/2,
                    GameManager.screenHeight/2 - GameState.menuFont.getLineHeight()/2);
            Sprite2.drawImage(g, backImage, 0, GameManager.screenHeight - backImage.getHeight());

        } else if (connectionFailed) {


            // The measured width is halved and then scaled by 0.7 to match the 0.7 text scale,
            // which keeps the smaller text centred.
            GameState.menuFont.drawTextScaled("Connection failed. Retry?", g, GameManager.screenWidth/2 - GameState.menuFont.measureWidth("Connection failed. Retry?")/2*0.7f,
                    GameManager.screenHeight/2, 255, 255, 255, 255, 0.7f);
            Sprite2.drawImage(g, noImage, 0, GameManager.screenHeight - noImage.getHeight());
            Sprite2.drawImage(g, yesImage, retryPosition.posX, retryPosition.posY);

        } else if (showingScores) {
            //score screen is displayed.
            Sprite2.drawImage(g, backImage, 0, GameManager.screenHeight - backImage.getHeight());

            // Rows start at y=55 and sit 33 pixels apart, so the last row (i=14) lands at 517;
            // each name is shifted right by the width of its rank prefix, such as "1. ".
            for (int i = 0; i < 15; i++) {
                GameState.menuFont.drawTextScaled((i + 1) + ".", g, GameManager.screenWidth/8, i*33+55, 0, 255, 255, 255, 0.6f);
                GameState.menuFont.drawTextScaled(names[i], g, GameManager.screenWidth/8 + GameState.menuFont.measureWidth((i + 1) + ". "), i*33+55, 0, 255, 255, 255, 0.6f);
                GameState.menuFont.drawTextScaled(scores[i], g, GameManager.screenWidth/2+20, i*33+55, 0, 255, 255, 255, 0.6f);
            }

            GameState.menuFont.drawTextAtFloat("Your rank: " + userRank, g, GameManager.screenWidth/2 - GameState.menuFont.measureWidth("Your rank: " + userRank)/2, GameManager.screenHeight - GameState.menuFont.getLineHeight() * 3);
        }

    }

    public void renderOverlay(PolygonSpriteBatch g) {
    }

    /**
     * Clears every registered target and adds one covering the back button, which is then both the
     * only target and the selected one.
     */
    public void initPanel() {
        TargetManager.clearTargets();
        Point3 backPoint = new Point3(0, (GameManager.screenHeight - backImage.getHeight()));
        backPoint.setSize(backImage.getWidth(), backImage.getHeight(), true);
        TargetManager.addPoint(backPoint);
        TargetManager.selectTarget(backPoint);
    }

    public void onKeyDown(int keyCode) {
    }
    public void onKeyUp(int keyCode) {
    }

    public void onPointerDown(int x, int y) {
        
        // The back area is twice the back sprite's size in the lower-left corner, and it is tested
        // in every state, including while loading and after a failure, when the no sprite is drawn
        // there.
        if (x < backImage.getWidth() * 2 && y > GameManager.screenHeight-backImage.getHeight()*2){
            if (GameState.transition != null) {
                GameState.transition.play();
            }
            GameState.openScreen(302);
        }

        // The retry area is a back-sprite-sized rectangle in the lower-right corner and is
        // accepted only when connectionFailed is set.
        if (connectionFailed && x > GameManager.screenWidth - backImage.getWidth() && x < GameManager.screenWidth && y > GameManager.screenHeight - backImage.getHeight() && y < GameManager.screenHeight) {
            
            if (GameState.transition != null) {
                GameState.transition.play();
            }
            retry();
        }

         
    }
    public void onPointerUp(int x, int y) {
    }
    public void onPointerDragged(int x, int y) {
    }
    public void goBack() {
        GameState.openScreen(302);
    }

    /**
     * Starts a new fetch thread and returns the screen to its loading view.
     */
    public void retry() {
        startFetch();
        loading = true;
        connectionFailed = false;
        Logger.logInfo("Retry...");
    }

    public void onPause() {
        // Music is paused only when sound is on, game is non-null and music exists; onResume uses
        // the same three checks before playing.
        if (GameState.soundOn && game != null && GameState.music != null) {
            GameState.music.pause();
        }
    }

    public void onResume() {
        if (GameState.soundOn && game != null && GameState.music != null) {
            GameState.music.play();
        }
    }

    public void onBack() {
        goBack();
    }

    /**
     * Nulls the arrays and sprites and restores the constructor's flag values; render must not run
     * afterwards, because names and backImage are then null.
     */
    public void dispose() {
        names = null;
        scores = null;
        yesImage =  null;
        spareImage  = null;
        backImage = null;
        backImage = null;
        spareImage = null;
        yesImage = null;
        connectionFailed = false;
        loading = true;
        showingScores = false;
        names = null;
        scores = null;
        userRank = "NA";
    }

    /**
     * Switches to the loading view before starting a thread on this object, so fetchScores runs
     * off the calling thread.
     */
    public void startFetch() {
        connectionFailed = false;
        showingScores = false;
        loading = true;
        new Thread(this).start();
    }

    @Override
    public void run() {
        fetchScores();
    }

    /**
     * Appends the three stored values as a query string and passes a listener; a null reply or any
     * exception during parsing switches to the failure view.
     */
    public void fetchScores() {
        Logger.logInfo("UUID : " + Storage.readString("UUID"));
        Logger.logInfo("name : " + Storage.readString("topName"));
        Logger.logInfo("score : " + Storage.readString("topScore"));

        String url = "http://www.scores.example/scores/";
        String query = "";
        query += "?UUID=" + Storage.readString("UUID") +
                "&fname=" + Storage.readString("topName") + "&score=" + Storage.readString("topScore");

        Logger.logInfo("postData: " + query);
        url = url + "CityRescue.php" + query;
        PlatformService.requestFromServer(url, null, new MessageListener(){
            @Override
            public void onMessage(String s) {
                Logger.logInfo("response:" + s);


                try {
                    // The flags change only after parseScores returns, so a reply that throws
                    // halfway leaves the arrays partly filled but never shows them.
                    if (s != null) {
                        parseScores(s);
                        connectionFailed = false;
                        showingScores = true;
                        loading = false;
                    } else {
                        connectionFailed = true;
                        loading = false;
                        showingScores = false;
                    }
                } catch (Exception e) {

                    connectionFailed = true;
                    loading = false;
                    showingScores = false;
                }
            }
        });
    }

    /**
     * Expects 61 pipe-terminated fields: 30 name and score pairs followed by the rank. For
     * "a|10|b|20|…" the first pass reads name "a" and score "10" and moves startFrom past the
     * second pipe. When a pipe is missing, indexOf returns -1, substring throws, and fetchScores
     * treats that as a failure.
     */
    public void parseScores(String scoreData) {
        int startFrom = 0;

        for (int i = 0; i < 30; i++) {
            names[i] = scoreData.substring(startFrom, scoreData.indexOf("|", startFrom));
            startFrom = scoreData.indexOf("|", startFrom) + 1;
            scores[i] = scoreData.substring(startFrom, scoreData.indexOf("|", startFrom));
            startFrom = scoreData.indexOf("|", startFrom) + 1;
        }
        userRank = scoreData.substring(startFrom, scoreData.indexOf("|", startFrom));

    }

}
