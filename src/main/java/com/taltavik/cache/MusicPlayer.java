/*
 * Wraps a libGDX Music stream loaded from an internal file. The constructor strips a leading slash
 * and loads at once, and playingCount rises in load() and falls in dispose(). play() and resume()
 * start playback only when GameState.soundOn is set and the music is not already playing, and then
 * record this player as currentlyPlaying.
 */
package com.taltavik.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.taltavik.game.GameState;

public class MusicPlayer {
    public static int playingCount;
    public static MusicPlayer currentlyPlaying;

    public static void resetPlayingCount() {
        playingCount = 0;
    }

    Music music;
    int volume;
    String path;
    int loop;

    public MusicPlayer(int vol, String path, int repeatCount) {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        volume = vol;
        this.path = path;
        loop = repeatCount;
        load(vol, path, repeatCount);
    }

    public boolean load(int vol, String path, int repeatCount) {
        Logger.logAt("Loading..." + path, Logger.INFO);

        music = Gdx.audio.newMusic(Gdx.files.internal(path));
        // A repeatCount of -1 loops forever; any other value plays once.
        music.setLooping(repeatCount == -1);
        // vol is a percentage mapped to libGDX's 0–1 range, so 50 becomes 0.5.
        music.setVolume((float) vol / 100.0f);
        playingCount++;
        return true;
    }

    /**
     * After this call music is null, so only stop() can still run safely; play, pause, resume and
     * isPlaying need load() first.
     */
    public boolean dispose() {
        stop();
        music.dispose();
        music = null;
        playingCount--;
        return true;
    }

    public void play() {
        if(GameState.soundOn && !isPlaying()){
            music.play();
            currentlyPlaying = this;
        }
    }

    public void stop() {
        if (music != null) {
            music.stop();
        }
    }

    public void pause() {
        music.pause();
    }

    public void resume() {
        if(GameState.soundOn && !isPlaying()){
            music.play();
            currentlyPlaying = this;
        }
    }

    public boolean isPlaying() {
        return music.isPlaying();
    }
}
