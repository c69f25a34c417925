/*
 * Gives the game Android device details and a view-refresh hook through AppInfo, and handles
 * clicks on a set of dialog buttons. The constructor stores the context in the static appContext,
 * creates the static dialog and records the display size in pixels. It casts the context to
 * Activity, so any other Context fails there. apply stores the view that refresh later
 * invalidates, so apply must run before refresh. getPlatform reports the package version code as
 * text.
 */
package com.taltavik.newgameproject.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.buongiorno.wrapper.util.Utils;
import com.taltavik.cache.AppInfo;
import com.taltavik.cache.GameApp;
import com.taltavik.riextensions.utilities.Utility;

public class PlatformHelper implements View.OnClickListener, AppInfo
{
  Button[] buttons;
  String title = "";
  /**
   * Static, so every instance shares the dialog created by the most recent constructor call.
   */
  static Dialog dialog;
  public static Context appContext;
  int screenWidth, screenHeight;
  /**
   * Static and shared by all instances; it stays -1 until a button click matches.
   */
  static int lastClickedIndex = -1;
  private View view;

  public PlatformHelper(Context context)
  {
    appContext = context;    
    dialog = new Dialog(context);
    
    DisplayMetrics outMetrics = new DisplayMetrics ();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    screenWidth = outMetrics.widthPixels;
    screenHeight = outMetrics.heightPixels;
  }

  @Override
  public String getName()
  {
    int appNameId = appContext.getApplicationInfo().labelRes;
    return "cityrescue";
  }

  @Override
  public String getDeviceName()
  {
    return Build.MODEL;
  }

  @Override
  public void onClick(View v)
  {
    int clickedId = v.getId();
    // The clicked view's id is compared with each button's id; the first match records its index,
    // clears GameApp.showDebug, closes the dialog and stops the search.
    for(int i = 0; i < buttons.length; i++)
    {
      if(clickedId == buttons[i].getId())
      {
        lastClickedIndex = i;
        if(GameApp.showDebug)
        	GameApp.showDebug = false;
        dialog.dismiss();
        break;
      }
    }
  }

  @Override
  public String getPlatform()
  {
    int versionCode = -1;
    try
    {
      PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
      Utils.filterPackageInfo(packageInfo);
      versionCode = packageInfo.versionCode;

    }
    catch(Exception e){}
    // Converts the number to text, for example version code 12 gives "12" and a failed lookup
    // gives "-1".
    return versionCode+"";
  }

  @Override
  public void refresh ()
  {

    // The invalidate call is wrapped in a Runnable and handed to Utility.runOnUIThread rather than
    // called directly.
    Utility.runOnUIThread(new Runnable()
    {
      @Override
      public void run()
      {
        view.invalidate();
      }
    });
  }

  @Override
  public void apply(Object gameC)
  {
    // The cast fails for any object that is not an Android View.
    view = (View)gameC;
  }
  
}
