/*
 * Marks a request for all live sessions; it carries no fields, and only the type and toString text
 * identify it.
 */
package at.dradatro.server.comm.resources.data.livetracking;

public class LiveSessionsAllRequest {

	 
	public LiveSessionsAllRequest() {
		
	}
		
    
	@Override
	public String toString() {
		return "LiveSessionAllRequest ";
	}
}
