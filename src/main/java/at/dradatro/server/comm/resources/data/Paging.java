package at.dradatro.server.comm.resources.data;

/**
 * Holds only a nullable paging token; null means no token was set.
 */
public class Paging {
	private Integer pagingToken;

	public Integer getPagingToken() {
		return pagingToken;
	}
	public void setPagingToken(Integer pagingToken) {
		this.pagingToken = pagingToken;
	}
}
