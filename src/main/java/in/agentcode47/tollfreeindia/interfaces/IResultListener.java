/*
 * Callback that receives a single result of type T.
 */
package in.agentcode47.tollfreeindia.interfaces;

public interface IResultListener<T> {

   public void onResult(T result);

}
