// Stand-in for the wearable support library's canvas watch face engine.
package android.support.wearable.watchface;

public class i extends b {
    public i(a service) {
        super(service);
    }
}
