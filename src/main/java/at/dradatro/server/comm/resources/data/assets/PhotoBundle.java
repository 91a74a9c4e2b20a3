package at.dradatro.server.comm.resources.data.assets;

import at.dradatro.server.comm.resources.data.sportsession.v2.Photos;

import java.io.Serializable;

/**
 * Serializable bundle; changing fields without updating serialVersionUID breaks reading of
 * previously serialized instances.
 */
public class PhotoBundle implements Serializable {

	private static final long serialVersionUID = -3155443546981885462L;

	public Photos photo;
	/**
	 * Public mutable array reference; callers share the same bytes with whoever built the bundle.
	 */
	public byte[] plainData;
	
	public PhotoBundle() {}
	public PhotoBundle(Photos photo, byte[] plainData) {
		this.photo = photo;
		this.plainData = plainData;
	}
}
