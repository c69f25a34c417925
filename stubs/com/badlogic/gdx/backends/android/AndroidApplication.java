// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The host: once the game View has its size it calls create() and resize(), then renders a frame
 * every 16 ms on the main looper, running posted runnables first. Touches on the View and keys
 * other than BACK go to the input processor; pause and resume follow the activity.
 */
public class AndroidApplication extends Activity implements Application {
    static final int FRAME_MILLIS = 16;

    final Handler handler = new Handler(Looper.getMainLooper());
    final List<Runnable> runnables = new ArrayList<>();
    ApplicationAdapter listener;
    InputProcessor processor;
    View view;
    boolean created, running;

    final Runnable frame = new Runnable() {
        @Override
        public void run() {
            List<Runnable> queued;
            synchronized (runnables) {
                queued = new ArrayList<>(runnables);
                runnables.clear();
            }
            for (Runnable runnable : queued) runnable.run();
            listener.render();
            view.invalidate();
            // Frames run on the main thread, each one 16 ms after the previous one ends. libGDX
            // instead renders continuously on its own GL thread.
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public View initializeForView(ApplicationAdapter listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        Gdx.app = this;
        Gdx.input = processor -> this.processor = processor;
        Gdx.files = path -> new FileHandle(getAssets(), path);
        Gdx.audio = new Audio();
        Gdx.net = new Net();
        view = new GameView(this);
        return view;
    }

    void startLoop() {
        if (created && !running) {
            running = true;
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    void stopLoop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLoop();
        if (created) listener.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (created) {
            listener.resume();
            startLoop();
        }
    }

    @Override
    protected void onDestroy() {
        stopLoop();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK always goes to the activity here, while libGDX hands BACK to the input processor
        // when the game asks to catch it.
        if (keyCode == KeyEvent.KEYCODE_BACK || processor == null) return super.onKeyDown(keyCode, event);
        return processor.keyDown(keyCode);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || processor == null) return super.onKeyUp(keyCode, event);
        return processor.keyUp(keyCode);
    }

    @Override
    public Preferences getPreferences(String name) {
        final SharedPreferences shared = getSharedPreferences(name, Context.MODE_PRIVATE);
        return new Preferences() {
            SharedPreferences.Editor editor;

            @Override
            public String getString(String key, String defValue) {
                return shared.getString(key, defValue);
            }

            @Override
            public Preferences putString(String key, String value) {
                if (editor == null) editor = shared.edit();
                editor.putString(key, value);
                return this;
            }

            @Override
            public void flush() {
                // This writes synchronously with commit. libGDX's Android preferences flush with
                // apply, which writes in the background.
                if (editor != null) editor.commit();
                editor = null;
            }
        };
    }

    @Override
    public void exit() {
        handler.post(this::finish);
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    /** Shows the last frame stretched to its size and hands its touches to the game. */
    class GameView extends View {
        GameView(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            if (!created) {
                created = true;
                listener.create();
            }
            listener.resize(width, height);
            startLoop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Bitmap shown = PolygonSpriteBatch.shownFrame;
            if (shown != null) canvas.drawBitmap(shown, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (processor == null) return true;
            int index = event.getActionIndex();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++)
                        processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                    break;
            }
            return true;
        }
    }
}
