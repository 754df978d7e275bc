package in.agentcode47.tollfreeindia.interfaces;

/**
 * The owner chooses when destroy() runs; no threading rule is set here.
 */
public interface IDestroyer {

   /** Implementing this interface allows a view to perform a callback right before it is destroyed.
     * This is useful when performing cleanup operations.
     */
      public void destroy();

}
