package ads.listeners;

import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

/**
 * Listener whose load failures have no effect.
 */
public class TapAdFailListener extends d.g.b.a.a.a_2 {
    public TapAdFailListener(TapToStartActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}
