package mm.sms.purchasesdk.config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

/**
 * Reads mmiap.xml from the app's assets.
 */
public final class XmlConfigReader {
	public static String read() {
		try {
			InputStream in = SdkConfig.getContext().getAssets().open("mmiap.xml");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			return out.toString("utf-8");
		} catch (IOException e) {
			Logger.debugException("XmlConfigReader", "no mmiap.xml", e);
			return null;
		}
	}
}
