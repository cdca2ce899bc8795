/*
 * Shows a three-page help view over a dimmed background. show builds every actor once: a page
 * image that switches between two drawables, two tip labels and an about label, with only the
 * first page visible at the start. It also adds two arrows and a close button. The state field
 * records the current page. The arrow listeners change state and toggle visibility directly, and
 * HelpCloseListener leaves for the lobby. reset makes the stage root transparent and fades it in
 * over 0.2 seconds.
 */
package app.ui.lobby;

import app.game.BaseScreen;
import app.game.GameData;
import app.game.UiAssets;
import app.util.Assets;
import app.util.ScreenScale;

import main.game.platform.GameMain;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class HelpScreen extends BaseScreen {
   UiAssets resources = UiAssets.getInstance();
   private final int stateFirst = 0;
   /**
    * Set in the constructor to 1 and 2. The arrow listeners compare state with the literals 0, 1
    * and 2.
    */
   private final int stateSecond;
   private final int stateThird;
   /**
    * 0 shows drawableA with firstLabel, 1 shows drawableB with secondLabel, and 2 hides the image
    * and shows thirdLabel. It starts at the default 0, which matches what show makes visible.
    */
   int state;
   Label firstLabel;
   Label secondLabel;
   Label thirdLabel;
   TextureRegionDrawable drawableA;
   TextureRegionDrawable drawableB;
   Image pageImage;

   public HelpScreen( GameMain game ) {
      super( new Stage( GameData.screenWidth, GameData.screenHeight, false ), game, new Assets() );
      this.stateSecond = this.stateFirst + 1;
      this.stateThird = this.stateSecond + 1;
      this.enableBackKey();
   }

   @Override
   public final void show() {
      Image background;
      ( background = new Image( this.resources.loadingRegion ) ).getColor().set( 0.4F, 0.4F, 0.4F, 0.5F );
      this.stage.addActor( background );
      this.drawableA = new TextureRegionDrawable( this.resources.help1Region );
      this.drawableB = new TextureRegionDrawable( this.resources.help2Region );
      this.pageImage = new Image( this.drawableA );
      // Centres the page image and raises it by 20. The halves of the screen size use integer
      // division.
      this.pageImage.setPosition( GameData.screenWidth / 2 - this.pageImage.getWidth() / 2.0F, GameData.screenHeight / 2 - this.pageImage.getHeight() / 2.0F + 20.0F );
      this.stage.addActor( this.pageImage );
      this.firstLabel = new Label( UiAssets.getInstance().gameTips[0], new LabelStyle( this.resources.font, Color.WHITE ) );
      // The two tip labels share this spot, centred by preferred width at a scaled 30 from the
      // bottom. Only one is visible at a time.
      this.firstLabel.setPosition( GameData.screenWidth / 2 - this.firstLabel.getPrefWidth() / 2.0F, ScreenScale.scaleY( 30.0F ) );
      this.firstLabel.setVisible( true );
      this.firstLabel.setAlignment( Align.center );
      this.stage.addActor( this.firstLabel );
      this.secondLabel = new Label( UiAssets.getInstance().gameTips[1], new LabelStyle( this.resources.font, Color.WHITE ) );
      this.secondLabel.setPosition( GameData.screenWidth / 2 - this.secondLabel.getPrefWidth() / 2.0F, ScreenScale.scaleY( 30.0F ) );
      this.secondLabel.setVisible( false );
      this.secondLabel.setAlignment( Align.center );
      this.stage.addActor( this.secondLabel );
      this.thirdLabel = new Label( UiAssets.getInstance().aboutText, new LabelStyle( this.resources.font, Color.WHITE ) );
      // The about text is centred on the screen in both directions.
      this.thirdLabel.setPosition( GameData.screenWidth / 2 - this.thirdLabel.getPrefWidth() / 2.0F, GameData.screenHeight / 2 - this.thirdLabel.getPrefHeight() / 2.0F );
      this.thirdLabel.setVisible( false );
      this.thirdLabel.setAlignment( Align.center );
      this.stage.addActor( this.thirdLabel );
      Image arrow;
      ( arrow = new Image( this.resources.arrowRegion ) ).setPosition( ScreenScale.scaleX( 5.0F ), ScreenScale.scaleY( 240.0F ) );
      arrow.addListener( new LeftArrowListener( this ) );
      this.stage.addActor( arrow );
      ( arrow = new Image( this.resources.arrowRegion ) ).setOrigin( this.resources.arrowRegion.getRegionWidth() / 2, this.resources.arrowRegion.getRegionHeight() / 2 );
      arrow.setRotation( 180.0F );
      arrow.setPosition( ScreenScale.scaleX( 795.0F ) - this.resources.arrowRegion.getRegionWidth(), ScreenScale.scaleY( 240.0F ) );
      arrow.addListener( new RightArrowListener( this ) );
      this.stage.addActor( arrow );
      Image closeButton;
      ( closeButton = new Image( this.resources.btnCancel ) ).addListener( new HelpCloseListener( this ) );
      // Sits flush with the right screen edge, 5 up from the bottom.
      closeButton.setPosition( GameData.screenWidth - closeButton.getPrefWidth(), 5.0F );
      this.stage.addActor( closeButton );
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void reset() {
      // Makes the root transparent first, so the fade-in starts from invisible.
      this.stage.getRoot().getColor().a = 0.0F;
      this.runThenEnableInput( Actions.fadeIn( 0.2F ) );
   }

}
