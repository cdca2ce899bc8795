package app.game.fx;

import app.game.GameData;

/**
 * A stage's weather (kind 2 is the snow of the Snowfield stage): its particles in particleGroup.
 */
public final class Weather {
    public Weather(int kind) {
        for (int i = 0; i < 30 * kind; i++)
            GameData.particleGroup.addActor(new Particle());
    }

    public void release() {
        GameData.particleGroup.clear();
    }
}
