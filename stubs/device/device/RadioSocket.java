package device;

import android.bluetooth.BluetoothSocket;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Bluetooth socket stand-in (a Robolectric shadow, part of the {@link Radio} stand-in): connect() reaches the
 * remote device's loopback port and joins the socket's streams over it (sockets made to a device only).
 */
@Implements(BluetoothSocket.class)
public class RadioSocket extends ShadowBluetoothSocket {
	@RealObject
	BluetoothSocket real;
	/** Made by {@link RadioDevice}; an accepted socket is joined by the radio and connected by the server socket. */
	boolean outgoing;

	@Implementation
	@Override
	protected void connect() throws IOException {
		super.connect();
		if (!outgoing)
			return;
		Socket tcp = new Socket("127.0.0.1", Radio.port(real.getRemoteDevice().getAddress()));
		DataOutputStream out = new DataOutputStream(tcp.getOutputStream());
		out.writeUTF("CONNECT");
		out.writeUTF(Radio.address(Radio.port()));
		out.flush();
		Radio.join(tcp, this);
	}
}
