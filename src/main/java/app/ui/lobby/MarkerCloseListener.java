package app.ui.lobby;

import app.util.AppUtils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Row click handler; the row's z-index within messageGroup matches its add order, which is the
 * index passed to connectTo.
 */
final class MarkerCloseListener extends ClickListener {
   final TutorialPanel owner;
   private final Image marker;

   MarkerCloseListener( TutorialPanel panel, Image marker ) {
      this.owner = panel;
      this.marker = marker;
   }

   @Override
   public final void clicked( InputEvent event, float x, float y ) {
      // Uses the marker's current z-index, so reordering rows in messageGroup changes which entry
      // is dismissed.
      AppUtils.deviceSearch.connectTo( this.marker.getZIndex() );
   }
}
