/*
 * Abstract base for loader results, with clear() an empty hook.
 */
package in.agentcode47.tollfreeindia.view.loaders;

public abstract class BaseResult {
    protected void clear() {
        // NOP!!
    }
}
