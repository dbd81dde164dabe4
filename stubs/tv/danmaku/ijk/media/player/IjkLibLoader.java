// Stand-in for ijkplayer's native library loader hook (ijkplayer-java is not served here). The
// stand-in player loads no native code, so nothing calls it.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
