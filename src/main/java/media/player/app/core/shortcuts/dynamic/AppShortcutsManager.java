package media.player.app.core.shortcuts.dynamic;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the system's ShortcutManager and the app's default dynamic shortcuts. The app defines no
 * shortcut targets, so the default list is empty.
 */
@TargetApi(25)
public class AppShortcutsManager {

    public final ShortcutManager systemManager;

    public AppShortcutsManager(Context context) {
        this.systemManager = context.getSystemService(ShortcutManager.class);
    }

    public List<ShortcutInfo> getDefaultShortcuts() {
        return new ArrayList<>();
    }
}
