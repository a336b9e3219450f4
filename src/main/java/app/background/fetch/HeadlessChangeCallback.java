/*
 * A LifecycleManager headless-change callback type that declares no fields or methods.
 */
package app.background.fetch;

import com.transistorsoft.tsbackgroundfetch.LifecycleManager;

public final class HeadlessChangeCallback implements LifecycleManager.OnHeadlessChangeCallback
{
}
