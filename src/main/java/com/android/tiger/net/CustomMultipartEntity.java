/*
 * Counts the bytes of a multipart upload body as it is written and reports the running total to a
 * listener. writeTo hands the superclass a CountingOutputStream wrapped around the caller's
 * stream. Each single-byte or array write goes to the wrapped stream and then calls transferred
 * with the total so far.
 */
package com.android.tiger.net;

import com.android.tiger.util.Utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultipartEntity extends MultipartEntity {

	private final ProgressListener listener;

	public CustomMultipartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public CustomMultipartEntity(final HttpMultipartMode mode,
			final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public CustomMultipartEntity(HttpMultipartMode mode, final String boundary,
			final Charset charset, final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// A new counting stream is made on each call, so the total starts again from zero every
		// time the entity is written.
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}

	public static interface ProgressListener {
		void transferred(long num);
	}

	public static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		/**
		 * Running total for this stream, for example 100 after a 100-byte write and 150 after a
		 * further 50-byte write.
		 */
		private long transferred;

		public CountingOutputStream(final OutputStream out,
				final ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		@Override
		public void write(int oneByte) throws IOException {
			out.write(oneByte);
			transferred++;
			this.listener.transferred(this.transferred);
		}

		/**
		 * Overridden to forward the whole array in one call. Without it, FilterOutputStream would
		 * split the array into single-byte writes, each also reported separately.
		 */
		public void write(byte[] buffer, int offset, int count) throws IOException {
			Utils.Log("Upload", "upload, len = " + count);
			out.write(buffer, offset, count);
			this.transferred += count;
			this.listener.transferred(this.transferred);
		}
	}

}
