// Stand-in for the wearable support library's watch face engine, built with its service.
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public class b extends WallpaperService.Engine {
    public b(a service) {
        service.super();
    }
}
