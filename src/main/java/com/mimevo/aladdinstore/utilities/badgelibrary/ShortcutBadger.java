/*
 * Delegates to the shortcutbadger library class of the same simple name, so callers import this
 * package instead of the library's.
 */
package com.mimevo.aladdinstore.utilities.badgelibrary;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/** Hands the launcher-badge calls on to me.leolin.shortcutbadger.ShortcutBadger. */
public class ShortcutBadger {

    public static boolean removeCount(Context context) {
        return me.leolin.shortcutbadger.ShortcutBadger.removeCount(context);
    }

    /**
     * Unlike removeCount, which reports its result as a boolean, this reports failure by throwing
     * ShortcutBadgeException.
     */
    public static void removeCountOrThrow(Context context) throws ShortcutBadgeException {
        me.leolin.shortcutbadger.ShortcutBadger.removeCountOrThrow(context);
    }
}
