package app.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.Vector;

/**
 * The Bluetooth device search of the two-player join panel: prepare starts discovery, the devices
 * found are the panel's rows, connectTo(row) connects to one, release stops the search.
 */
public final class DeviceSearch extends BroadcastReceiver {
	private final Context context;
	private boolean registered;
	public final List<BluetoothDevice> found = new Vector<BluetoothDevice>();

	public DeviceSearch(Context context) {
		this.context = context;
	}

	public void prepare() {
		found.clear();
		if (!registered)
			context.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		registered = true;
		BluetoothAdapter.getDefaultAdapter().startDiscovery();
	}

	/** Also called when the panel closes without a search. */
	public void release() {
		BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
		if (registered)
			context.unregisterReceiver(this);
		registered = false;
	}

	public void connectTo(int row) {
		BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
		AppUtils.NetClient.connect(found.get(row));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (!found.contains(device))
			found.add(device);
	}
}
