/*
 * jsonapi document whose data resources use the connection attributes type while included, meta
 * and errors keep the base types. The constructors only pass hasManyData on, and it is true by
 * default.
 */
package com.dradatro.android.network.externals.data.connections;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.Meta;

public final class UserConnectionStructure extends CommunicationStructure<UserConnectionAdidasAttributes, Attributes, Meta, CommunicationError>{

	public UserConnectionStructure() {
		super();
	}

	public UserConnectionStructure(final boolean hasManyData) {
		super(hasManyData);
	}
}
