// Stand-in for androidx.emoji (not served here): no emoji font can be downloaded here, so loading ends in LOAD_STATE_FAILED and text passes through unchanged. See README "Stand-ins".
package androidx.emoji.text;

public class EmojiCompat {

    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    /** What EmojiCompat is set up with. */
    public abstract static class Config {
    }

    private static volatile EmojiCompat instance;

    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat();
                }
            }
        }
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    public int getLoadState() {
        return LOAD_STATE_FAILED;
    }

    public boolean hasEmojiGlyph(CharSequence sequence) {
        return false;
    }

    public CharSequence process(CharSequence charSequence) {
        return charSequence;
    }
}
