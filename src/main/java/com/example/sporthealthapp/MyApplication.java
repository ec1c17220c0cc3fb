/*
 * Sets up the shared image loader once per process, when the app starts, with memory and disk
 * cache limits.
 */
package com.example.sporthealthapp;

import android.app.Application;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader();

	}

	private void initImageLoader() {
		StorageUtils.getCacheDirectory(this);
		// Only one decoded size of each image stays in memory, inside a 4 MB least-recently-used
		// cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(4 * 1024 * 1024))//4M
				.memoryCacheSize(4 * 1024 * 1024)//4M内存缓存
				.diskCacheSize(50 * 1024 * 1024)//50M磁盘缓存
				.diskCacheFileCount(100)//100 个缓存文件
				.writeDebugLogs()
				.build();
		// Application.onCreate runs before any activity starts, so screens can use the loader from
		// the start.
		ImageLoader.getInstance().init(config);
	}
}
