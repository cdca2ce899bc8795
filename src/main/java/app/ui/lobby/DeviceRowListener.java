package app.ui.lobby;

import app.util.AppUtils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Row click handler; the row's z-index within messageGroup matches its add order, which is the
 * index passed to connectTo.
 */
final class DeviceRowListener extends ClickListener {
   final DeviceSearchPanel owner;
   private final Image row;

   DeviceRowListener( DeviceSearchPanel panel, Image row ) {
      this.owner = panel;
      this.row = row;
   }

   @Override
   public final void clicked( InputEvent event, float x, float y ) {
      // Uses the row's current z-index, so reordering rows in messageGroup changes which entry
      // is dismissed.
      AppUtils.deviceSearch.connectTo( this.row.getZIndex() );
   }
}
