/*
 * Handles clicks on the help screen's left arrow. It plays the click sound and then moves the
 * owning HelpScreen one step along the cycle 0, 1, 2, 0 by writing its state field and setting
 * which page image and labels show. Every case sets all four visibility flags, so the new look
 * depends only on the new state.
 */
package app.ui.lobby;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LeftArrowListener extends ClickListener {
   final HelpScreen owner;

   LeftArrowListener( HelpScreen screen ) {
      this.owner = screen;
   }

   @Override
   public final void clicked( InputEvent event, float x, float y ) {
      SoundPlayer.play( this.owner.resources.clickSound );
      switch( this.owner.state ) {
      case 0:
         this.owner.state = 1;
         // Page 1 swaps in the second picture and its tip.
         this.owner.pageImage.setDrawable( this.owner.drawableB );
         this.owner.pageImage.setVisible( true );
         this.owner.firstLabel.setVisible( false );
         this.owner.secondLabel.setVisible( true );
         this.owner.thirdLabel.setVisible( false );
         break;
      case 1:
         this.owner.state = 2;
         // Page 2 has no picture, only the about text.
         this.owner.pageImage.setVisible( false );
         this.owner.firstLabel.setVisible( false );
         this.owner.secondLabel.setVisible( false );
         this.owner.thirdLabel.setVisible( true );
         break;
      case 2:
         this.owner.state = 0;
         // The image must get drawableA back, because page 1 replaced it.
         this.owner.pageImage.setDrawable( this.owner.drawableA );
         this.owner.pageImage.setVisible( true );
         this.owner.firstLabel.setVisible( true );
         this.owner.secondLabel.setVisible( false );
         this.owner.thirdLabel.setVisible( false );
      }

   }
}
