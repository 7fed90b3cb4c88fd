/*
 * Holds one process-wide communication mode, starting as WIFIConnect, which any code may read or
 * reassign.
 */
package communication;

public class CommunicationState {
  public static enum State {
    MFIBluetooth, AndroidBluetooth, WIFIConnect;
  }

  public static State state = State.WIFIConnect;

  public static State getCurrState() {
	return state;
  }
  
}
