/*
 * Adapts Glide to the picture selector's ImageEngine interface and hands out one shared instance
 * through createGlideEngine. Only the three-argument loadImage and loadGridImage request images,
 * and both first pass the context to ActivityCompatHelper.assertValidRequest, returning early when
 * it fails. The other load methods only print a marker line and load nothing.
 */
package com.valbetro.xqj.utils.pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valbetro.xqj.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine
{

	@Override
	public void loadImage(Context context, String url, ImageView imageView) {
		System.out.println("=====1=========");
		if (!ActivityCompatHelper.assertValidRequest(context)) {
			return;
		}
		Glide.with(context)
				.load(url)
				.into(imageView);

	}

	@Override
	public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
		System.out.println("=====2=========");
		
	}

	public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
		System.out.println("=====3=========");
	}

	@Override
	public void loadFolderImage(Context context, String url, ImageView imageView) {
		System.out.println("=====4=========");
	}

	public void loadAsGifImage(Context context, String url, ImageView imageView) {

		System.out.println("=====5=========");
	}

	@Override
	public void loadGridImage(Context context, String url, ImageView imageView) {
		// Grid thumbnails are decoded at 200x200 pixels and center-cropped, and R.mipmap.nimg
		// shows until the image arrives.
		if (!ActivityCompatHelper.assertValidRequest(context)) {
			return;
		}
		((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
				.load(url)
                .override(200, 200))
				 .centerCrop())
				.placeholder(R.mipmap.nimg))
				.into(imageView);
	}

	public static GlideEngine createGlideEngine() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * The holder class is initialised only on the first call to createGlideEngine, so the instance
	 * is created lazily, and JVM class initialisation makes that happen once.
	 */
	private static final class InstanceHolder {
		static final GlideEngine INSTANCE = new GlideEngine();
	}

	/**
	 * Because the constructor is private, instances come only from createGlideEngine.
	 */
	private GlideEngine() {
	}
}
