package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Bluetooth radio stand-in (a Robolectric shadow of BluetoothAdapter, with {@link RadioSocket}): phones on this
 * machine are loopback ports. This phone is port {@code -Dradio} (default 9400; address 00:11:22:33 + the port,
 * name "Phone " + port), answered by {@link #on()}; discovery asks the ports {@code -Dradio.peers} (default
 * 9400-9403) for their address and name and reports each as ACTION_FOUND; a connection to a device is a loopback
 * connection to its port, handed to the app's listening server socket there, and the sockets' streams are joined
 * over it. Line protocol (DataOutputStream UTF): "NAME" → address, name; "CONNECT", caller's address → then raw bytes.
 */
@Implements(BluetoothAdapter.class)
public class Radio extends ShadowBluetoothAdapter {
	static BluetoothServerSocket listening;

	static int port() {
		return Integer.getInteger("radio", 9400);
	}

	static String address(int port) {
		return String.format("00:11:22:33:%02X:%02X", port >> 8, port & 255);
	}

	static int port(String address) {
		return Integer.parseInt(address.substring(12, 14) + address.substring(15), 16);
	}

	/** Answers the other phones on this phone's port. */
	public static void on() throws IOException {
		final ServerSocket server = new ServerSocket(port());
		daemon(() -> {
			while (true) {
				try {
					answer(server.accept());
				} catch (IOException e) {
					System.out.println("(radio: " + e + ")");
				}
			}
		});
	}

	private static void answer(Socket tcp) throws IOException {
		DataInputStream in = new DataInputStream(tcp.getInputStream());
		DataOutputStream out = new DataOutputStream(tcp.getOutputStream());
		if (in.readUTF().equals("NAME")) {
			out.writeUTF(address(port()));
			out.writeUTF("Phone " + port());
			tcp.close();
			return;
		}
		BluetoothDevice caller = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(in.readUTF());
		if (listening == null) {
			tcp.close();
			return;
		}
		BluetoothSocket socket = shadowOf(listening).deviceConnected(caller);
		join(tcp, (RadioSocket) org.robolectric.shadow.api.Shadow.extract(socket));
	}

	static void join(Socket tcp, RadioSocket socket) throws IOException {
		pump(tcp.getInputStream(), socket.getInputStreamFeeder());
		pump(socket.getOutputStreamSink(), tcp.getOutputStream());
	}

	private static void pump(InputStream from, OutputStream to) {
		daemon(() -> {
			byte[] buffer = new byte[4096];
			try {
				for (int n; (n = from.read(buffer)) > 0;) {
					to.write(buffer, 0, n);
					to.flush();
				}
			} catch (IOException e) {
				System.out.println("(radio link closed: " + e.getMessage() + ")");
			}
		});
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run, "radio");
		thread.setDaemon(true);
		thread.start();
	}

	@Implementation
	@Override
	protected String getAddress() {
		return address(port());
	}

	@Implementation
	@Override
	protected String getName() {
		return "Phone " + port();
	}

	@Implementation
	@Override
	protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
		listening = super.listenUsingRfcommWithServiceRecord(name, uuid);
		return listening;
	}

	@Implementation
	@Override
	protected boolean startDiscovery() {
		super.startDiscovery();
		daemon(() -> {
			for (String peer : System.getProperty("radio.peers", "9400,9401,9402,9403").split(",")) {
				int port = Integer.parseInt(peer.trim());
				if (port == port())
					continue;
				try (Socket tcp = new Socket("127.0.0.1", port)) {
					new DataOutputStream(tcp.getOutputStream()).writeUTF("NAME");
					DataInputStream in = new DataInputStream(tcp.getInputStream());
					BluetoothDevice device = ShadowBluetoothDevice.newInstance(in.readUTF());
					shadowOf(device).setName(in.readUTF());
					new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication()
							.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)));
				} catch (IOException e) {
					// no phone on that port
				}
			}
		});
		return true;
	}
}
