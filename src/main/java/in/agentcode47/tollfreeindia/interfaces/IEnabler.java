package in.agentcode47.tollfreeindia.interfaces;

/**
 * Same signature as View.setEnabled(boolean), so any View subclass already satisfies it.
 */
public interface IEnabler {

		//Implementing this interface allows a view to be enabled or disabled
	void setEnabled(boolean enabled);

}
