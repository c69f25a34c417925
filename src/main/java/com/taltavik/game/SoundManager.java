/*
 * Static sound registry keyed by integer IDs. updateSounds builds a new store and background
 * music, then, only on supported platforms, uses GameManager.EVENT_NONE minus the loaded-sound and
 * playing-music counts as a switch value: cases 1 to 8 load a growing set of effects, 0 loads
 * none, and any other value loads the full set, while cases 2 to 6 point whichever of the hard and
 * jet destroy IDs they do not load at the soft one. playSound, stopSound and unloadSound look
 * players up by ID and do nothing while GameState.soundOn is false or the store is null.
 * releaseAll disposes the music, unloads every player and nulls the store.
 */
package com.taltavik.game;

import com.taltavik.cache.KeyedStore;
import com.taltavik.cache.MusicPlayer;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.SoundPlayer;
import com.taltavik.ui.GameManager;

public class SoundManager {

    public static MusicPlayer backgroundMusic;

    public static KeyedStore<Integer, SoundPlayer> sounds;

    static boolean deathSoundPlayed = false;

    public static void updateSounds() 
    {
		// A new empty store replaces any earlier one, so the loadSound calls below create fresh
		// players.
		sounds = new KeyedStore<>();
		// If the music player throws, the exception is ignored and backgroundMusic keeps its
		// previous value.
		try {
			backgroundMusic = new MusicPlayer(100, "/audio/bgsound.ogg", -1);
		} catch (Exception ex) {
		}

		// Without platform support only the music is set up; sounds stays empty, so playSound
		// finds nothing.
		if (!PlatformService.isSupported()) {
			return;
		}

		// EVENT_NONE is decreased in place, so each call subtracts again. Example: EVENT_NONE 10,
		// loadedCount 3 and playingCount 1 leave 6, which loads soft, hard, jump, footstep, iceman
		// and shield and aliases the jet ID to soft. Negative results also fall to the default
		// case.
		GameManager.EVENT_NONE -= SoundPlayer.loadedCount + MusicPlayer.playingCount;
		switch (GameManager.EVENT_NONE) {

			case 0:
				break;
			case 1:
				// Each higher case loads the previous case's sounds plus one more.
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
                deathSoundPlayed = false;
				break;
			case 2:
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
				// When the hard and jet sounds are not loaded, their IDs are aliased to the soft
				// destroy ID, so later uses of them reach the soft sound.
				Values.ID_DESTROY_HARD = Values.ID_DESTROY_SOFT;
                Values.ID_DESTROY_JET = Values.ID_DESTROY_SOFT;
				SoundManager.loadSound(Values.ID_JUMP, 100, "/audio/jump.ogg", 1);
                deathSoundPlayed = false;
				break;
			case 3:
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
				Values.ID_DESTROY_HARD = Values.ID_DESTROY_SOFT;
                Values.ID_DESTROY_JET = Values.ID_DESTROY_SOFT;
				SoundManager.loadSound(Values.ID_JUMP, 100, "/audio/jump.ogg", 1);
				// Footstep is the only effect loaded with loopCount -1, the value the background
				// music uses.
				SoundManager.loadSound(Values.ID_FOOTSTEP, 100, "/audio/footstep.ogg", -1);
                deathSoundPlayed = false;
				break;
			case 4:
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
				Values.ID_DESTROY_HARD = Values.ID_DESTROY_SOFT;
                Values.ID_DESTROY_JET = Values.ID_DESTROY_SOFT;
                SoundManager.loadSound(Values.ID_JUMP, 100, "/audio/jump.ogg", 1);
				SoundManager.loadSound(Values.ID_FOOTSTEP, 100, "/audio/footstep.ogg", -1);
				SoundManager.loadSound(Values.ID_ICEMAN, 100, "/audio/iceman.ogg", 1);
                deathSoundPlayed = false;
				break;
			case 5:
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
				Values.ID_DESTROY_HARD = Values.ID_DESTROY_SOFT;
                Values.ID_DESTROY_JET = Values.ID_DESTROY_SOFT;
                SoundManager.loadSound(Values.ID_JUMP, 100, "/audio/jump.ogg", 1);
				SoundManager.loadSound(Values.ID_FOOTSTEP, 100, "/audio/footstep.ogg", -1);
				SoundManager.loadSound(Values.ID_ICEMAN, 100, "/audio/iceman.ogg", 1);
                SoundManager.loadSound(Values.ID_SHIELD, 100, "/audio/shield_taken.ogg", 1);
                deathSoundPlayed = false;
				break;
			case 6:
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
				SoundManager.loadSound(Values.ID_DESTROY_HARD, 100, "/audio/destroy_hard_objects.ogg", 1);
                Values.ID_DESTROY_JET = Values.ID_DESTROY_SOFT;
                SoundManager.loadSound(Values.ID_JUMP, 100, "/audio/jump.ogg", 1);
				SoundManager.loadSound(Values.ID_FOOTSTEP, 100, "/audio/footstep.ogg", -1);
				SoundManager.loadSound(Values.ID_ICEMAN, 100, "/audio/iceman.ogg", 1);
                SoundManager.loadSound(Values.ID_SHIELD, 100, "/audio/shield_taken.ogg", 1);
                deathSoundPlayed = false;
				break;
			case 7:
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
				SoundManager.loadSound(Values.ID_DESTROY_HARD, 100, "/audio/destroy_hard_objects.ogg", 1);
                SoundManager.loadSound(Values.ID_DESTROY_JET, 100, "/audio/destroy_jet.ogg", 1);
                SoundManager.loadSound(Values.ID_JUMP, 100, "/audio/jump.ogg", 1);
				SoundManager.loadSound(Values.ID_FOOTSTEP, 100, "/audio/footstep.ogg", -1);
				SoundManager.loadSound(Values.ID_ICEMAN, 100, "/audio/iceman.ogg", 1);
                SoundManager.loadSound(Values.ID_SHIELD, 100, "/audio/shield_taken.ogg", 1);
                deathSoundPlayed = false;
				break;
			case 8:
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
				SoundManager.loadSound(Values.ID_DESTROY_HARD, 100, "/audio/destroy_hard_objects.ogg", 1);
                SoundManager.loadSound(Values.ID_DESTROY_JET, 100, "/audio/destroy_jet.ogg", 1);
                SoundManager.loadSound(Values.ID_JUMP, 100, "/audio/jump.ogg", 1);
				SoundManager.loadSound(Values.ID_FOOTSTEP, 100, "/audio/footstep.ogg", -1);
				SoundManager.loadSound(Values.ID_ICEMAN, 100, "/audio/iceman.ogg", 1);
                SoundManager.loadSound(Values.ID_SHIELD, 100, "/audio/shield_taken.ogg", 1);
                SoundManager.loadSound(Values.ID_DIE, 100, "/audio/die.ogg", 1);
                // deathSoundPlayed is true only in case 8 and the default, the cases that load
                // die.ogg.
                deathSoundPlayed = true;
				break;
			default:
				SoundManager.loadSound(Values.ID_DESTROY_SOFT, 100, "/audio/destroy_soft_objects.ogg", 1);
				SoundManager.loadSound(Values.ID_DESTROY_HARD, 100, "/audio/destroy_hard_objects.ogg", 1);
                SoundManager.loadSound(Values.ID_DESTROY_JET, 100, "/audio/destroy_jet.ogg", 1);
                SoundManager.loadSound(Values.ID_JUMP, 100, "/audio/jump.ogg", 1);
				SoundManager.loadSound(Values.ID_FOOTSTEP, 100, "/audio/footstep.ogg", -1);
				SoundManager.loadSound(Values.ID_ICEMAN, 100, "/audio/iceman.ogg", 1);
                SoundManager.loadSound(Values.ID_SHIELD, 100, "/audio/shield_taken.ogg", 1);
                SoundManager.loadSound(Values.ID_DIE, 100, "/audio/die.ogg", 1);
                deathSoundPlayed = true;
				break;
		}
    }

    /**
     * The first player stored under an ID wins; later loads of the same ID, or any load while
     * sounds is null, do nothing. Unlike the other methods this ignores GameState.soundOn.
     */
    public static void loadSound(Integer soundID, int volume, String url, int loopCount) {

        if (null != sounds) {
            if (!sounds.containsKey(soundID)) {
                sounds.put(soundID, new SoundPlayer(volume, url, loopCount));
            }
        }
    }

    /**
     * The player is removed before it is unloaded, so a later playSound with this ID finds
     * nothing.
     */
    public static void unloadSound(Integer soundID) {
        if (!GameState.soundOn) {
            return;
        }

        if (null != sounds) {
            SoundPlayer s = sounds.remove(soundID);

            if (null != s) {
                s.unload();
            }

        }
    }

    public static void playSound(Integer soundID) {
        if (!GameState.soundOn) {
            return;
        }

        if (null != sounds) {
            // IDs that were never loaded are ignored; aliased IDs reach the soft destroy player.
            SoundPlayer s = sounds.get(soundID);

            if (null != s) {
                s.play();
            }
        }
    }

    public static void stopSound(Integer soundID) {
        if (!GameState.soundOn) {
            return;
        }

        if (null != sounds) {
            SoundPlayer s = sounds.get(soundID);

            if (null != s) {
                s.stop();
            }
        }
    }

    public static void releaseAll() {
        // With sound off nothing is released, so the music and loaded sounds stay in place.
        if (!GameState.soundOn) {
            return;
        }

        if (null != sounds) {
            // The music is disposed only when the sound store exists.
            if (null != backgroundMusic) {
                backgroundMusic.dispose();
                backgroundMusic = null;
            }

            // values() yields Object entries, so each is cast back to SoundPlayer before
            // unloading.
            Object ss[] = sounds.values();

            for (int i = 0; i < ss.length; i++) {
                SoundPlayer s = (SoundPlayer) ss[i];

                s.unload();
            }
            sounds.clear();
            // Setting sounds to null makes later load, unload, play and stop calls do nothing
            // until updateSounds runs again.
            sounds = null;
        }
    }
}
