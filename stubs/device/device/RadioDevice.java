package device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/**
 * Bluetooth device stand-in (a Robolectric shadow, part of the {@link Radio} stand-in): each socket to a device is a
 * new socket that knows the device, so {@link RadioSocket} can reach its port.
 */
@Implements(BluetoothDevice.class)
public class RadioDevice extends ShadowBluetoothDevice {
	@RealObject
	BluetoothDevice real;

	@Implementation
	@Override
	protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
		BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
		ReflectionHelpers.setField(socket, "mDevice", real);
		((RadioSocket) Shadow.extract(socket)).outgoing = true;
		return socket;
	}
}
