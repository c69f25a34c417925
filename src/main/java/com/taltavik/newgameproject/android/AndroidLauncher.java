/*
 * Runs the libGDX game inside an Android activity and passes the activity's lifecycle events on to
 * ExtensionManager. onCreate builds a GameApp around a PlatformHelper for this activity and gets
 * back the game's view. It gives that view to game.appInfo.apply, wraps it in a RelativeLayout and
 * then passes the layout to ExtensionManager.init as host. Each other callback calls the
 * superclass first and then the matching ExtensionManager method. Back presses also reach the
 * current game scene when one exists.
 */
package com.taltavik.newgameproject.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.taltavik.cache.GameApp;
import com.taltavik.cache.Logger;
import com.taltavik.cache.PendingAction;
import com.taltavik.riextensions.ExtensionManager;
import com.taltavik.riextensions.utilities.DictionaryKeyValue;

public class AndroidLauncher extends AndroidApplication
{
  GameApp game;
  private PendingAction pendingAction = PendingAction.NO_ACTION;

  @Override
  protected void onCreate (Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);


    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    // Accelerometer input is on and compass input is off; immersive mode asks the backend to hide
    // the system bars.
    config.useAccelerometer = true;
    config.useCompass = false;
    config.useImmersiveMode = true;
    
    game = new GameApp(new PlatformHelper(this));
    // initializeForView returns the game view instead of setting it as content, so it can be
    // nested in the layout below.
    View gameView = initializeForView(game, config);
    game.appInfo.apply(gameView);
    RelativeLayout layout= new RelativeLayout(this);
    layout.addView(gameView);
    setContentView(layout);
    // Runs after setContentView, with the activity as platform data, a newly created dictionary as
    // parameters and the layout as host.
    ExtensionManager.init(this, new DictionaryKeyValue(), layout);
  }

  @Override
  public void onBackPressed()
  {
    // gameScene can be null before any scene exists, so the key reaches a scene only when one is
    // set.
    if(game.gameScene != null)
    	game.gameScene.onBackKey();
    // ExtensionManager is told about every back press, with or without a scene, and gets null
    // platform data.
    ExtensionManager.onBackKey(null);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
	try 
	{
	    String url = "https://market.android.com/details?id=" + getApplicationContext().getPackageName();
	} 
	catch (Exception anfe) {
		anfe.printStackTrace();
	}
    // "foreground" is logged here and "background" in onPause, before ExtensionManager hears about
    // each change.
    Logger.logInfo("foreground");
    ExtensionManager.onResume(null);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    Logger.logInfo("background");
    ExtensionManager.onPause(null);
  }

  @Override
  protected void onDestroy ()
  {
    super.onDestroy();
    ExtensionManager.onExit(null);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) 
  {
      // Any exception from the superclass focus handling is printed and swallowed, so a focus
      // change cannot end the activity.
      try {
          super.onWindowFocusChanged(hasFocus);
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    // The request code, result code and intent are passed on unchanged once the superclass has
    // handled them.
    ExtensionManager.onActivityResult(requestCode,resultCode, intent);
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    ExtensionManager.onStop();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    ExtensionManager.onStart();

  }
  
}
