package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A number drawn with a strip of the ten digit images 0-9, right-aligned in digits places.
 */
public final class DigitCounter extends Actor {
    private TextureRegion[] digitRegions = new TextureRegion[10];
    private int digits;
    private int value;

    public DigitCounter(TextureRegion strip, int digits) {
        this.digits = digits;
        int w = strip.getRegionWidth() / 10;
        for (int i = 0; i < 10; i++) {
            digitRegions[i] = new TextureRegion(strip, i * w, 0, w, strip.getRegionHeight());
        }
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        String text = String.valueOf(value);
        float w = digitRegions[0].getRegionWidth();
        float x = getX() + (digits - text.length()) * w;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                batch.draw(digitRegions[c - '0'], x + i * w, getY());
            }
        }
    }
}
