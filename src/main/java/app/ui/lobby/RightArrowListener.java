/*
 * Handles clicks on the help screen's right arrow. After the click sound, it steps the owning
 * HelpScreen's state through 0, 1, 2 and back to 0. Each case writes the new state and sets the
 * visibility of the page image and all three labels.
 */
package app.ui.lobby;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RightArrowListener extends ClickListener {
   final HelpScreen owner;

   RightArrowListener( HelpScreen screen ) {
      this.owner = screen;
   }

   @Override
   public final void clicked( InputEvent event, float x, float y ) {
      SoundPlayer.play( this.owner.resources.clickSound );
      switch( this.owner.state ) {
      case 0:
         this.owner.state = 1;
         // Moving to page 1 shows the second drawable and the second tip.
         this.owner.pageImage.setDrawable( this.owner.drawableB );
         this.owner.pageImage.setVisible( true );
         this.owner.firstLabel.setVisible( false );
         this.owner.secondLabel.setVisible( true );
         this.owner.thirdLabel.setVisible( false );
         break;
      case 1:
         this.owner.state = 2;
         // On page 2 the image is hidden and only thirdLabel shows.
         this.owner.pageImage.setVisible( false );
         this.owner.firstLabel.setVisible( false );
         this.owner.secondLabel.setVisible( false );
         this.owner.thirdLabel.setVisible( true );
         break;
      case 2:
         this.owner.state = 0;
         // Returning to page 0 restores drawableA, which page 1 had replaced.
         this.owner.pageImage.setDrawable( this.owner.drawableA );
         this.owner.pageImage.setVisible( true );
         this.owner.firstLabel.setVisible( true );
         this.owner.secondLabel.setVisible( false );
         this.owner.thirdLabel.setVisible( false );
      }

   }
}
