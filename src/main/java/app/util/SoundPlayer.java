package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays sound effects and the background music from the "sound/" asset folder.
 */
public final class SoundPlayer {
    public static float volume = 1f;
    private static boolean enabled = true;
    private static Music music;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static Sound loadSound(String file) {
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + file));
    }

    public static void setVolume(float volume) {
        SoundPlayer.volume = volume;
        if (music != null) {
            music.setVolume(volume);
        }
    }

    /** Loads the music file, looping, in place of the last one. */
    public static void playMusic(String file) {
        stopMusic();
        if (music != null) {
            music.dispose();
        }
        music = Gdx.audio.newMusic(Gdx.files.internal("sound/" + file));
        music.setLooping(true);
    }

    public static void startMusic() {
        if (music != null && enabled) {
            music.setVolume(volume);
            music.play();
        }
    }

    /** Guns without a sound of their own fire silently. */
    public static void play(Sound sound) {
        if (enabled && sound != null) {
            sound.play(volume);
        }
    }

    public static void playSound(Sound sound) {
        play(sound);
    }

    public static void stopMusic() {
        if (music != null) {
            music.stop();
        }
    }

    public static void stopAll() {
        stopMusic();
    }
}
