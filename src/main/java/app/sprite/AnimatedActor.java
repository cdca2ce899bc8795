/*
 * A scene2d actor that plays frame animations from a TileMap sheet, draws the current frame
 * through a TileDrawer and builds hitboxes from per-frame regions. play or playAnimation starts
 * playback and records a start time. Each advanceFrame call compares TileUtils.timeMillis against
 * that time to step the frame, count finished loops and stop. Scale is kept twice: as the Actor's
 * float scale, used for drawing, and as fixed-point ints where 10000 means 1.0, used by hitboxes
 * and patch drawers.
 */
package app.sprite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class AnimatedActor extends Actor implements Cloneable {
	public AnimatedActor(AnimatedActor actor) {
		copyFrom(actor);
	}
	
	/**
	 * The sheet file name is prefix + name + ".sprite". A repeatCount of -1 never reaches 0 in
	 * advanceFrame, because only positive counts are decremented, so playback loops until stopped.
	 */
	public AnimatedActor(TextureAtlas atlas, String prefix, String name) {
		setName(name);
		TileMap sheet = TileMap.load(prefix + name + ".sprite");
		TileUtils.loadRegions(sheet, atlas, name);
		scaleYFixed = 10000;
		scaleXFixed = 10000;
		setRepeatCount(-1);
		enabled = true;
		this.sheet = sheet;
	}
	
	private int getFrameCount() {
		return sheet.actions[animIndex].frameIds.length;
	}
	
	private int getCurrentFrameId() {
		return sheet.actions[animIndex].frameIds[frame];
	}
	
	/**
	 * Resets repeatCount to 1, so the next play runs a single loop unless setRepeatCount is called
	 * while stopped.
	 */
	private void stopPlayback() {
		playing = false;
		paused = false;
		repeatCount = 1;
		if (listener != null && (eventMask & 4) != 0) {
			AnimListener l = listener;
		}
	}
	
	public final void moveTo(float x, float y) {
		setX(x);
		setY(y);
		if (listener != null && (eventMask & 0x20) != 0) {
			AnimListener l = listener;
		}
	}
	
	public final void setHitMode(int hitMode) {
		this.hitMode = hitMode;
	}
	
	/**
	 * The valid range comes from extraIds, not actions. Asking for the animation already selected
	 * does nothing, even if it has stopped. stopPlayback must run first because setRepeatCount
	 * ignores calls while playing. Mode 5 sets bit 1 (step forward) and bit 4 (rest on the last
	 * frame once stopped).
	 */
	public final void playAnimation(int animIndex, int repeatCount) {
		if (animIndex >= 0 && animIndex < sheet.extraIds.length) {
			if (this.animIndex != animIndex) {
				stopPlayback();
				setRepeatCount(repeatCount);
				this.animIndex = animIndex;
				setFrame(0);
				play(5);
			}
		}
	}
	
	public final void drawFrame(TileDrawer drawContext, float x, float y) {
		float startX = x;
		float startY = y;
		if (listener != null && (eventMask & 0x80) != 0) {
			AnimListener l = listener;
		}
		if (enabled) {
			sheet.draw(this, drawContext, sprites, startX, startY, animIndex, frame, getColor(), getScaleX(), getScaleY());
			if (listener != null && (eventMask & 0x100) != 0) {
				AnimListener l = listener;
			}
		}
	}
	
	/**
	 * The sheet, listener and sprites references are shared with other. Position, hitMode and the
	 * cached drawContext are not taken over.
	 */
	public final void copyFrom(AnimatedActor other) {
		scaleYFixed = 10000;
		scaleXFixed = 10000;
		sheet = other.sheet;
		listener = other.listener;
		flipMode = other.flipMode;
		rotation = other.rotation;
		scaleXFixed = other.scaleXFixed;
		scaleYFixed = other.scaleYFixed;
		enabled = other.enabled;
		animIndex = other.animIndex;
		frame = other.frame;
		startTime = other.startTime;
		extraTime = other.extraTime;
		repeatCount = other.repeatCount;
		playing = other.playing;
		paused = other.paused;
		loopFlag = other.loopFlag;
		playMode = other.playMode;
		startFrame = other.startFrame;
		pauseOffset = other.pauseOffset;
		eventMask = other.eventMask;
		sprites = other.sprites;
	}
	
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (listener != null && (eventMask & 0x40) != 0) {
			AnimListener l = listener;
		}
	}
	
	/**
	 * Tests this actor's hitbox 0 against other's box hitIndex. Rect.contains is an overlap test
	 * with inclusive edges, so touching boxes count. A fixed diagnostic is printed when either box
	 * is missing.
	 */
	public final boolean collides(AnimatedActor other, int hitIndex) {
		if (other != null) {
			Rect rect1 = getHitbox(0);
			Rect rect2 = other.getHitbox(hitIndex);
			if (rect1 != null && rect2 != null) {
				return rect1.contains(rect2);
			}
			System.out.println("\u7cbe\u7075\u65e0\u78b0\u649e\u6570\u636e");
		}
		return false;
	}
	
	/**
	 * Truncates toward zero: 1.5 gives 15000, and 0.33335 gives 3333.
	 */
	public final void setScaleFixed(float sx, float sy) {
		scaleXFixed = (int)(sx * 10000);
		scaleYFixed = (int)(sy * 10000);
		setScaleX(sx);
		setScaleY(sy);
	}
	
	/**
	 * Unlike playAnimation, leaves playback and repeatCount as they are and only rewinds to frame
	 * 0.
	 */
	public final void setAnimIndex(int animIndex) {
		if (animIndex >= 0 && animIndex < sheet.extraIds.length && this.animIndex != animIndex) {
			this.animIndex = animIndex;
			setFrame(0);
		}
	}
	
	public final boolean collidesBase(AnimatedActor other) {
		if (other != null) {
			Rect rect1 = getHitbox(0);
			Rect rect2 = other.getHitbox(0);
			if (rect1 != null && rect2 != null) {
				return rect1.contains(rect2);
			}
			System.out.println("\u7cbe\u7075\u65e0\u78b0\u649e\u6570\u636e");
		}
		return false;
	}
	
	public final int getAnimIndex() {
		return animIndex;
	}
	
	/**
	 * Out-of-range indexes are ignored. The range depends on the current animIndex, so set the
	 * animation before the frame.
	 */
	public final void setFrame(int frameIndex) {
		if (frameIndex >= 0 && frameIndex < sheet.actions[animIndex].frameIds.length) {
			frame = frameIndex;
		}
	}
	
	/**
	 * With 4 frames this is true once frame is 3 or more.
	 */
	public final boolean isAtLastFrame() {
		return frame >= getFrameCount() - 1;
	}
	
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return null;
	}
	
	public final int getAnimationCount() {
		return sheet.extraIds.length;
	}
	
	/**
	 * Java remainder keeps the sign: 450 becomes 90 and -90 stays -90.
	 */
	public final void setRotation(int rotation) {
		this.rotation = rotation % 360;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (drawContext == null) {
			drawContext = new TileBatchRenderer();
			drawContext.batch = batch;
		}
		drawFrame(drawContext, getX(), getY());
	}
	
	public final void setFlipMode(int mode) {
		flipMode = mode;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final float getRotation() {
		return rotation;
	}
	
	/**
	 * Ignored while playing, so a running loop count can't be changed midway.
	 */
	public final void setRepeatCount(int repeatCount) {
		if (!playing) {
			this.repeatCount = repeatCount;
		}
	}
	
	public final int getScaleXFixed() {
		return scaleXFixed;
	}
	
	/**
	 * If paused is set, a playing animation toggles paused and records an offset, and the call
	 * returns true even when nothing is playing. Otherwise playback starts from frame 0 only when
	 * repeatCount is non-zero, the animation has frames and nothing is playing. type is kept as
	 * the playMode bit mask.
	 */
	public final boolean play(int type) {
		if (paused) {
			int x;
			if (playing) {
				x = TileUtils.timeMillis();
				if (paused) {
					pauseOffset = x - startTime;
				} else {
					startTime = x + pauseOffset;
				}
				paused = !paused;
				if (listener != null && (eventMask & 2) != 0) {
					AnimListener l = listener;
				}
			}
			return true;
		} else if (repeatCount != 0 && getFrameCount() > 0 && !playing) {
			setFrame(0);
			startFrame = 0;
			playMode = type;
			startTime = TileUtils.timeMillis();
			playing = true;
			if (listener != null && (eventMask & 1) != 0) {
				AnimListener l = listener;
			}
			return true;
		}
		return false;
	}
	
	public final int getScaleYFixed() {
		return scaleYFixed;
	}
	
	/**
	 * Copies the current frame's region, then flips it by flipMode, scales it by the fixed factors
	 * and moves it to the actor position. Rect.translate negates the vertical edges on the way.
	 * Returns null for an index out of range.
	 */
	public final Rect getHitbox(int index) {
		if (index >= 0 && index < getHitboxCount()) {
			Rect rect = new Rect(sheet.entries[getCurrentFrameId()].regions[index]);
			rect.flip(flipMode);
			rect.scale(scaleXFixed, scaleYFixed);
			rect.translate(getX(), getY());
			return rect;
		}
		return null;
	}
	
	@Override
	public Actor hit(float x, float y, boolean containsPoint) {
		if (containsPoint && getTouchable() != Touchable.enabled) {
			return null;
		} else if (hitMode == 32) {
			// Hit area is anchored at the bottom edge instead of the centre
			if (x >= -getWidth() / 2.0f && x < getWidth() / 2.0f && y >= 0.0f && y < getHeight()) {
				return this;
			}
			return null;
		} else if (x >= -getWidth() / 2.0f && x < getWidth() / 2.0f && y >= -getHeight() / 2.0f && y < getHeight() / 2.0f) {
			return this;
		} else {
			return null;
		}
	}
	
	public final void restart() {
		play(5);
	}
	
	/**
	 * Steps at most one frame per call, however much time has passed. Action mode 1 adds the
	 * frame's own time to extraTime: a frameTimes entry of 100 with extraTime 0 steps after 100
	 * ms. Other modes use extraTime alone.
	 */
	public final void advanceFrame() {
		int currentTime = TileUtils.timeMillis();
		if (playing && !paused) {
			int elapsed = currentTime - startTime;
			int frameDelay;
			TileAction action = sheet.actions[animIndex];
			if (action.mode == 1) {
				int baseDelay = extraTime;
				frameDelay = action.frameTimes[frame] + baseDelay;
			} else {
				frameDelay = extraTime;
			}
			if (elapsed >= frameDelay) {
				if ((playMode & 1) != 0) {
					frame = (frame + 1) % getFrameCount();
					if (listener != null && (eventMask & 0x10) != 0) {
						AnimListener l = listener;
					}
				} else if ((playMode & 2) != 0) {
					if (frame == 0) {
						frame = getFrameCount() - 1;
					} else {
						frame--;
					}
					if (listener != null && (eventMask & 8) != 0) {
						AnimListener l = listener;
					}
				}
				// A loop ends when the frame comes back to startFrame. With 3 frames and
				// repeatCount 2 going forward, the steps are 1, 2, 0 (count 1), then 1, 2, 0
				// (count 0, stop).
				if (frame == startFrame) {
					if (repeatCount > 0) {
						repeatCount--;
					}
					if (repeatCount == 0) {
						stopPlayback();
					}
				}
				// Restarting the clock from now drops any lateness, so slow update rates stretch
				// the animation.
				startTime = currentTime;
			}
			// Rest frame after stopping: bit 8 returns to startFrame and is checked before bit 4,
			// which shows the last frame. Bit 16 also disables drawing.
			if (!playing) {
				if ((playMode & 8) != 0) {
					setFrame(startFrame);
				} else if ((playMode & 4) != 0) {
					setFrame(getFrameCount() - 1);
				}
				if ((playMode & 16) != 0) {
					setEnabled(false);
				}
			}
		}
	}
	
	public final int getHitboxCount() {
		return sheet.entries[getCurrentFrameId()].regions.length;
	}
	
	private TileBatchRenderer drawContext;
	private int hitMode;
	public AnimListener listener;
	public TileMap sheet;
	public int flipMode;
	public int rotation;
	/**
	 * Fixed-point scale, 10000 = 1.0, read by Rect.scale and the patch drawers.
	 */
	public int scaleXFixed;
	public int scaleYFixed;
	public boolean enabled;
	public int animIndex;
	public int frame;
	/**
	 * Millisecond time of the last frame step or of the start.
	 */
	public int startTime;
	public int extraTime;
	public int repeatCount;
	public boolean playing;
	public boolean paused;
	public boolean loopFlag;
	/**
	 * Bit mask: 1 forward, 2 backward, 4 or 8 rest frame, 16 hide when stopped.
	 */
	public int playMode;
	public int startFrame;
	public int eventMask;
	public Sprite[] sprites;
	public int pauseOffset;
}
