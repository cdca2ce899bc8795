/*
 * Shows a title image over the loading background for one update and then hands over to the screen
 * the caller supplied. update counts its calls in tickCount. The first call only increments the
 * count, and each later call sets nextScreen on the game and flushes AppUtils.notifier, as the
 * constructor also does.
 */
package app.ui.lobby;

import app.game.BaseScreen;
import app.game.Config;
import app.game.GameData;
import app.game.Screen;
import app.game.UiAssets;
import app.util.AppUtils;
import app.util.Assets;
import app.util.ScreenScale;

import main.game.platform.GameMain;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class TitleScreen extends BaseScreen {
   private UiAssets resources = UiAssets.getInstance();
   /**
    * Counts update calls. Any value above 0 triggers the switch.
    */
   private byte tickCount;
   private Screen nextScreen;

   public TitleScreen( GameMain game, Screen nextScreen ) {
      super( new Stage( GameData.screenWidth, GameData.screenHeight, false ), game, new Assets() );
      this.enableBackKey();
      this.nextScreen = nextScreen;
      AppUtils.notifier.flush();
   }

   @Override
   public final void show() {
      Image image;
      ( image = new Image( this.resources.loadingRegion ) ).setPosition( 0.0F, 0.0F );
      this.stage.addActor( image );
      ( image = new Image( this.resources.titleRegion ) ).setScale( 0.7F );
      image.setPosition( ScreenScale.scaleX( 15.0F ), ScreenScale.scaleY( 400.0F ) );
      // For English the title sits lower and smaller: a scaled 370 and 0.65 instead of 400 and
      // 0.7.
      if( Config.language.equals( "en" ) ) {
         image.setPosition( ScreenScale.scaleX( 15.0F ), ScreenScale.scaleY( 370.0F ) );
         image.setScale( 0.65F );
      }

      this.stage.addActor( image );
      ( image = new Image( this.resources.labelLoading ) ).setPosition( ScreenScale.scaleX( 600.0F ), ScreenScale.scaleY( 25.0F ) );
      this.stage.addActor( image );
   }

   @Override
   public final void update() {
      // switch to the next screen from the second call on
      if( this.tickCount > 0 ) {
         this.getGame().setScreen( this.nextScreen );
         AppUtils.notifier.flush();
      }

      ++this.tickCount;
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void reset() {
   }
}
