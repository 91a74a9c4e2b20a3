/*
 * Wraps a Vector of bounding boxes for one bulk request to count live sessions. The request stores
 * the caller's vector by reference.
 */
package at.dradatro.server.comm.resources.data.livetracking;

import java.util.Vector;

public class CountLiveSessionsBulkRequest {

	private Vector<BoundingBox> liveSessionsBulk;
	
	public CountLiveSessionsBulkRequest(){
		
	}
	
	/**
	 * Routes through the setter, so the field holds the very Vector passed in and later changes to
	 * it show through.
	 */
	public CountLiveSessionsBulkRequest(Vector<BoundingBox> boundingBoxes){
		setLiveSessionsBulk(boundingBoxes);
	}

	public Vector<BoundingBox> getLiveSessionsBulk() {
		return liveSessionsBulk;
	}

	public void setLiveSessionsBulk(Vector<BoundingBox> liveSessionsBulk) {
		this.liveSessionsBulk = liveSessionsBulk;
	}
}
