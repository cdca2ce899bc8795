/*
 * Closes the help view. On a click it plays the click sound and passes transitionTo a new
 * LobbyScreen for the same game and a 0.2-second fade-out.
 */
package app.ui.lobby;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpCloseListener extends ClickListener {
   final HelpScreen owner;

   HelpCloseListener( HelpScreen screen ) {
      this.owner = screen;
   }

   @Override
   public final void clicked( InputEvent event, float x, float y ) {
      SoundPlayer.play( this.owner.resources.clickSound );
      this.owner.transitionTo( new LobbyScreen( this.owner.getGame() ), Actions.fadeOut( 0.2F ) );
   }
}
