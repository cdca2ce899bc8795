package com.android.tiger.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ImageView that loads its picture in the background and shows a fallback drawable when the
 * picture cannot be had.
 */
public class SmartImageView extends ImageView {
	private static final int LOADING_THREADS = 4;
	private static ExecutorService threadPool = Executors.newFixedThreadPool(LOADING_THREADS);

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url, Integer fallbackResource, Integer loadingResource) {
		if (loadingResource != null)
			setImageResource(loadingResource);
		setImage(new WebImage(url), fallbackResource);
	}

	public void setImage(final WebImage image, final Integer fallbackResource) {
		final Handler handler = new Handler();
		threadPool.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = image.getBitmap(getContext());
				handler.post(new Runnable() {
					public void run() {
						if (bitmap != null)
							setImageBitmap(bitmap);
						else if (fallbackResource != null)
							setImageResource(fallbackResource);
					}
				});
			}
		});
	}
}
