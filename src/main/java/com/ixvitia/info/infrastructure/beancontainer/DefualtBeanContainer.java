/*
 * Loads a Spring XML application context once, from a file-system path given to the constructor,
 * and answers every bean lookup, by type or by name and type, from that context.
 */
package com.ixvitia.info.infrastructure.beancontainer;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class DefualtBeanContainer implements IBeanContainer {

	private final ApplicationContext ac;

	public DefualtBeanContainer(String configPath) {
		ac = new FileSystemXmlApplicationContext(configPath);
	}

	public <T> T find(Class<T> type, String name) {
		return ac.getBean(name, type);
	}

	public <T> T find(Class<T> type) {
		return ac.getBean(type);
	}
}
