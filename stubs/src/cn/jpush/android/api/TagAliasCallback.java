/*
 * Stand-in for the JPush push SDK (not served by any registry): the callback that an alias call
 * reports to, as LoginActivity and SplashingActivity implement it (code 0 is success).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * @param code  0 on success, otherwise the push service's error code
     * @param alias the alias the call set
     * @param tags  the tags the call set (may be null)
     */
    void gotResult(int code, String alias, Set<String> tags);
}
