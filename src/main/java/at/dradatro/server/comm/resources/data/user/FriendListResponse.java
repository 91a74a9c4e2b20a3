/*
 * Response bean wrapping a list of UserDataBasic friends, set through either the constructor or
 * the setter.
 */
package at.dradatro.server.comm.resources.data.user;

import java.util.List;

public class FriendListResponse {
	private List<UserDataBasic> friends;
	
	public FriendListResponse() {}
	
	/**
	 * Keeps the caller's list reference without copying.
	 */
	public FriendListResponse(List<UserDataBasic> friends) {
		this.friends = friends;
	}
	
	public void setFriends(List<UserDataBasic> friends) {
		this.friends = friends;
	}
	public List<UserDataBasic> getFriends() {
		return friends;
	}

}
