package paint.app.core.ui.listener;

/**
 * Implemented by every screen: BaseActivity's three-second timer calls showAd when it ends.
 */
public interface ShowAdListener {
    void showAd();
}
