/*
 * Builds and runs a modal panel that lists found devices. The constructor lays out a scaled dialog
 * background, a status label, a close button and an empty messageGroup inside a root group that is
 * added to the stage hidden. setActive turns the panel on and off and swaps touch handling with
 * the parent group. On each call, updateAnimation cycles the status dots, adds a row through
 * addMessage for each device the search has found, and moves to RoomScreen once Tracker.pending is
 * set. Row clicks and the close button act through their listeners.
 */
package app.ui.lobby;

import app.game.GameData;
import app.game.Tracker;
import app.game.UiAssets;
import app.ui.scene.RoomScreen;
import app.util.AppUtils;
import app.util.ScreenScale;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public final class DeviceSearchPanel {
   public Stage stage;
   /**
    * Holds the background, status label, close button, messageGroup and every device-name label,
    * so its visibility and touchability switch the whole panel.
    */
   public Group root;
   /**
    * Holds only row backgrounds, so its child count is both the number of rows shown and the index
    * of the next row.
    */
   public Group messageGroup;
   /**
    * Runs from 0 through 4 and then wraps, advanced only by updateAnimation.
    */
   int dotPhase;
   private Label messageLabel;
   private LobbyScreen screen;
   private BluetoothPanel bluetoothPanel;
   private Group parentGroup;
   float centerX;
   float topY;
   private float scaleX;
   private float scaleY;
   private float panelWidth;
   private float panelHeight;

   public DeviceSearchPanel( Stage stage, Group parentGroup, LobbyScreen screen, BluetoothPanel bluetoothPanel ) {
      this.scaleX = 0.9F;
      this.scaleY = 0.7F;
      // Integer division, so an odd width loses half a pixel: 801 gives 400.0.
      this.centerX = GameData.screenWidth / 2;
      this.topY = ScreenScale.scaleY( 330.0F );
      this.stage = stage;
      this.parentGroup = parentGroup;
      this.screen = screen;
      this.bluetoothPanel = bluetoothPanel;
      this.root = new Group();
      this.messageGroup = new Group();
      // Starts hidden; the root is added to the stage now but only becomes visible through
      // setActive(true).
      this.messageGroup.clear();
      this.root.setVisible( false );
      stage.addActor( this.root );
      // An Image scales about its origin, which defaults to the bottom-left corner, so these
      // scaled sizes are the drawn size and halving them centres the panel: a 600-wide region
      // gives 540 and a left edge at midX minus 270.
      this.panelWidth = UiAssets.getInstance().dialogBox.getRegionWidth() * this.scaleX;
      this.panelHeight = UiAssets.getInstance().dialogBox.getRegionHeight() * this.scaleY;
      float midX = GameData.screenWidth / 2;
      float midY = GameData.screenHeight / 2;
      Image background;
      ( background = new Image( UiAssets.getInstance().dialogBox ) ).setPosition( midX - this.panelWidth / 2.0F, midY - this.panelHeight / 2.0F );
      background.setScale( this.scaleX, this.scaleY );
      background.getColor().a = 0.95F;
      this.root.addActor( background );
      this.messageLabel = new Label( UiAssets.getInstance().searchingDevicesText, new LabelStyle( UiAssets.getInstance().font, Color.WHITE ) );
      this.messageLabel.setFontScale( 1.1F );
      // Centres the text and places its top a scaled 10 below the panel's top edge.
      this.messageLabel.setPosition( midX - this.messageLabel.getTextBounds().width / 2.0F, this.panelHeight / 2.0F + midY - this.messageLabel.getTextBounds().height - ScreenScale.scaleY( 10.0F ) );
      this.root.addActor( this.messageLabel );
      Image closeButton;
      ( closeButton = new Image( UiAssets.getInstance().btnCancel ) ).setPosition( midX + this.panelWidth / 2.0F - ScreenScale.scaleX( 5.0F ) - UiAssets.getInstance().btnOk.getRegionWidth(), midY - this.panelHeight / 2.0F + ScreenScale.scaleY( 0.0F ) );
      closeButton.addListener( new PanelCloseListener( this ) );
      this.root.addActor( closeButton );
      this.root.addActor( this.messageGroup );
   }

   public final void hide() {
      this.setActive( false );
   }

   public final void addMessage( String text ) {
      // Because labels go into root, this equals the number of rows already added: the first row
      // gets 0 and sits at topY.
      int index = this.messageGroup.getChildren().size;
      Image background;
      ( background = new Image( UiAssets.getInstance().nameBgRegion ) ).setPosition( this.centerX - UiAssets.getInstance().nameBgRegion.getRegionWidth() / 2, this.topY - index * ( UiAssets.getInstance().nameBgRegion.getRegionHeight() + ScreenScale.scaleY( 8.0F ) ) );
      background.addListener( new DeviceRowListener( this, background ) );
      this.messageGroup.addActor( background );
      Label label;
      ( label = new Label( text, new LabelStyle( UiAssets.getInstance().font, Color.WHITE ) ) ).setPosition( this.centerX - label.getTextBounds().width / 2.0F, this.topY - index * ( UiAssets.getInstance().nameBgRegion.getRegionHeight() + ScreenScale.scaleY( 8.0F ) ) );
      label.setTouchable( Touchable.disabled );
      // The label goes into root, not messageGroup, so the row count only counts backgrounds,
      // and labels ignore touches so clicks reach the background.
      this.root.addActor( label );
   }

   /**
    * While active, the parent group stops taking touches so only the panel is interactive;
    * deactivating restores it and also deactivates the Bluetooth panel.
    */
   public final void setActive( boolean active ) {
      if( active ) {
         this.root.setVisible( true );
         this.root.setTouchable( Touchable.enabled );
         this.parentGroup.setTouchable( Touchable.disabled );
      } else {
         AppUtils.deviceSearch.release();
         this.root.setVisible( false );
         this.root.setTouchable( Touchable.disabled );
         this.parentGroup.setTouchable( Touchable.enabled );
         this.bluetoothPanel.setActive( false );
      }

   }

   public final void updateAnimation() {
      // every 10th frame, cycle the trailing dots of the message
      if( AppUtils.isNthFrame( 10 ) ) {
         switch( this.dotPhase ) {
         case 0:
            this.messageLabel.setText( UiAssets.getInstance().searchingDevicesText );
            break;
         case 1:
            this.messageLabel.setText( UiAssets.getInstance().searchingDevicesText + "." );
            break;
         case 2:
            this.messageLabel.setText( UiAssets.getInstance().searchingDevicesText + ".." );
            break;
         case 3:
            this.messageLabel.setText( UiAssets.getInstance().searchingDevicesText + "..." );
         }

         // Trace: case 3 shows three dots and the phase becomes 4; on the next tick no case
         // matches, the text keeps its three dots, and the phase resets to 0.
         if( this.dotPhase > 3 ) {
            this.dotPhase = 0;
         } else {
            ++this.dotPhase;
         }
      }

      // A row for each device the search has found.
      while( this.messageGroup.getChildren().size < AppUtils.deviceSearch.found.size() ) {
         // Each addMessage adds exactly one child to messageGroup, so every pass brings the size
         // one closer to found.size() and the loop ends. The size also indexes the next device to
         // show.
         this.addMessage( AppUtils.deviceSearch.found.get( this.messageGroup.getChildren().size ).getName() );
      }

      if( Tracker.pending ) {
         // Cleared before the transition, so later calls do not start another switch to
         // RoomScreen.
         Tracker.pending = false;
         this.screen.transitionTo( new RoomScreen( this.screen.getGame() ), Actions.fadeOut( 0.2F ) );
      }

   }
}
