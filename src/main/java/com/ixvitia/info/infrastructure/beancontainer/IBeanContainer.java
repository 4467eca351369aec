/*
 * Looks up beans by type, or by name and type.
 */
package com.ixvitia.info.infrastructure.beancontainer;

public interface IBeanContainer {

	<T> T find(Class<T> type, String name);

	<T> T find(Class<T> type);
}
