package jp.dalvavel.dalvavel3.imclock;

import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.i;

public class G2WatchService extends android.support.wearable.watchface.a {
	/**
	 * Every override below calls this, so each request builds a new G2WatchEngine bound to this
	 * service.
	 */
	public G2WatchEngine createEngine(){
		return new G2WatchEngine(this);
	}

	@Override
	public android.support.wearable.watchface.b a() {
		return createEngine();
	}
	@Override
	public i b() {
		return createEngine();
	}
	@Override public WallpaperService.Engine onCreateEngine() {
		return createEngine();
	}
}
