package com.dradatro.android.zendesk.data;

import java.util.List;

/**
 * A help desk ticket: subject, tags, the first comment and the requester; id and
 * status are set by the help desk.
 */
public class Ticket {
	private Long id;
	private String status;
	private String subject;
	private List<String> tags;
	private Comment comment;
	private UserInfo requester;

	public Ticket() {}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public UserInfo getRequester() {
		return requester;
	}

	public void setRequester(UserInfo requester) {
		this.requester = requester;
	}
}
