package jp.dalvavel.dalvavel3.imclock;

import android.support.wearable.watchface.i;

/**
 * The watch face engine that G2WatchService hands to the host.
 */
public class G2WatchEngine extends i {
	public G2WatchEngine(G2WatchService service) {
		super(service);
	}
}
